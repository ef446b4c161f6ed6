// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (not served): one
// wheel (options1) over the given items; the other two wheels of the layout stay hidden, since the
// app only ever gives one list.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Both listeners always get 0 for options2 and options3, and a submit with no items or no options1
 * view calls no listener, unlike the library, which always reports the current wheels.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        inflate(new String[]{"options1", "options2", "options3"});
        wheel1 = findByName("options1");
        for (String other : new String[]{"options2", "options3"}) {
            View v = findByName(other);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
        if (wheel1 != null) {
            styleWheel(wheel1);
            wheel1.setOnItemSelectedListener(index -> {
                if (mPickerOptions.optionsSelectChangeListener != null) {
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(index, 0, 0);
                }
            });
        }
    }

    public void setPicker(List<T> optionsItems) {
        if (wheel1 == null) {
            return;
        }
        wheel1.setItems(optionsItems);
        wheel1.setCurrentItem(mPickerOptions.option1);
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        if (wheel1 != null) {
            wheel1.setCurrentItem(option1);
        }
    }

    public int getSelectedOption() {
        return wheel1 == null ? -1 : wheel1.getCurrentItem();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null && wheel1 != null && wheel1.getItemsCount() > 0) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), 0, 0, contentView);
        }
    }
}
