/*
 * Bundles a table name with four string lists, each starting as an empty ArrayList so entries can
 * be added without null checks.
 */
package com.garsarel.entity;

import java.util.ArrayList;
import java.util.List;

public class DbTableColumnInfo {
    public String tableName;
    public List<String> primaryKey = new ArrayList<String>();
    public List<String> notNull = new ArrayList<String>();
    public List<String> exclude = new ArrayList<String>();
    public List<String> autoIncrement = new ArrayList<String>();
}
