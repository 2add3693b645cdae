package net.soldevo.entity;

/**
 * Holds the signed-in user's profile fields and VIP start and end dates.
 */
public class UserPreference {
    public String full_name;
    public String vip_start_date;
    public Long id;
    public String photo_url;
    public String vip_end_date;
    public String lastname;
    public String email;
    public String about;
    public Integer unread_notification_count;
    public String firstname;
}
