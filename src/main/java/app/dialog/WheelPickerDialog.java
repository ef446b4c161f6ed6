/*
 * Shows a bottom dialog with a title, an optional description and a single-column wheel picker
 * built from a CommonWheelInfo. The three-argument constructor copies the items and default index,
 * preselects the default item, and configures the window and views. It then calls setupPicker to
 * embed the wheel inside clockContainer. Scrolling the wheel, or the picker's own select callback,
 * updates selectedItem. The OK button passes selectedItem to the listener once it is non-empty.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.CommonWheelInfo;
import com.contrarywind.view.WheelView;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;

import app.util.LogUtils;

public final class WheelPickerDialog extends BaseDialog implements View.OnClickListener, OnOptionsSelectChangeListener {
    public Context context;
    public ArrayList<String> items = new ArrayList();
    /**
     * Replaced by the constructor with the value from CommonWheelInfo, and passed to the picker as
     * its starting position.
     */
    public int defaultIndex = 4;
    public TextView btnOk;
    public ImageView ivClose;
    public FrameLayout clockContainer;
    public WheelPickerListener listener;
    /**
     * Starts empty. If defaultIndex is out of range, it stays empty and OK is ignored until the
     * wheel moves.
     */
    public String selectedItem = "";

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {
        // options1 is the wheel position within items. The other two columns are unused because
        // only one list is given to the picker.
        Object item = items.get(options1);
        selectedItem = (String) item;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close notifies the listener first and then dismisses.
            case R.id.ivClose:
                if (this.listener != null) {
                    this.listener.onCancel();
                }

                this.dismiss();
                break;
            case R.id.btnOk:
                // OK does nothing while no item is selected, so the dialog stays open.
                if (TextUtils.isEmpty(selectedItem)) {
                    return;
                }

                if (this.listener != null) {
                    this.listener.onConfirm(this.selectedItem);
                }

                this.dismiss();
        }

    }

    public interface WheelPickerListener {
        void onConfirm(String value);

        void onCancel();
    }

    public final void setupPicker() {
        // setDecorView attaches the picker to clockContainer, so clockContainer must be looked up
        // before this method runs.
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = (new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this.getContext(), (OnOptionsSelectListener) (new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                WheelPickerDialog dialog = WheelPickerDialog.this;
                Object item = dialog.items.get(options1);
                String value = (String) item;
                dialog.selectedItem = value;
                LogUtils.logInfo("sam", "----selectNumber:" + WheelPickerDialog.this.selectedItem);
            }
        }))).setTextColorCenter(this.getContext().getResources().getColor(R.color.black)).setDecorView(this.clockContainer).setLayoutRes(R.layout.pickerview_options, view -> {
            // the custom options layout needs no extra setup
        }).setItemVisibleCount(5).setLineSpacingMultiplier(2.3F).isCenterLabel(false).setOptionsSelectChangeListener((OnOptionsSelectChangeListener) this).setDividerType(WheelView.DividerType.RECTANGLE).setSelectOptions(defaultIndex).build();
        // The wheel shows items in list order, with five rows visible and defaultIndex selected
        // first.
        pvOptions.setPicker(this.items);
        // Back-key cancelling is turned off for the picker view itself.
        pvOptions.setKeyBackCancelable(false);
        pvOptions.show();
    }

    /**
     * Only calls the base constructor. The three-argument form is the one that inflates the layout
     * and builds the picker.
     */
    public WheelPickerDialog(@NonNull Context context, @NonNull CommonWheelInfo commonWheelInfo) {
        super(context);
    }

    public WheelPickerDialog(@NonNull Context context, @NonNull CommonWheelInfo commonWheelInfo, WheelPickerDialog.WheelPickerListener listener) {
        this(context, commonWheelInfo);
        this.setContentView(R.layout.dialog_water_piker);
        this.context = context;

        items = commonWheelInfo.getList();
        defaultIndex = commonWheelInfo.getDefaultCheck();

        int size = items.size();

        // Preselects the default item. With ten items and a defaultCheck of 4, selectedItem
        // becomes items[4]; a defaultCheck of 10 or -1 matches no index and leaves it empty.
        for(int index = 0; index < size; ++index) {
            if (index == defaultIndex) {
                Object item = items.get(index);
                String value = (String)item;
                selectedItem = value;
                break;
            }
        }

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animStyle);
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // setFullScreen is inherited from BaseDialog.
        setFullScreen();

        this.listener = listener;

        ivClose = (ImageView) findViewById(R.id.ivClose);
        btnOk = (TextView) findViewById(R.id.btnOk);


        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvDesc = (TextView) findViewById(R.id.tvDesc);
        tvTitle.setText(commonWheelInfo.getTitle());
        // The description line is hidden when its text is null or empty.
        if (TextUtils.isEmpty(commonWheelInfo.getDesc())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(commonWheelInfo.getDesc());
        }

        clockContainer = (FrameLayout) findViewById(R.id.clockContainer);

        clockContainer = (FrameLayout) findViewById(R.id.clockContainer);

        if (ivClose != null) {
            ivClose.setOnClickListener(this);
        }
        if (btnOk != null) {
            btnOk.setOnClickListener(this);
        }

        // Runs last because the picker needs items, defaultIndex and clockContainer, which are all
        // set above.
        setupPicker() ;
    }
}
