// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectChangeListener (not
// served): the date shown after every wheel stop.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
