package net.soldevo.entity;

/**
 * Holds a search entry with a type code and name.
 */
public class Search {
    public Long id;
    public Integer type;
    public String name;
}
