package com.garsarel.helper;

import android.text.SpannableStringBuilder;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class I18n {

    // Right-to-left mark
    private static final char RLM = '\u200F';

    /**
     * True for right-to-left languages such as fa and ar, judged by the direction of the first
     * letter of the locale's own name (this works below API 17 too).
     */
    public static boolean isRtlLocale(Locale pLocale) {
        int pDirectionality = Character.getDirectionality(pLocale.getDisplayName(pLocale).charAt(0));
        return pDirectionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                || pDirectionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    /**
     * Starts the text with a right-to-left mark, so a view that lays text out by its first strong
     * character (a map marker title, for one) reads it right to left even if it begins with Latin
     * letters or digits.
     */
    public static String fixRtl(String pText) {
        return RLM + pText;
    }

    /**
     * For a right-to-left locale, writes the Latin digits 0-9 in the locale's own digits (Persian
     * digits for fa). Spans are kept. Other locales get the text unchanged.
     */
    public static CharSequence fixText(Locale pLocale, CharSequence pText) {
        char pZeroDigit = DecimalFormatSymbols.getInstance(pLocale).getZeroDigit();
        if (!isRtlLocale(pLocale) || pZeroDigit == '0') {
            return pText;
        }
        SpannableStringBuilder pResult = new SpannableStringBuilder(pText);
        for (int i = 0; i < pResult.length(); i++) {
            char pChar = pResult.charAt(i);
            if (pChar >= '0' && pChar <= '9') {
                pResult.replace(i, i + 1, String.valueOf((char) (pZeroDigit + pChar - '0')));
            }
        }
        return pResult;
    }
}
