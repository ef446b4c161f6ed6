/*
 * Shows one day of drink records from a coaster and lets the user refresh the data and choose a
 * water target. initViews reads the day from the launch intent, creates a DrinkViewModel and
 * observes two LiveData streams. Coaster data goes through LastDrinkRecordCallback to
 * handleQueryLastDrinkRecordSuccess, which fills the totals, picks a bottle image and refills the
 * shared records list behind the adapter. Each result on the JSON stream, and each
 * UpdateHomeDeviceDataEvent, reloads the same day. A pick in the wheel dialog reaches the view
 * model through WaterInputListener.
 */
package com.obvino.ring.app.ui.device.coaster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ActivityCoasterBinding;
import app.dialog.WheelPickerDialog;
import app.ui.base.BaseViewHolder;
import app.ui.base.BaseViewModel;
import app.ui.base.GenericAdapter;
import app.util.DateUtils;
import app.util.LogUtils;
import app.viewmodel2.DrinkViewModel;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.CoasterMeasureData;
import com.obvino.ring.app.mode.CommonWheelInfo;
import com.obvino.ring.app.mode.DrinkWaterRecordList;
import com.obvino.ring.app.mode.event.UpdateHomeDeviceDataEvent;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.ralnolio.common.util.JsonUtils;

import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.internal.ProgressionUtilKt;

import com.gyf.immersionbar.ImmersionBar;

import kotlin.text.Regex;

public final class CoasterDataActivity extends BaseActivity<ActivityCoasterBinding> {
    /**
     * Holds the start helper, which launches this screen for a given day.
     */
    public static final Companion companion = new Companion();
    /**
     * Extra key that start writes and initViews reads, so both must use this same field.
     */
    public static String dayExtra = "day";
    /**
     * Built in initWaterAdapter and backed by records; handleQueryLastDrinkRecordSuccess calls
     * notifyDataSetChanged on it after refilling records.
     */
    public GenericAdapter<DrinkWaterRecordList> waterAdapter;
    public DrinkViewModel viewModel;
    /**
     * The adapter keeps a reference to this list, so updates must clear and refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    public List<DrinkWaterRecordList> records = new ArrayList();
    /**
     * Empty until initViews; loadCoasterDay receives this value on every reload.
     */
    public String day = "";

    public static final String getDayExtra() {
        return dayExtra;
    }

    /**
     * Static bridges let the adapter binder and the callback classes reach the instance members.
     */
    public static final String drinkTypeNameOf(CoasterDataActivity activity, String type) {
        return activity.getDrinkTypeName(type);
    }

    public static final DrinkViewModel getActivityViewModel(CoasterDataActivity activity) {
        return activity.viewModel;
    }

    public static final void dispatchLastDrinkRecord(CoasterDataActivity activity, CoasterMeasureData data) {
        activity.handleQueryLastDrinkRecordSuccess(data);
    }

    public static final void dispatchSetTargetResult(CoasterDataActivity activity, JsonResponse response) {
        activity.handleSetDrinkWaterTargetSuccess(response);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Puts str under the dayExtra key, e.g. start(ctx, "2024-…") opens the screen for that day
         * string.
         */
        public final void start(Context context, String str) {
            Intent intent = new Intent(context, CoasterDataActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(CoasterDataActivity.getDayExtra(), str);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coaster;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // String.valueOf turns a missing extra into the text "null" rather than a null
            // reference.
            this.day = String.valueOf(intent.getStringExtra(dayExtra));
        }
        ViewModel create = BaseViewModel.createViewModel(this, DrinkViewModel.class);
        DrinkViewModel coasterViewModel = (DrinkViewModel) create;
        this.viewModel = coasterViewModel;
        LiveData coasterLiveData = coasterViewModel.getCoasterLiveData();
        if (coasterLiveData != null) {
            // Each coaster value is passed to handleQueryLastDrinkRecordSuccess on this activity.
            Function1 recordCallback = new LastDrinkRecordCallback(this);
            coasterLiveData.observe(this, value -> observeCoasterData(recordCallback, value));
        }
        LiveData jsonLiveData = this.viewModel.getJsonLiveData();
        if (jsonLiveData != null) {
            // Each JSON result goes to handleSetDrinkWaterTargetSuccess, which reloads the day.
            Function1 targetCallback = new SetTargetCallback(this);
            jsonLiveData.observe(this, value -> observeTargetResult(targetCallback, value));
        }
        // The first load for the day; later loads come from the target result and the
        // device-update event.
        this.viewModel.loadCoasterDay(this.day);
        initWaterAdapter();
    }

    public static final void observeCoasterData(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    public static final void observeTargetResult(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    public final void initWaterAdapter() {
        // Binds each record's type icon, type name, time and volume into item_water_record rows.
        GenericAdapter<DrinkWaterRecordList> genericAdapter = new GenericAdapter<>(this.records, new GenericAdapter.ViewBinder<DrinkWaterRecordList>() {
            @Override
            public int getItemType(int pos) {
                // Every row uses the same layout, so there is one view type.
                return R.layout.item_water_record;
            }

            @Override
            public void bind(BaseViewHolder holder, List<DrinkWaterRecordList> list, int pos) {
                DrinkWaterRecordList record;
                if (list != null) {
                    record = list.get(pos);
                } else {
                    record = null;
                }
                if (record == null) {
                    return;
                }
                CoasterDataActivity activity = CoasterDataActivity.this;
                // "water" and any unlisted type both get the water icon, matching
                // getDrinkTypeName's fallback.
                switch (record.getDrinkType()) {
                    case "coffee":
                        if (holder != null) {
                            holder.setImageResource(R.id.ivCoasterType, R.drawable.icon_caffee);
                        }
                        break;
                    case "tea":
                        if (holder != null) {
                            holder.setImageResource(R.id.ivCoasterType, R.drawable.icon_tea);
                        }
                        break;
                    case "milk":
                        if (holder != null) {
                            holder.setImageResource(R.id.ivCoasterType, R.drawable.icon_milk);
                        }
                        break;
                    case "other":
                        if (holder != null) {
                            holder.setImageResource(R.id.ivCoasterType, R.drawable.icon_drinks_other);
                        }
                        break;
                    case "water":
                    default:
                        if (holder != null) {
                            holder.setImageResource(R.id.ivCoasterType, R.drawable.icon_water);
                        }
                        break;
                }
                if (holder != null) {
                    holder.setText(R.id.tvCoasterName, CoasterDataActivity.drinkTypeNameOf(activity, record.getDrinkType()));
                }
                if (holder != null) {
                    // Shows only the hour and minute of drinkTime.
                    holder.setText(R.id.tvTime, DateUtils.getHourMinute(record.getDrinkTime()));
                }
                if (holder != null) {
                    // Appends the unit, so a volume of 250 shows as "250ml".
                    holder.setText(R.id.tvCoasterUnit, record.getDrinkVolume() + "ml");
                }
            }
        });
        this.waterAdapter = genericAdapter;
        ((ActivityCoasterBinding) this.binding).D.setAdapter(genericAdapter);
    }

    /**
     * Maps a drink type code to a localized label; unknown codes fall back to the potable water
     * label.
     */
    public final String getDrinkTypeName(String str) {
        switch (str) {
            case "coffee":
                return getString(R.string.coffee);
            case "tea":
                return getString(R.string.tea);
            case "milk":
                return getString(R.string.milk);
            case "other":
                return getString(R.string.other);
            case "water":
                return getString(R.string.potable_water);
            default:
                break;
        }
        return getString(R.string.potable_water);
    }

    @Override
    public void initListeners() {
        CoasterDataActivity activity = this;
        ((ActivityCoasterBinding) this.binding).I.setOnRefreshListener(() -> refreshCoaster(activity));
        this.rightText.setOnClickListener(view -> openDataAnalysis(activity, view));
        ((ActivityCoasterBinding) this.binding).H.setOnClickListener(view -> showWaterTargetPicker(activity, view));
    }

    /**
     * A saved coaster that is offline is reconnected with its stored MAC and name for today's
     * date. A connected one reads today's data. If no valid coaster is saved, nothing is sent. The
     * spinner stops right away, not when the device replies.
     */
    public static final void refreshCoaster(CoasterDataActivity coasterDataActivity) {
        CoasterManager.Companion companion2 = CoasterManager.companion;
        CoasterManager instance = companion2.getInstance3();
        CoasterManager connectionCheck;
        // A bound coaster that is offline gets reconnected; a connected one syncs today's data.
        if (instance != null && instance.hasValidCoaster()
                && (connectionCheck = companion2.getInstance3()) != null && !connectionCheck.isConnected()) {
            CoasterManager connectTarget = companion2.getInstance3();
            if (connectTarget != null) {
                String deviceMac = companion2.getInstance3().getDeviceMac();
                String deviceName = companion2.getInstance3().getDeviceName();
                String date = DateUtils.formatDate(new Date());
                // The connection result is passed to IgnoreStringCallback, which ignores it.
                connectTarget.connectDevice(coasterDataActivity, deviceMac, deviceName, date, IgnoreStringCallback.INSTANCE);
            }
        } else {
            CoasterManager validCheck = companion2.getInstance3();
            if (validCheck != null && validCheck.hasValidCoaster()) {
                CoasterManager connectedCheck = companion2.getInstance3();
                if (connectedCheck != null && connectedCheck.isConnected()) {
                    CoasterManager readTarget = companion2.getInstance3();
                    if (readTarget != null) {
                        String date = DateUtils.formatDate(new Date());
                        readTarget.readData(coasterDataActivity, date);
                    }
                }
            }
        }
        ((ActivityCoasterBinding) coasterDataActivity.binding).I.setRefreshing(false);
    }

    public static final void openDataAnalysis(CoasterDataActivity coasterDataActivity, View view) {
        coasterDataActivity.startActivity2(CoasterDataAnalysisActivity.class, null);
    }

    /**
     * Builds the target choices and opens a wheel dialog; the picked text goes to
     * WaterInputListener.
     */
    public static final void showWaterTargetPicker(CoasterDataActivity coasterDataActivity, View view) {
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        // Choices from 1200ml to 4000ml in steps of 100ml
        int i = 1200;
        // (4000 - 1200) is a multiple of 100, so the last element is 4000 and the loop adds 29
        // entries, "1200ml" through "4000ml".
        int last = ProgressionUtilKt.getProgressionLastElement(1200, 4000, 100);
        if (1200 <= last) {
            while (true) {
                arrayList.add(i + "ml");
                // Stops after adding the last element, so 4000 is included.
                if (i == last) {
                    break;
                }
                i += 100;
            }
        }
        String string = coasterDataActivity.getString(R.string.select_water);
        String string2 = coasterDataActivity.getString(R.string.drink_advice);
        new WheelPickerDialog(coasterDataActivity, new CommonWheelInfo(string, string2, 4, arrayList), new WaterInputListener(coasterDataActivity)).show();
    }

    /**
     * Runs the same reconnect-or-read step as refreshCoaster, this time with IgnoreStringAction.
     * It then sets up the immersive bar, the title, a transparent toolbar, the analysis label and
     * the list's layout manager.
     */
    @Override
    public void initLoginFlow() {
        CoasterManager.Companion companion2 = CoasterManager.companion;
        CoasterManager instance = companion2.getInstance3();
        CoasterManager connectionCheck;
        // A bound coaster that is offline gets reconnected; a connected one syncs today's data.
        if (instance != null && instance.hasValidCoaster()
                && (connectionCheck = companion2.getInstance3()) != null && !connectionCheck.isConnected()) {
            CoasterManager connectTarget = companion2.getInstance3();
            if (connectTarget != null) {
                String deviceMac = companion2.getInstance3().getDeviceMac();
                String deviceName = companion2.getInstance3().getDeviceName();
                String date = DateUtils.formatDate(new Date());
                connectTarget.connectDevice(this, deviceMac, deviceName, date, IgnoreStringAction.INSTANCE);
            }
        } else {
            CoasterManager validCheck = companion2.getInstance3();
            if (validCheck != null && validCheck.hasValidCoaster()) {
                CoasterManager connectedCheck = companion2.getInstance3();
                if (connectedCheck != null && connectedCheck.isConnected()) {
                    CoasterManager readTarget = companion2.getInstance3();
                    if (readTarget != null) {
                        String date = DateUtils.formatDate(new Date());
                        readTarget.readData(this, date);
                    }
                }
            }
        }
        ImmersionBar.with(this).init();
        initToolbar("", getString(R.string.coaster_title), "", true);
        this.toolbar.setBackgroundColor(getColor(R.color.transparent));
        this.rightText.setText(getResources().getString(R.string.data_analysis));
        ((ActivityCoasterBinding) this.binding).D.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Shows the total, the completion and remaining-water line, the suggested volume, a bottle
     * image and the record list.
     */
    public final void handleQueryLastDrinkRecordSuccess(CoasterMeasureData coasterMeasureData) {
        LogUtils.logInfo("devlog", "queryLastDrinkRecord---:" + JsonUtils.toJson(coasterMeasureData));
        ((ActivityCoasterBinding) this.binding).J.setText(String.valueOf(coasterMeasureData.getTotalWeight()));
        TextView textView = ((ActivityCoasterBinding) this.binding).K;
        // The completion ratio is scaled and truncated, e.g. 0.456 becomes 45 and shows as "45%".
        textView.setText(getString(R.string.complete_today) + ((int) (coasterMeasureData.getCompletionDegree() * 100.0d)) + "%｜ " + getString(R.string.remaining) + coasterMeasureData.getDrinkingWaterStillNeeded() + "ml");
        ((ActivityCoasterBinding) this.binding).L.setText(String.valueOf(coasterMeasureData.getSuggestedDrinkingWaterVolume()));
        // Truncation to int means any ratio under 0.01 counts as 0 and shows the empty bottle.
        int completionDegree = (int) (coasterMeasureData.getCompletionDegree() * 100);
        int i = R.drawable.img_bottle_0;
        // Picks one of ten 10-point bands, e.g. 45 falls in the ≤50 band and shows img_bottle_5,
        // and anything over 90 shows img_bottle_10.
        if (completionDegree != 0) {
            if (completionDegree <= 10) {
                i = R.drawable.img_bottle_1;
            } else if (completionDegree <= 20) {
                i = R.drawable.img_bottle_2;
            } else if (completionDegree <= 30) {
                i = R.drawable.img_bottle_3;
            } else if (completionDegree <= 40) {
                i = R.drawable.img_bottle_4;
            } else if (completionDegree <= 50) {
                i = R.drawable.img_bottle_5;
            } else if (completionDegree <= 60) {
                i = R.drawable.img_bottle_6;
            } else if (completionDegree <= 70) {
                i = R.drawable.img_bottle_7;
            } else if (completionDegree <= 80) {
                i = R.drawable.img_bottle_8;
            } else if (completionDegree <= 90) {
                i = R.drawable.img_bottle_9;
            } else if (completionDegree > 90) {
                i = R.drawable.img_bottle_10;
            }
        }
        ((ActivityCoasterBinding) this.binding).A.setImageResource(i);
        // With records, the list is shown, B is hidden and M shows the count. With none, the list
        // is hidden and B is shown, and records keeps whatever it held before.
        if (!coasterMeasureData.getDrinkWaterRecordList().isEmpty()) {
            ((ActivityCoasterBinding) this.binding).D.setVisibility(0);
            ((ActivityCoasterBinding) this.binding).B.setVisibility(8);
            ((ActivityCoasterBinding) this.binding).M.setText(String.valueOf(coasterMeasureData.getDrinkWaterRecordList().size()));
            // Refills the shared list in place so the adapter sees the new items.
            this.records.clear();
            this.records.addAll(coasterMeasureData.getDrinkWaterRecordList());
            this.waterAdapter.notifyDataSetChanged();
            return;
        }
        ((ActivityCoasterBinding) this.binding).D.setVisibility(8);
        ((ActivityCoasterBinding) this.binding).B.setVisibility(0);
    }

    /**
     * The response content is not checked; any emission reloads the current day.
     */
    public final void handleSetDrinkWaterTargetSuccess(JsonResponse jsonResponse) {
        this.viewModel.loadCoasterDay(this.day);
    }

    /**
     * When the event is delivered, the refresh spinner stops and the day's data is reloaded.
     */
    @Subscribe
    public final void onUpdateDeviceData(UpdateHomeDeviceDataEvent updateHomeDeviceDataEvent) {
        ((ActivityCoasterBinding) this.binding).I.setRefreshing(false);
        this.viewModel.loadCoasterDay(this.day);
    }

    /**
     * Removes every non-digit character, e.g. "2500ml" becomes "2500"; input with no digits
     * becomes "".
     */
    public final String digitsOnly(String str) {
        return new Regex("[^\\d]").replace(str, "");
    }
}
