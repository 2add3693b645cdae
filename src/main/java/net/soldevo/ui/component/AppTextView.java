package net.soldevo.ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.garsarel.helper.Tools;
import com.garsarel.ui.BaseTextView;

import net.soldevo.App;

/**
 * BaseTextView in the app font. A font path given by attribute or style is kept; without one
 * the text view takes App.FONT_PATH_IRANSANSMOBILE.
 */
public class AppTextView extends BaseTextView {

    public AppTextView(Context context) {
        this(context, null);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAppFont(context);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAppFont(context);
    }

    void setAppFont(Context context) {
        if (Tools.isNullOrEmpty(getFontPath()) && !isInEditMode()) {
            setFontPath(App.FONT_PATH_IRANSANSMOBILE);
            // Keeps the bold or italic style the view already has.
            setTypeface(Typeface.createFromAsset(context.getAssets(), getFontPath()), getTypeface() == null ? 0 : getTypeface().getStyle());
        }
    }
}
