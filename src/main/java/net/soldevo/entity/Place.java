/*
 * Holds a place's location, contacts, photos, specifications, foods and scores. Two methods turn
 * the score totals into an average.
 */
package net.soldevo.entity;

import com.garsarel.entity.ParcelableEntity;
import com.garsarel.helper.Convert;

import java.util.List;

public class Place extends ParcelableEntity {
    public Double latitude;
    public Long region_id;
    public String name;
    public String update_date;
    public String tel1;
    public Double longitude;
    public Long score_rate;
    public String cover_url;
    public String tag;
    public List<Specification> specifications;
    public String tel2;
    public String tel3;

    public Long city_id;
    public String region_name;

    public List<Photo> photos;
    public String address;
    public Long id;
    public Long score_like;
    public Long score_rate_count;

    public Integer my_score_like;
    public Integer my_score_rate;

    public List<PlaceFood> placeFoods;
    public List<PlaceSpecification> placeSpecifications;

    /**
     * Divides the rating total by the rating count, returning 0 when either is null or the count
     * is 0. Example: score_rate 9 with score_rate_count 2 gives 4.5.
     */
    public double getAvgScoreRate() {
        if (score_rate_count != null && score_rate != null && score_rate_count != 0) {
            return (double) score_rate / (double) score_rate_count;
        }
        return 0d;
    }

    /**
     * Passes the average to Convert.doubleToString with 2, so a place without ratings shows the
     * formatted 0.
     */
    public String getAvgScoreRateText() {
        return Convert.doubleToString(getAvgScoreRate(), 2);
    }


}
