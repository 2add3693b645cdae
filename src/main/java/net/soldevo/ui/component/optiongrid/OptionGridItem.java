/*
 * Data for one OptionGrid cell: tag id, label and two state icons.
 */
package net.soldevo.ui.component.optiongrid;

public class OptionGridItem {
    public Long id;
    public String title;
    public boolean isActive;
    public int activeResId;
    public int inactiveResId;
}
