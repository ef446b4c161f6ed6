// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectListener (not
// served): the options confirmed with the picker's submit button.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
