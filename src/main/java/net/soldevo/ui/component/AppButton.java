package net.soldevo.ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.garsarel.helper.Tools;
import com.garsarel.ui.BaseButton;

import net.soldevo.App;

/**
 * BaseButton in the app font, like AppTextView: without a font path from attribute or style it
 * takes App.FONT_PATH_IRANSANSMOBILE.
 */
public class AppButton extends BaseButton {

    public AppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Tools.isNullOrEmpty(getFontPath()) && !isInEditMode()) {
            setFontPath(App.FONT_PATH_IRANSANSMOBILE);
            setTypeface(Typeface.createFromAsset(context.getAssets(), getFontPath()), getTypeface() == null ? 0 : getTypeface().getStyle());
        }
    }
}
