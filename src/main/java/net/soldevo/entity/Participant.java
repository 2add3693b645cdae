package net.soldevo.entity;

/**
 * Links a user to a record by id, with the user nested.
 */
public class Participant {
    public Long id;
    public Long record_id;
    public User user;
    public Long user_id;
}
