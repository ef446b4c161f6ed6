/*
 * Shows a bottom-anchored dialog listing devices from AppApi.getDeviceList, each row showing a
 * logo, name, battery level and connection state, plus close and add-ring buttons. The constructor
 * sets up the window and views, builds the adapter over devices, then requests the list. The
 * success callback refills devices and refreshes the adapter. Battery and connection values are
 * read from RingDeviceManager rather than from each DeviceList entry, so every row shows the same
 * figures. Tapping a row or the add button dismisses the dialog and opens BindDeviceActivity with
 * a device type.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.DeviceList;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.device.BindDeviceActivity;
import com.obvino.ring.app.ui.device.RingDeviceManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseViewHolder;
import app.ui.base.GenericAdapter;
import app.util.GlideImageEngine;
import app.util.ToastUtils;
import net.ResultCallback;
import ring.api.AppApi;

public class ChangeDeviceDialog extends BaseDialog implements View.OnClickListener {
    public Context context;
    public ImageView ivClose;
    public Button btnAddRing;
    public RecyclerView deviceList;
    /**
     * Filled only by loadDevices. It starts empty, so no rows show until the request succeeds.
     */
    public List<DeviceList> devices = new ArrayList<>();
    public GenericAdapter<DeviceList> adapter;

    public ChangeDeviceDialog(@NonNull Context context) {
        super(context);

        this.context = context;
        setContentView(R.layout.dialog_change_device);
        Window payWindow = this.getWindow();
        // Anchored to the bottom, full width, with the height wrapping its content.
        payWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = payWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        payWindow.setAttributes(lp);
        // 点击对话框外部是否可取消
        this.setCanceledOnTouchOutside(true);

        ivClose = findViewById(R.id.iv_close);
        btnAddRing = findViewById(R.id.btn_add_ring);
        ivClose.setOnClickListener(this);
        btnAddRing.setOnClickListener(this);

        deviceList = findViewById(R.id.rv_device_list);
        deviceList.setLayoutManager(new LinearLayoutManager(context));

        RingDeviceManager.getInstance().getDeviceList();

        // initAdapter runs before loadDevices so that adapter is already assigned when onSuccess
        // calls notifyDataSetChanged.
        initAdapter();

        loadDevices();
    }

    public final void initAdapter() {
        adapter = new GenericAdapter<>(devices, new GenericAdapter.ViewBinder<DeviceList>() {
            @Override
            public int getItemType(int position) {
                return R.layout.item_change_device;
            }

            @Override
            public void bind(BaseViewHolder baseViewHolder, List<DeviceList> deviceLists, int position) {
                baseViewHolder.setText2(R.id.tv_device_name, deviceLists.get(position).getDeviceName());
                ImageView deviceLogo = (ImageView) baseViewHolder.getView(R.id.icon_logo);
                GlideImageEngine.getInstance().loadPlaceholderImage(context, deviceLists.get(position).getLogo(), deviceLogo, R.drawable.img_ring_icon);
                // The battery block shows only when the reported level is above 0. Its seek bar
                // and percentage are filled only for entries whose valid flag is true.
                baseViewHolder.setVisibility2(R.id.rl_change_battery, RingDeviceManager.getInstance().getBatteryLevel() > 0 ? View.VISIBLE : View.GONE);
                if (deviceLists.get(position).getValid()) {
                    SeekBar seekBar = (SeekBar) baseViewHolder.getView(R.id.seek_electric);
                    seekBar.setProgress(RingDeviceManager.getInstance().getBatteryLevel());
                    baseViewHolder.setText2(R.id.tv_electric, RingDeviceManager.getInstance().getBatteryLevel() + "%");
                    // Levels below 30 use the low-charge drawable: a level of 29 gets it, while 30
                    // and above get the normal one.
                    if (RingDeviceManager.getInstance().getBatteryLevel() < 30) {
                        seekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekbar_low_electric_quantity, null));
                    } else {
                        seekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekbar_electric_quantity, null));
                    }
                }
                baseViewHolder.setText2(R.id.tv_connect_state, RingDeviceManager.getInstance().isConnectedSafe() ? context.getString(R.string.connected) : context.getString(R.string.unconnected));
                // Tapping a row closes the dialog and opens the binding screen for that entry's
                // device type.
                baseViewHolder.itemView.setOnClickListener(view -> {
                    dismiss();
                    BindDeviceActivity.companion.start(context, deviceLists.get(position).getDeviceType());
                });
            }
        });

        deviceList.setAdapter(adapter);
    }

    public void loadDevices() {
        AppApi.getInstance().getDeviceList(new ResultCallback<String>() {
            @Override
            public void onSuccess(JsonResponse response) {
                if (response != null) {
                    // devices is cleared and refilled in place, so a repeated load does not
                    // duplicate rows.
                    devices.clear();
                    List<DeviceList> deviceLists = response.getData(new com.google.gson.reflect.TypeToken<List<DeviceList>>() {
                    });
                    for (int i = 0; i < deviceLists.size(); i++) {
                        // Keeps only entries that are valid and have device type 1, 2 or 3. For
                        // example, a valid type-4 entry is dropped, and so is an invalid type-1
                        // entry.
                        if (deviceLists.get(i).getValid() && (deviceLists.get(i).getDeviceType() == 1 || deviceLists.get(i).getDeviceType() == 2 || deviceLists.get(i).getDeviceType()==3)) {
                            devices.add(deviceLists.get(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(JsonResponse response, String msg) {
                // On failure, devices and the adapter are left untouched and only the message is
                // toasted.
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.btn_add_ring) {
            dismiss();
            // The add button always opens the binding screen with device type 1.
            BindDeviceActivity.companion.start(context, 1);
        }
    }
}
