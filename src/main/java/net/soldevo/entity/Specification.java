package net.soldevo.entity;

import com.garsarel.entity.ParcelableEntity;

/**
 * Holds a named specification with a group type and a translated-word id.
 */
public class Specification extends ParcelableEntity {
    public Long id;
    public String update_date;
    public String name;
    public Long name_translate_word_id;
    public Integer group_type;
}
