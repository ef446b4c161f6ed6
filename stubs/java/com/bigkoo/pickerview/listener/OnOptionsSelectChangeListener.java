// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener (not
// served): the options shown after every wheel stop.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
