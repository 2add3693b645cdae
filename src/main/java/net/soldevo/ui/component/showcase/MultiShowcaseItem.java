/*
 * Data for one MultiShowcaseAdapter row: position orders it, showcaseAdapter fills its inner list,
 * and the btnTitle fields configure its button.
 */
package net.soldevo.ui.component.showcase;

import android.view.View;

public class MultiShowcaseItem {
    public Long id;
    public Integer position;
    public String title;
    public ShowcaseAdapter showcaseAdapter;
    public int btnTitleVisibility=View.INVISIBLE;
    public CharSequence btnTitleText;
    public View.OnClickListener btnTitleOnClickListener;

}
