/*
 * One selector row: id, title, secondary text, optional icon resource, selected flag and header
 * flag. As a ParcelableEntity it can travel in intent extras as a parcelable list.
 */
package net.soldevo.ui.component.linearselector;

import com.garsarel.entity.ParcelableEntity;

public class LinearSelectorItem extends ParcelableEntity {
    public long id;
    public String title;
    public String titleValue = "";
    /**
     * Null means no icon, and the adapter then clears the image.
     */
    public Integer photoResId;
    public boolean isSelected;
    /**
     * No constructor sets this flag, so built items start as non-headers; a header is made by
     * setting the field.
     */
    public boolean isHeader;

    public LinearSelectorItem() {

    }

    public LinearSelectorItem(long id, String title, String titleValue, boolean isSelected, Integer photoResId) {
        this.id = id;
        this.title = title;
        this.isSelected = isSelected;
        this.photoResId = photoResId;
        this.titleValue = titleValue;
    }

    public LinearSelectorItem(long id, String title) {
        this(id, title, "", false, null);
    }

    public LinearSelectorItem(long id, String title, String titleValue) {
        this(id, title, titleValue, false, null);
    }
}
