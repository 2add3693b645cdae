/*
 * Stores a contact's name and email, tied to a user by user_id and an optional nested User.
 */
package net.soldevo.entity;

import com.garsarel.annotation.DbColumn;

public class Contact {
    public String lastname;
    @DbColumn(autoIncrement = true, primaryKey = true)
    public Long id;
    public String insert_date;
    public String firstname;
    public String email;
    public User user;
    public Long user_id;
}
