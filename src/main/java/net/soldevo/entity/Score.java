package net.soldevo.entity;

/**
 * Holds a score entry as an id and a record id.
 */
public class Score {
    public Long record_id;
    public Long id;
}
