package net.soldevo.entity;

import com.garsarel.annotation.DbColumn;
import com.garsarel.entity.ParcelableEntity;
import com.garsarel.helper.Tools;

/**
 * Holds a shopping list item with an ingredient name, amount and unit.
 */
public class Shopping extends ParcelableEntity {
    @DbColumn(primaryKey = true)
    public Long id;
    public String ingredient_name;
    public String eatable_unit_name;
    public String amount;

    /**
     * Joins amount and unit with a space. Example: "2" and "kg" give "2 kg". A null amount gives
     * just "kg", and an empty unit leaves "2 " with a trailing space.
     */
    public String getAmountWithUnit() {
        String amount = "";
        if (this.amount != null) {
            amount = this.amount + " ";
        }
        if (!Tools.isNullOrEmpty(eatable_unit_name)) {
            amount += eatable_unit_name;
        }
        return amount;
    }


}
