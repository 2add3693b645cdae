package net.soldevo.entity;

import com.garsarel.annotation.DbColumn;
import com.garsarel.entity.ParcelableEntity;

import java.util.List;

/**
 * Holds a user profile with names, photo, about text and counters, plus the posts nested in
 * user_post. The password and verify_code fields are marked exclude in DbColumn, while id is
 * marked primary key and auto-increment.
 */
public class User extends ParcelableEntity {
    @DbColumn(autoIncrement = true, primaryKey = true)
    public Long id;
    public Integer sex;
    public String full_name;
    public String photo_url;
    public String username;
    public String email;
    public String firstname;
    public String lastname;
    public String about;
    public Integer follower_count;
    public Integer following_count;
    public Integer unread_notification_count;
    @DbColumn(exclude = true)
    public String password;
    @DbColumn(exclude = true)
    public String verify_code;

    /**
     * am_i_follow is an Integer flag about the current viewer, not about the profile owner.
     */
    public Integer am_i_follow;
    public List<Post> user_post;
}
