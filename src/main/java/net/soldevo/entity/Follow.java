package net.soldevo.entity;

/**
 * Records a follow between users, with accept_type and both users nested.
 */
public class Follow {
    public Long id;
    public Long record_id;
    public User userIFollow;
    public User userFollowMe;
    public Long user_id;
    public Integer accept_type;
    public String update_date;
}
