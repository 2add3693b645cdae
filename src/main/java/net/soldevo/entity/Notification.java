package net.soldevo.entity;

/**
 * Holds a notification sent from one user to a record in a table.
 */
public class Notification {
    public Long to_user_id;
    public String message;
    public String insert_date;
    public Long id;
    public Integer to_table_id;
    /**
     * Comes with a formatted relative time next to insert_date, and with the sender as fromUser.
     */
    public String insert_date_time_ago;
    public Long from_user_id;
    public User fromUser;
    public Long to_record_id;
    public Integer notification_type;
}
