/*
 * Holds a user's post: its text, location, linked place or recipe, photos, comments and
 * participants. The author appears twice, as user_id and as a nested User.
 */
package net.soldevo.entity;

import java.util.List;

public class Post {
    public Long place_id;
    public Integer comment_count;
    public String description;
    public Double longitude;

    public List<Photo> photos;
    public Long id;
    public Double latitude;
    public String locality_name;
    public Long recipe_id;
    public String recipe_title;
    public List<Comment> comment;
    /**
     * share_type is an Integer code. Note the list of comments is named comment, in the singular.
     */
    public Integer share_type;

    public String insert_date;

    public User user;
    public Long user_id;
    public String insert_date_time_ago;
    public List<Participant> participants;
    public String locality_address;
    public Long score_like;
    public Integer my_score_like;
}
