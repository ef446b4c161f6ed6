// Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions (not served): the
// settings the two builders collect and the picker views read. Only the settings the app sets.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int type;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public CustomListener customListener;
    public int layoutRes;
    public ViewGroup decorView;
    public int textColorCenter = 0xFF2A2A2A;
    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCenterLabel = true;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int option1;
    public boolean[] type6 = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * Labels default to empty strings here, so the time wheels show no units, whereas the library
     * falls back to its own unit labels when none are set.
     */
    public String[] labels = new String[]{"", "", "", "", "", ""};

    public PickerOptions(int type) {
        this.type = type;
    }
}
