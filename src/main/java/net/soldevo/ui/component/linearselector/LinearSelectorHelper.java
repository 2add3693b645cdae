/*
 * Static helpers that carry a selection between item lists and reduce a list to its ids.
 */
package net.soldevo.ui.component.linearselector;

import java.util.ArrayList;
import java.util.List;

public class LinearSelectorHelper {
    /**
     * For each checked item, marks the first item in lstItem with the same id. No flag is ever
     * cleared, so earlier selections stay; for example, checked ids {2, 5} over items 1 to 3 set
     * only item 2.
     */
    public static void selectorItemSetCheck(List<LinearSelectorItem> lstItem, List<LinearSelectorItem> lstCheckedItem) {
        for (LinearSelectorItem checkedItem : lstCheckedItem) {
            for (LinearSelectorItem item : lstItem) {
                if (item.id == checkedItem.id) {
                    item.isSelected = true;
                    break;
                }
            }
        }
    }
    public static List<Long> getSelectorItemsId(List<LinearSelectorItem> selectorItems){
        List<Long> lstIds;
        // Null or empty input yields a new empty list; otherwise ids come out in list order.
        if (selectorItems == null || selectorItems.size() == 0)
            lstIds = new ArrayList<>();
        else {
            lstIds = new ArrayList<>();
            for (LinearSelectorItem item : selectorItems) {
                lstIds.add(item.id);
            }
        }

        return lstIds;
    }
}
