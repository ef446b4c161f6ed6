/*
 * Shows the user's portrait and lets them replace it with a camera shot or an album image, or save
 * the current one to the device. initViews subscribes to three view-model streams, which chain
 * into one pipeline: a picker result goes to uploadImage, the upload result goes to
 * handleUploadImageSuccess, that calls updateUserInfo, and the update result reaches
 * handleUpdateUserInfoResult, which closes the screen. The camera and album entry points check the
 * permission first, explain it in a tips dialog, request it, and on denial offer the app settings
 * page. portraitUrl is shared state: handleUserInfoResult writes it and the save action in
 * onMoreClick reads it.
 */
package com.obvino.ring.app.ui.mine.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.utils.CommonUtils;
import com.obvino.ring.app.utils.PermissionUtils;

import app.ui.base.BaseViewModel;

import app.databinding.TitleBarBinding;

import app.dialog.ImagePickDialog;
import app.dialog.PermissionDialog;
import app.dialog.TipsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import picker.PictureUtils;

import com.gyf.immersionbar.ImmersionBar;

import app.util.ImageSaver;
import app.util.LogUtils;
import app.util.ToastUtils;

import mine.MineViewModel;

public final class PhotoActivity extends BaseActivity<TitleBarBinding> implements PictureUtils.ResultListener {
    public UserInfo userInfo;
    /**
     * Assigned in initViews; the camera callbacks and onResult call it, so they depend on
     * initViews having run first.
     */
    public MineViewModel viewModel;
    /**
     * Stays empty until user info with a non-empty portrait arrives, and the save action returns
     * early while it is empty.
     */
    public String portraitUrl = "";

    /**
     * If camera permission is already held, the camera opens at once. Otherwise a full tips dialog
     * explains why it is needed, and only its confirm button starts the system request. Refusing
     * that dialog does nothing, so no permission prompt appears.
     */
    public final void openCamera2() {
        if (!PermissionUtils.isCameraGranted(this)) {
            TipsDialog.createFull(this, getString(R.string.permission_title), getString(R.string.camera_permission_hint), getString(R.string.camera_content), getString(R.string.agree), getString(R.string.refuse), new TipsDialog.TipsListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    // Requests the whole camera permission group. Denial shows
                    // showPermissionDialog with the camera icon and texts, which can lead the user
                    // to the app settings page.
                    PermissionUtils.create("android.permission-group.CAMERA").setRequestCallback(new PermissionUtils.RequestResultCallback() {
                        @Override
                        public void onDenied2(List<String> list, List<String> list1) {
                            String title = PhotoActivity.this.getString(R.string.enable_camera_permissions);
                            String content = PhotoActivity.this.getString(R.string.enable_camera_permissions_des);
                            PhotoActivity photoActivity = PhotoActivity.this;
                            photoActivity.showPermissionDialog(R.drawable.icon_camera, title, content);
                        }

                        @Override
                        public void onGranted2(List<String> list) {
                            // Same camera launch and flags as the already-granted branch below, so
                            // both paths behave alike once permission is held.
                            PictureUtils.openCameraImage(PhotoActivity.this, false, true, new PictureUtils.ResultListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onResult(ArrayList<LocalMedia> arrayList) {
                                    LogUtils.logError("camera", "---jorn----" + (arrayList != null && arrayList.get(0) != null ? arrayList.get(0).getCompressPath() : null));
                                    // Only the first returned item is used, and its compressed
                                    // path is what gets uploaded. The upload's outcome arrives
                                    // later through handleUploadImageSuccess.
                                    String compressPath = arrayList != null && arrayList.get(0) != null ? arrayList.get(0).getCompressPath() : null;
                                    PhotoActivity.this.viewModel.uploadImage(new File(String.valueOf(compressPath)));
                                }
                            });
                        }
                    }).request();
                }
            }).show();
        } else {
            PictureUtils.openCameraImage(this, false, true, new PictureUtils.ResultListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onResult(ArrayList<LocalMedia> arrayList) {
                    LogUtils.logError("camera", "---jorn----" + (arrayList != null && arrayList.get(0) != null ? arrayList.get(0).getCompressPath() : null));
                    String compressPath = arrayList != null && arrayList.get(0) != null ? arrayList.get(0).getCompressPath() : null;
                    PhotoActivity.this.viewModel.uploadImage(new File(String.valueOf(compressPath)));
                }
            });
        }
    }

    /**
     * Follows the same permission pattern as openCamera2, but for the storage group, and then
     * opens the gallery restricted to images. The activity itself is passed as the result
     * listener, so a pick lands in onResult at the end of the class.
     */
    public final void openAlbum() {
        if (!PermissionUtils.isStorageGranted(this)) {
            TipsDialog.createFull(this, getString(R.string.permission_title), getString(R.string.store_permission_hint), getString(R.string.store_content), getString(R.string.agree), getString(R.string.refuse), new TipsDialog.TipsListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    PermissionUtils.create("android.permission-group.STORAGE").setRequestCallback(new PermissionUtils.RequestResultCallback() {
                        @Override
                        public void onDenied2(List<String> list, List<String> list1) {
                            String title = PhotoActivity.this.getString(R.string.photo_album_limits);
                            String content = PhotoActivity.this.getString(R.string.photo_album_limits_hint);
                            PhotoActivity photoActivity = PhotoActivity.this;
                            photoActivity.showPermissionDialog(R.drawable.icon_photo, title, content);
                        }

                        @Override
                        public void onGranted2(List<String> list) {
                            PictureUtils.openGallery2(PhotoActivity.this, SelectMimeType.ofImage(), new ArrayList(), 1, 1, true, PhotoActivity.this);
                        }
                    }).request();
                }
            }).show();
        } else {
            PictureUtils.openGallery2(this, SelectMimeType.ofImage(), new ArrayList(), 1, 1, true, this);
        }
    }

    /**
     * Closes the screen whenever the update stream emits; the response body is not inspected, so
     * success and failure both finish.
     */
    public final void handleUpdateUserInfoResult(JsonResponse jsonResponse) {
        finish();
    }

    /**
     * Receives the string the upload stream emits and passes it as the fifth argument of
     * updateUserInfo, with zero or empty values in every other position.
     */
    public final void handleUploadImageSuccess(String str) {
        // Set the uploaded image as the user's portrait
        viewModel.updateUserInfo(0, "", 0, 0, str, "", 0);
    }

    /**
     * Stores the user info in prefs under "user_info" before touching the view. An empty portrait
     * shows the default drawable and returns without changing portraitUrl. For example, a first
     * load with no portrait leaves portraitUrl as "", so the save action stays a no-op.
     */
    public final void handleUserInfoResult(UserInfo userInfo) {
        prefs.putObject("user_info", userInfo);
        this.userInfo = userInfo;
        if (TextUtils.isEmpty(userInfo.getPortraitUrl())) {
            Glide.with(this).load(R.drawable.mine_head_default).into(this.binding.headIcon);
            return;
        }
        this.portraitUrl = userInfo.getPortraitUrl();
        Glide.with(this).load(userInfo.getPortraitUrl()).into(this.binding.headIcon);
    }

    /**
     * Shown after a permission request is denied. The negative button does nothing, and the
     * positive one opens this app's detail settings so the permission can be granted by hand.
     */
    public final void showPermissionDialog(int iconRes, String title, String content) {
        new PermissionDialog(this, iconRes, title, content, new PermissionDialog.PermissionListener() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                CommonUtils.openAppDetailSettings(PhotoActivity.this);
            }
        }).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initViews() {
        // Each stream is observed only if the view model returns a non-null LiveData. The user
        // info load starts only after all three observers are registered.
        MineViewModel mineViewModel = (MineViewModel) BaseViewModel.createViewModel(this, MineViewModel.class);
        this.viewModel = mineViewModel;
        LiveData<UserInfo> userInfoData = mineViewModel.getUserInfoData();
        if (userInfoData != null) {
            userInfoData.observe(this, this::handleUserInfoResult);
        }
        LiveData<JsonResponse> updateResultData = this.viewModel.getUpdateUserInfoData();
        if (updateResultData != null) {
            updateResultData.observe(this, this::handleUpdateUserInfoResult);
        }
        LiveData<String> uploadResultData = this.viewModel.getUploadImageData();
        if (uploadResultData != null) {
            uploadResultData.observe(this, this::handleUploadImageSuccess);
        }
        this.viewModel.loadUserInfo();
    }

    @Override
    public void initListeners() {
        PhotoActivity activity = this;
        this.binding.backIcon.setOnClickListener(view -> onBackClick(activity, view));
        this.binding.moreIcon.setOnClickListener(view -> onMoreClick(activity, view));
    }

    /**
     * Static helpers receive the activity explicitly from the lambdas in initListeners.
     */
    public static final void onBackClick(PhotoActivity activity, View view) {
        activity.finish();
    }

    /**
     * Opens the pick dialog behind the more icon. Camera and album choices go through the
     * permission flows above, and the save choice copies the currently loaded portrait.
     */
    public static final void onMoreClick(final PhotoActivity activity, View view) {
        new ImagePickDialog(activity, true, new ImagePickDialog.ImagePickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onCameraSelected() {
                activity.openCamera2();
            }

            @Override
            public void onPhotoSelected() {
                activity.openAlbum();
            }

            @Override
            public void onSavePhotoClick() {
                // Nothing has been loaded to save, so the tap is ignored.
                if (TextUtils.isEmpty(activity.portraitUrl)) {
                    return;
                }
                // Save the current portrait off the UI thread, then report the result
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ImageSaver imageSaver = new ImageSaver();
                        Context applicationContext = activity.getApplicationContext();
                        // saveImage runs on a new worker thread, and only the resulting toast is
                        // posted back through runOnUiThread.
                        final boolean saved = imageSaver.saveImage(applicationContext, activity.portraitUrl);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Picks one of two fixed messages based on the boolean that
                                // saveImage returned.
                                ToastUtils.show(saved ? "\u4fdd\u5b58\u56fe\u7247\u6210\u529f" : "\u4fdd\u5b58\u56fe\u7247\u5931\u8d25");
                            }
                        });
                    }
                }).start();
            }
        }).show();
    }

    @Override
    public void initLoginFlow() {
        // This screen's only login-flow step is setting up the immersion status bar.
        ImmersionBar.with(this).init();
    }

    /**
     * Cancelling the album picker leaves the portrait and the view model untouched.
     */
    @Override
    public void onCancel() {
    }

    /**
     * Callback for the album picker opened in openAlbum. It logs, then uploads the first item's
     * compressed path, exactly as the camera callbacks do.
     */
    @Override
    public void onResult(ArrayList<LocalMedia> arrayList) {
        StringBuilder builder = new StringBuilder();
        builder.append("---jorn----");
        builder.append(arrayList != null && arrayList.get(0) != null ? arrayList.get(0).getCompressPath() : null);
        LogUtils.logError("onResult", builder.toString());
        String compressPath = arrayList != null && arrayList.get(0) != null ? arrayList.get(0).getCompressPath() : null;
        this.viewModel.uploadImage(new File(String.valueOf(compressPath)));
    }
}
