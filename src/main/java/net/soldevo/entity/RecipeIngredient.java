/*
 * Holds one recipe ingredient with its amount and unit names. getAmountWithUnit builds the display
 * string, and getServingAmount first rescales the amount when a different serving count is
 * requested.
 */
package net.soldevo.entity;

import com.garsarel.annotation.DbColumn;
import com.garsarel.helper.Convert;
import com.garsarel.helper.Tools;

public class RecipeIngredient {
    @DbColumn(primaryKey = true)
    public Long id;
    public Long recipe_id;
    public Long ingredient_id;
    public Long ingredient_category_ggid;
    public Long eatable_unit_ggid;

    public String ingredient_category_name;
    public String ingredient_name;
    public String eatable_unit_name;

    public String amount;
    public String update_date;

    /**
     * The local amount shadows the field. A null field amount leaves only the unit, and a missing
     * unit leaves the amount followed by a space. Example: amount "3", unit "cup" and equal
     * serving counts give "3 cup".
     */
    public String getAmountWithUnit(Integer default_serving_number, Integer serving_number) {
        String amount = "";
        if (this.amount != null) {
            amount = getServingAmount(default_serving_number, this.amount, serving_number) + " ";
        }
        if (!Tools.isNullOrEmpty(eatable_unit_name)) {
            amount += eatable_unit_name;
        }
        return amount;
    }

    /**
     * Passing two nulls keeps getServingAmount from scaling, so the stored amount appears
     * unchanged.
     */
    public String getAmountWithUnit() {
        return getAmountWithUnit(null, null);
    }

    /**
     * Scales only when both counts are non-null and differ. The result is amount times
     * serving_number divided by default_serving_number, formatted by Convert.doubleToString with
     * 2. Example: "3" at default 2 and serving 4 gives 6.0 formatted. Text that Float.parseFloat
     * rejects, such as "1/2", throws, and the catch returns it unchanged.
     */
    public String getServingAmount(Integer default_serving_number, String ingredient_amount, Integer serving_number) {
        if (serving_number != null && default_serving_number != null && !serving_number.equals(default_serving_number)) {
            try {
                float d_ingredient_amount = Float.parseFloat(ingredient_amount);
                float d_new_amount = (d_ingredient_amount * serving_number) / default_serving_number;
                return Convert.doubleToString(d_new_amount, 2);
            } catch (Exception ignored) {
            }
        }
        return ingredient_amount;
    }
}
