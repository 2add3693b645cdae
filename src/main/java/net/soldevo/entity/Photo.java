package net.soldevo.entity;

import com.garsarel.entity.ParcelableEntity;

/**
 * Holds a photo's remote URL and checksum, plus a local_path for a copy on the device.
 */
public class Photo extends ParcelableEntity {
    public Long id;
    public Long record_id;
    public Long user_id;
    public String photo_url;
    public String checksum;
    public String title;
    /**
     * price and recipe_id let the same type serve photos of menu items and of recipes.
     */
    public Float price;
    public Long recipe_id;

    public String local_path;
}
