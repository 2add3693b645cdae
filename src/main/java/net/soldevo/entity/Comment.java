/*
 * Holds a comment on a record, with its author as a nested User.
 */
package net.soldevo.entity;

import com.garsarel.entity.ParcelableEntity;

public class Comment extends ParcelableEntity {
    /**
     * Carries an already formatted relative time next to the raw insert_date.
     */
    public String insert_date_time_ago;
    public String insert_date;
    public Long record_id;
    public String description;
    public Long id;

    public User writer;

}
