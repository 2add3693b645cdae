/*
 * A text view that loads an optional typeface from an asset path given by the font_path styled
 * attribute, and routes every text it is given through I18n.fixText with the view's locale while
 * keeping the text as passed. The locale falls back to English until setLocale is called. On API
 * 16 and below, an exact START or END gravity is swapped for right-to-left locales.
 */
package com.garsarel.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.garsarel.R;
import com.garsarel.helper.I18n;
import com.garsarel.helper.Tools;

import java.util.Locale;

public class BaseTextView extends TextView {

    /**
     * Null means getLocale returns getDefaultLocale; setLocale does not re-run setText, so text
     * already shown keeps its earlier conversion.
     */
    private Locale locale = null; //defaultLocale
    private String fontPath = null;
    /**
     * Text as passed to setText, before I18n conversion; stored even when null.
     */
    private CharSequence originalText;

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public BaseTextView(Context context) {
        this(context, null);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.afwBaseTextView);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // read font path from attributes or the afwBaseTextView default style
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BaseTextView, R.attr.afwBaseTextView, 0);
        // Null when neither the attributes nor the afwBaseTextView style give a font path, in
        // which case the typeface is left alone.
        setFontPath(styledAttributes.getString(R.styleable.BaseTextView_font_path));
        styledAttributes.recycle();

        String fontPath = getFontPath();
        // Skipped in the layout editor preview.
        if (!Tools.isNullOrEmpty(fontPath) && !isInEditMode()) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            int style = Typeface.NORMAL;
            if (attrs != null) {
                // The XML textStyle is re-applied on the custom typeface, so a bold style stays
                // bold instead of being lost.
                style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
            }
            this.setTypeface(typeface, style);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        if (text != null) {
            text = I18n.fixText(getLocale(), text);
        }
        super.setText(text, type);
    }

    public Locale getDefaultLocale() {
        return Locale.ENGLISH;
    }

    public Locale getLocale() {
        return locale == null ? getDefaultLocale() : locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    @Override
    public void setGravity(int gravity) {
        // FIX RTL alignment issue for support API less than 17
        if (Build.VERSION.SDK_INT <= 16 && I18n.isRtlLocale(getLocale())) {
            // Only exact values are swapped: START|CENTER_VERTICAL does not equal START and passes
            // through unchanged.
            if (gravity == Gravity.START) {
                gravity = Gravity.END;
            } else if (gravity == Gravity.END) {
                gravity = Gravity.START;
            }
        }
        super.setGravity(gravity);
    }
}
