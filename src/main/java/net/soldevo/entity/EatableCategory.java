/*
 * Holds a category with a name, cover image and parent_id for nesting.
 */
package net.soldevo.entity;

import com.garsarel.annotation.DbColumn;

public class EatableCategory {
    /**
     * id is marked as primary key and auto-increment in DbColumn.
     */
    @DbColumn(autoIncrement = true, primaryKey = true)
    public Long id;
    public String cover_url;
    public String update_date;
    public Long parent_id;
    public String name;
}
