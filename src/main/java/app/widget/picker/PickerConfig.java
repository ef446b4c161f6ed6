/*
 * Holds the settings for a wheel picker built on the bigkoo pickerview and contrarywind WheelView
 * classes, as plain public fields with no methods besides the constructor. The constructor fills
 * the style and behaviour defaults and chooses a layout resource from its type argument. Every
 * field it does not touch, such as the listeners, context, calendars and year ranges, keeps Java's
 * default of 0, false or null until a caller assigns it.
 */
package app.widget.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Calendar;

public class PickerConfig {
    /**
     * Chosen only in the constructor, from its type argument.
     */
    public int layoutId;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener dateSelectListener;
    public OnOptionsSelectListener formatter;
    public CustomListener customListener;
    public boolean cyclic;
    /**
     * Six entries: the constructor sets the first three true and the last three false.
     */
    public boolean[] typeFlags;
    public int startYear;
    public int endYear;
    public int startMonth;
    public int endMonth;
    public int startDay;
    public int endDay;
    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public String labelHours;
    public String labelMinutes;
    public String labelSeconds;
    public boolean labelEnabled;
    public String submitText;
    public String cancelText;
    public String titleText;
    public int submitColor;
    public int cancelColor;
    public int titleTextSize;
    public int titleColor;
    public int contentTextSize;
    public int backgroundColor;
    public int wheelBackgroundColor;
    public int outerTextColor;
    public int centerTextColor;
    public int dividerColor;
    public int dividerSelectedColor;
    public int dividerWidth;
    public int itemTextSize;
    public int itemSpacing;
    public int maxSelectedIndex;
    public int textXOffset;
    public int textYOffset;
    public int selectedIndex;
    public ViewGroup contentContainer;
    public Context context;
    public View.OnClickListener clickListener;
    public String suffixText;
    public String hintText;
    public String secondHintText;
    /**
     * The constructor gives this field no value, so it stays 0; only itemVisibleCount gets a
     * default, of 9.
     */
    public int visibleItemCount;
    public Calendar currentDate;
    public Calendar startDate;
    public Calendar endDate;
    public int gravity;
    public boolean dialogVisible;
    public boolean outsideCancelable;
    public boolean linkage;
    public float lineSpacing;
    public boolean dividerEnabled;
    public boolean dividerVisible;
    public Typeface typeface;
    public boolean centerLabel;
    public int itemGravity;
    public WheelView.DividerType dividerType;
    public OnOptionsSelectChangeListener pickerDialog;
    public int itemVisibleCount;
    public boolean showHint;
    public boolean hasBackground;

    /**
     * A type of 1 selects the options layout. Any other value, including 0 or a negative number,
     * selects the time layout. The explicit false assignments only restate Java's defaults, which
     * keeps every default visible in one place.
     */
    public PickerConfig(int type) {
        this.cyclic = false;
        this.dialogVisible = false;
        this.outsideCancelable = false;
        this.gravity = 17;
        this.cancelColor = -16417281;
        this.submitColor = -16417281;
        this.titleColor = -16777216;
        this.backgroundColor = -1;
        this.wheelBackgroundColor = -657931;
        this.itemGravity = 17;
        this.centerLabel = false;
        this.titleTextSize = 18;
        this.contentTextSize = 18;
        this.outerTextColor = -5723992;
        this.centerTextColor = -14013910;
        this.dividerColor = -2763307;
        // This field gets the same value as backgroundColor.
        this.dividerSelectedColor = -1;
        this.lineSpacing = 1.6F;
        this.linkage = false;
        this.labelEnabled = false;
        this.dividerVisible = true;
        this.hasBackground = false;
        // Passes style 1 to defaultFromStyle, which returns one of the platform's default
        // typefaces rather than loading a custom font.
        this.typeface = Typeface.defaultFromStyle(1);
        this.dividerType = WheelView.DividerType.FILL;
        this.typeFlags = new boolean[]{true, true, true, false, false, false};
        this.itemVisibleCount = 9;
        this.showHint = false;
        // Only the exact value 1 takes this branch; every other type falls through to the else.
        if (type == 1) {
            this.layoutId = com.obvino.ring.app.R.layout.pickerview_options;
        } else {
            this.layoutId = com.obvino.ring.app.R.layout.pickerview_time;
        }

    }
}
