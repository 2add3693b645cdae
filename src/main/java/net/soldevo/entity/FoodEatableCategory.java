/*
 * Links a food to an eatable category by their ids.
 */
package net.soldevo.entity;

import com.garsarel.annotation.DbColumn;

public class FoodEatableCategory {
    @DbColumn(autoIncrement = true, primaryKey = true)
    public Long id;
    public Long food_id;
    public Long eatable_category_id;
    public String update_date;

    /**
     * similar_food_count is marked exclude in DbColumn, unlike the other fields of this class.
     */
    @DbColumn(exclude = true)
    public Integer similar_food_count;

}
