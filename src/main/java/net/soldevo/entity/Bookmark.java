/*
 * Stores a bookmark as a record id paired with a table id.
 */
package net.soldevo.entity;

import com.garsarel.annotation.DbColumn;

public class Bookmark {
    /**
     * id is marked as primary key and auto-increment in DbColumn.
     */
    @DbColumn(primaryKey = true, autoIncrement = true)
    public Long id;
    public Long record_id;
    public Integer table_id;
}
