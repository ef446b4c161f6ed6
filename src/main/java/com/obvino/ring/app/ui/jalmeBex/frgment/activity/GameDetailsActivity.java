/*
 * Shows one game's details from a JSON extra and starts that game on the ring after a chain of
 * permission and Bluetooth checks. The start button runs checkLocationPermission, then
 * ensureBluetoothEnabled, then requestLocationPermission. Once permission is granted and a valid
 * band is connected, the game whose gid matches this page's game id is passed to
 * GameManager.startGame. The device list from DeviceViewModel is copied into deviceList and pushed
 * to RingDeviceManager, and connectRingDevice later reads it. EventBus events control the result
 * dialog, reconnect prompts and the shared connectingGame and isBluetoothDialog flags.
 */
package com.obvino.ring.app.ui.jalmeBex.frgment.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.ui.base.BaseViewModel;
import app.databinding.BaseGameDetailBinding;
import app.dialog.BluetoothEnableDialog;
import app.dialog.ConnectRingDialog;
import app.dialog.GameSportDialog;
import app.dialog.TipsDialog;
import app.jalmebex.ui.GameManager;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.GlideImageEngine;
import app.util.GsonUtils;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.viewmodel2.DeviceViewModel;

import com.draneren.smart_ring.game.bean.GameInfoBean;
import com.draneren.smart_ring.game.bean.PlayGameStatisticBean;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.DeviceList;
import com.obvino.ring.app.mode.GameInfo;
import com.obvino.ring.app.mode.event.ConnectStateEvent;
import com.obvino.ring.app.mode.event.UpdateGameRecordEvent;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.device.RingDeviceManager;
import com.obvino.ring.app.utils.PermissionUtils;
import com.obvino.ring.app.utils.TagLayout;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;

/**
 * description:游戏详情页
 */
public final class GameDetailsActivity extends BaseActivity<BaseGameDetailBinding> {

    /**
     * Kotlin-style companion holder, so callers can use GameDetailsActivity.Companion.start.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        /**
         * The "gameInfo" key must match the one initViews reads, where the string is parsed by
         * Gson as a GameInfo JSON object.
         */
        public final void start(Context context, String info) {
            Intent intent = new Intent(context, GameDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("gameInfo", info);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Static form of Companion.start, as the home page calls it.
     */
    public static void start(Context context, String info) {
        Companion.start(context, info);
    }

    /**
     * Set only in initViews from the intent extra; getGameInfo throws if it is still null.
     */
    public GameInfo gameInfo;
    public DeviceViewModel deviceViewModel;
    /**
     * Set true once startGame has been called and reset in onResume, so a second grant callback
     * cannot start the game twice while this page stays in front.
     */
    public boolean connectingGame;
    /**
     * Set while a ring prompt is pending or being handled, so repeated code 1005 events do not
     * reopen the flow; cleared on connect, cancel, successful Bluetooth enable or event code
     * 10000.
     */
    public boolean isBluetoothDialog;
    /**
     * Holds a copy of the latest device list so connectRingDevice can pick a device without
     * re-querying the view model.
     */
    public List<DeviceList> deviceList = new ArrayList<>();
    public final ActivityResultLauncher<Intent> bluetoothEnableLauncher;

    public GameDetailsActivity() {
        // Result of the system "enable Bluetooth" request
        bluetoothEnableLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // -1 is Activity.RESULT_OK; a cancelled prompt does nothing, while an accepted one
            // re-checks the adapter and continues to requestLocationPermission either way.
            if (result.getResultCode() == -1) {
                if (!PermissionUtils.isBluetoothEnabled(this)) {
                    ToastUtils.show(getString(R.string.permission_bluetooth));
                } else {
                    isBluetoothDialog = false;
                }
                requestLocationPermission();
            }
        });
    }

    public final GameInfo getGameInfo() {
        GameInfo gameInfo = this.gameInfo;
        if (gameInfo != null) {
            return gameInfo;
        }
        // Throws Kotlin's UninitializedPropertyAccessException, so the return after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
        return null;
    }

    public final void setGameInfo(GameInfo info) {
        this.gameInfo = info;
    }

    /**
     * Rebuilds the tag row from scratch; a null list leaves existing views untouched, while an
     * empty list clears them.
     */
    public final void addTagViews(List<String> tags, TagLayout tagLayout) {
        if (tags == null) {
            return;
        } else {
            tagLayout.removeAllViews();
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: each tag is as wide as its text and
            // fills the row height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
            int index = 0;
            for (int size = tags.size(); index < size; ++index) {
                String tagItem = tags.get(index);
                TextView tagView = new TextView(this);
                tagView.setTextColor(this.getResources().getColor(R.color.color_6D3D11, null));
                tagView.setTextSize(12.0F);
                tagView.setBackgroundResource(R.drawable.bg_fff6eb_ffead1_gradient_radius_r2);
                // 17 is Gravity.CENTER.
                tagView.setGravity(17);
                // 8 dp horizontal and 0 dp vertical padding, converted per screen density; one
                // shared params object is reused for every tag.
                int paddingHorizontal = DensityUtils.dpToPx(this, 8.0F);
                int paddingVertical = DensityUtils.dpToPx(this, 0.0F);
                tagView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                tagView.setText(tagItem);
                tagLayout.addView(tagView, params);
            }
        }

    }

    public final void bindGameDetails() {
        if (this.getGameInfo() != null) {
            GlideImageEngine.getInstance().loadImage(this, this.getGameInfo().getCoverImageUrl(), this.binding.coverImage);
            this.binding.briefText.setText(this.getGameInfo().getBrief());
            this.binding.nameText.setText(this.getGameInfo().getName());
            this.binding.detailsText.setText(this.getGameInfo().getDetails());
            // Calorie value is shown with a " kcal" suffix, e.g. 120 becomes "120 kcal".
            this.binding.calorieText.setText(this.getGameInfo().getCalorie() + " kcal");
            List<String> tags = this.getGameInfo().getTags();
            TagLayout detailTags = this.binding.detailTags;
            this.addTagViews(tags, detailTags);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_detalis;
    }

    @Override
    public void initViews() {
        Intent intent = this.getIntent();
        // Only a non-empty extra is parsed; otherwise gameInfo stays null and the getGameInfo call
        // in bindGameDetails throws.
        if (intent != null && !StringUtils.isNullOrEmpty(intent.getStringExtra("gameInfo"))) {
            Object info = GsonUtils.fromJson(intent.getStringExtra("gameInfo"), GameInfo.class);
            this.setGameInfo((GameInfo) info);
        }

        this.bindGameDetails();
        ViewModel viewModel = BaseViewModel.createViewModel(this, DeviceViewModel.class);
        this.deviceViewModel = (DeviceViewModel) viewModel;

        // Observed before loadDeviceList so the first result reaches handleDeviceList.
        LiveData data = this.deviceViewModel.getDeviceListLiveData();
        if (data != null) {
            data.observe(this, list -> this.handleDeviceList((List<DeviceList>) list));
        }

        this.deviceViewModel.loadDeviceList();
    }

    @Override
    public void initListeners() {
        // Entry point of the start chain; each later step runs only from the previous step's
        // callback.
        this.binding.startGameButton.setOnClickListener(view -> GameDetailsActivity.this.checkLocationPermission());
    }

    @Override
    public void initLoginFlow() {
        this.initToolbar("", this.getString(R.string.game_detalis), "", true);
        GameManager gameManager = GameManager.Companion.getInstance();
        Intrinsics.checkNotNull(gameManager);
        // A non-empty cached game list lets GameManager configure the game at once; a null or
        // empty list triggers loadGames instead.
        if (gameManager.getGameList2() != null) {
            gameManager = GameManager.Companion.getInstance();
            Intrinsics.checkNotNull(gameManager);
            if (gameManager.getGameList2().size() > 0) {
                gameManager = GameManager.Companion.getInstance();
                Intrinsics.checkNotNull(gameManager);
                gameManager.configureGame(this);
                return;
            }
        }

        gameManager = GameManager.Companion.getInstance();
        Intrinsics.checkNotNull(gameManager);
        gameManager.loadGames(this);
    }

    /**
     * Without location permission, a consent dialog is shown first, and only Agree continues;
     * Refuse ends the chain silently.
     */
    public final void checkLocationPermission() {
        if (!PermissionUtils.isLocationGranted(this)) {
            TipsDialog.createFull(this, this.getString(R.string.permission_title), this.getString(R.string.loction_info), this.getString(R.string.loction_content_device), this.getString(R.string.agree), this.getString(R.string.refuse), new TipsDialog.TipsListener() {
                @Override
                public void onConfirm() {
                    GameDetailsActivity.this.ensureBluetoothEnabled();
                }

                @Override
                public void onCancel() {
                }
            }).show();
        } else {
            this.ensureBluetoothEnabled();
        }

    }

    public final void ensureBluetoothEnabled() {
        // On API 31 and above the runtime Bluetooth permission must be held before the enable
        // prompt is launched; on older versions the prompt is launched directly.
        if (!PermissionUtils.isBluetoothEnabled(this)) {
            if (Build.VERSION.SDK_INT >= 31) {
                if (!PermissionUtils.isBluetoothConnectGranted(this)) {
                    PermissionUtils.create("android.permission.BLUETOOTH_SCAN").setRequestCallback(new PermissionUtils.RequestResultCallback() {
                        @Override
                        public void onGranted2(List<String> permissions) {
                            // The enable intent's result comes back through
                            // bluetoothEnableLauncher, which then calls requestLocationPermission.
                            GameDetailsActivity.this.bluetoothEnableLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                        }

                        @Override
                        public void onDenied2(List<String> permissions, List<String> doNotAskAgainPermissions) {
                            ToastUtils.show(GameDetailsActivity.this.getString(R.string.permission_bluetooth_storage));
                        }
                    }).request();
                } else {
                    this.bluetoothEnableLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                }
            } else {
                this.bluetoothEnableLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
            }
        } else {
            // Adapter already on: skip the enable prompt.
            this.requestLocationPermission();
        }

    }

    public final void requestLocationPermission() {
        PermissionUtils.create("android.permission-group.LOCATION").setRequestCallback(new PermissionUtils.RequestResultCallback() {
            @Override
            public void onGranted2(List<String> permissions) {
                if (GameDetailsActivity.this.connectingGame) {
                    return;
                }
                RingDeviceManager instanceSdk = RingDeviceManager.Companion.peekInstance();
                // Yields null when no manager instance exists; checkNotNull then throws.
                Boolean hasValidBand = instanceSdk != null ? instanceSdk.hasValidBand() : null;
                Intrinsics.checkNotNull(hasValidBand);
                if (hasValidBand) {
                    RingDeviceManager current = RingDeviceManager.Companion.peekInstance();
                    // Only an explicit FALSE counts as disconnected; a null connection state falls
                    // through to starting the game.
                    if (current != null && Boolean.FALSE.equals(current.isConnectedSafe())) {
                        // Ring not connected: ask the user to connect it first
                        GameDetailsActivity.this.isBluetoothDialog = true;
                        new ConnectRingDialog(GameDetailsActivity.this, GameDetailsActivity.this.getString(R.string.connect_ring_game), new ConnectRingDialog.ConnectRingListener() {
                            @Override
                            public void onConnect() {
                                GameDetailsActivity.this.isBluetoothDialog = false;
                                GameDetailsActivity.this.connectRingDevice();
                            }

                            @Override
                            public void onCancel() {
                                GameDetailsActivity.this.isBluetoothDialog = false;
                            }
                        }).show();
                    } else {
                        GameManager gameManager = GameManager.Companion.getInstance();
                        // A null or empty game list ends the flow without any message.
                        List<GameInfoBean> gameList = gameManager != null ? gameManager.getGameList2() : null;
                        if (gameList != null && !gameList.isEmpty()) {
                            GameInfoBean gameInfo = null;
                            for (int i = 0, size = gameList.size(); i < size; i++) {
                                // If no gid matches, gameInfo stays null and no game is
                                // started.
                                if (gameList.get(i).gid == GameDetailsActivity.this.getGameInfo().getGameId()) {
                                    gameInfo = gameList.get(i);
                                    break;
                                }
                            }
                            if (gameInfo == null) {
                                return;
                            }
                            GameManager manager = GameManager.Companion.getInstance();
                            if (manager != null) {
                                Intrinsics.checkNotNull(gameInfo);
                                manager.startGame(GameDetailsActivity.this, gameInfo);
                            }
                            // Set after startGame so onBluetoothDisconnectEvent knows a game was
                            // in progress.
                            GameDetailsActivity.this.connectingGame = true;
                        }
                    }
                } else {
                    // Reached when hasValidBand is false.
                    BluetoothEnableDialog dialog = new BluetoothEnableDialog(GameDetailsActivity.this);
                    dialog.show();
                }
            }

            @Override
            public void onDenied2(List<String> permissions, List<String> doNotAskAgainPermissions) {
                ToastUtils.show(GameDetailsActivity.this.getString(R.string.permission_bluetooth_storage));
            }
        }).request();
    }

    /**
     * The incoming list is copied, not kept, so later changes in the view model do not alter this
     * page's copy. When it is non-empty the manager gets the incoming list; when empty it gets
     * this page's now-empty list.
     */
    public final void handleDeviceList(List<DeviceList> deviceList) {
        LogUtils.logError("kaia", "------deviceList----->" + deviceList.size());
        RingDeviceManager instanceSdk;
        if (!deviceList.isEmpty()) {
            this.deviceList.clear();
            this.deviceList.addAll(deviceList);
            instanceSdk = RingDeviceManager.Companion.peekInstance();
            if (instanceSdk != null) {
                instanceSdk.setDeviceList(deviceList);
            }
        } else {
            this.deviceList.clear();
            instanceSdk = RingDeviceManager.Companion.peekInstance();
            if (instanceSdk != null) {
                instanceSdk.setDeviceList(this.deviceList);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RingDeviceManager instanceSdk = RingDeviceManager.Companion.peekInstance();
        if (instanceSdk != null) {
            // Clears any loading dialog the shared manager is showing when this page goes away.
            instanceSdk.clearLoadingDialog();
        }

    }

    @Subscribe
    public final void onGameRecord(UpdateGameRecordEvent event) {
        GameManager gameManager = GameManager.Companion.getInstance();
        PlayGameStatisticBean playGameStatisticBean;
        if (gameManager != null) {
            playGameStatisticBean = gameManager.getLastGameStatistic();
        } else {
            playGameStatisticBean = null;
        }

        Dialog dialog = playGameStatisticBean != null ? (Dialog) (new GameSportDialog(this, playGameStatisticBean)) : null;
        // Totals are cast to int before comparing, so a value like 0.6 calories truncates to 0 and
        // no dialog is shown; both totals must be at least 1.
        if (playGameStatisticBean != null && (int) playGameStatisticBean.getTotalCalories() > 0 && (int) playGameStatisticBean.getTotalPlayTime() > 0 && dialog != null) {
            dialog.show();
        }

    }

    @Subscribe
    public final void onBluetoothDisconnectEvent(ConnectStateEvent event) {
        LogUtils.logError("kaia", "----event---->" + event.getCode() + "----isBluetoothDialog--->" + this.isBluetoothDialog);
        // The loading indicator is dismissed for every connection event, whatever its code.
        this.dismissLoading();
        if (event.getCode() == 10000) {
            this.isBluetoothDialog = false;
        } else if (!this.isBluetoothDialog && event.getCode() == 1005) {
            this.isBluetoothDialog = true;
            RingDeviceManager instanceSdk = RingDeviceManager.Companion.peekInstance();
            if (instanceSdk != null) {
                instanceSdk.disconnect();
            }

            // During a started game a separate connect dialog activity is opened; otherwise the
            // whole permission chain is restarted to reconnect.
            if (this.connectingGame) {
                this.launchActivity(GameConnectDialogActivity.class, (Bundle) null);
                instanceSdk = RingDeviceManager.Companion.peekInstance();
                if (instanceSdk != null) {
                    instanceSdk.clearLoadingDialog();
                }
            } else {
                this.checkLocationPermission();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this page allows a new start, and the device list is reloaded so deviceList
        // stays current.
        this.connectingGame = false;
        if (this.deviceViewModel == null) {
            // deviceViewModel is created in initViews; reaching here without it throws.
            Intrinsics.throwUninitializedPropertyAccessException("deviceViewModel");
        }

        this.deviceViewModel.loadDeviceList();
    }

    public final void connectRingDevice() {
        int i = 0;

        // Only the first valid entry of device type 1, 2 or 3 is used; the loop breaks after it
        // even when no manager instance exists, and no other device is tried.
        for (int size = this.deviceList.size(); i < size; ++i) {
            if (this.deviceList.get(i).getValid() && (this.deviceList.get(i).getDeviceType() == 1 || this.deviceList.get(i).getDeviceType() == 2 || this.deviceList.get(i).getDeviceType() == 3)) {
                RingDeviceManager instanceSdk = RingDeviceManager.Companion.peekInstance();
                if (instanceSdk != null) {
                    String deviceMac = this.deviceList.get(i).getDeviceMac();
                    String deviceName = this.deviceList.get(i).getDeviceName();
                    // The current time, formatted by DateUtils, is passed along with the MAC and
                    // name.
                    String time = DateUtils.formatDate(new Date());
                    instanceSdk.connectDevice(this, deviceMac, deviceName, time, true, result -> {
                        String message = (String) result;
                        LogUtils.logError("kaia", "-------->" + message);
                        // The callback reports "true" on success; any other string is shown to the
                        // user as a toast.
                        if (!"true".equals(message)) {
                            ToastUtils.show(message);
                        }
                        return Unit.INSTANCE;
                    });
                }
                break;
            }
        }

    }
}
