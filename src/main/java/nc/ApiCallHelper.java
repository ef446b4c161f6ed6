/*
 * Measures text with a Paint: the line height from ascent to descent, and a string's advance
 * width.
 */
package nc;

import android.graphics.Paint;

/**
 * Text measures for the ruler views.
 */
public class ApiCallHelper {

    public static float fontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative: e.g. ascent -30 and descent 8 give 38.
        return fm.descent - fm.ascent;
    }

    public static float textWidth(Paint paint, String text) {
        return paint.measureText(text);
    }
}
