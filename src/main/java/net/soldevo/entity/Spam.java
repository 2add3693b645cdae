package net.soldevo.entity;

/**
 * Holds a spam report on a record, with a description.
 */
public class Spam {
    public Long id;
    public Long record_id;
    public String description;
}
