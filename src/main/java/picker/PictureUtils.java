/*
 * Wraps PictureSelector to open the gallery or the camera with optional uCrop cropping, Luban
 * compression and Glide image loading. openGallery2 and openCamera3 configure the selector chain,
 * plug in compressGalleryFiles or compressCameraFiles through CompressFileEngine lambdas, and
 * forward the final list to a ResultListener. CropEngine starts uCrop with the fixed options from
 * buildCropOptions and loads images with Glide. Gallery results also get missing width and height
 * filled in before they are forwarded.
 */
package picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.MediaUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

import app.util.DensityUtils;
import app.util.GlideImageEngine;

public class PictureUtils {
    /**
     * Builds a new Options object on each call, so callers can adjust it without affecting other
     * crops.
     */
    public static UCrop.Options cropOptions() {
        return PictureUtils.buildCropOptions();
    }

    public static UCrop.Options buildCropOptions() {
        UCrop.Options options = new UCrop.Options();
        // The crop frame starts square (1:1) but can be resized freely. Bottom controls and the
        // grid are hidden, and zoom is allowed up to 100 times.
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        options.setCircleDimmedLayer(false);
        options.withAspectRatio(1f, 1f);
        options.isCropDragSmoothToCenter(false);
        options.setMaxScaleMultiplier(100);
        return options;
    }

    public static void openGallery2(Context context,
                                    int selectMode,
                                    ArrayList<LocalMedia> preSelectedList,
                                    int minSelectNum,
                                    int maxSelectNum,
                                    boolean openCameraState,
                                    ResultListener resultListener) {
        // In the gallery, cropping follows openCameraState: true attaches a CropEngine and false
        // passes null.
        PictureSelector.create(context)
                .openGallery(selectMode)
                .setMaxSelectNum(maxSelectNum)
                .setCropEngine(PictureUtils.cropEngine(openCameraState))
                .setMinSelectNum(minSelectNum)
                .isFilterSizeDuration(true)
                .setSelectedData(preSelectedList)
                .setCompressEngine((CompressFileEngine) (context1, images, call) -> {
                    // The selector hands the chosen URIs and its key-value callback to Luban,
                    // which reports each file through GalleryCompressCallback.
                    compressGalleryFiles(context1, images, call);
                })
                .setImageEngine(GlideImageEngine.getInstance())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // Only entries with a zero width or height are measured. Images and
                            // videos are read from their paths; other MIME types keep their zero
                            // sizes.
                            if (media.getWidth() == 0 || media.getHeight() == 0) {
                                if (PictureMimeType.isHasImage(media.getMimeType())) {
                                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(context, media.getPath());
                                    media.setWidth(imageExtraInfo.getWidth());
                                    media.setHeight(imageExtraInfo.getHeight());
                                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(context, media.getPath());
                                    media.setWidth(videoExtraInfo.getWidth());
                                    media.setHeight(videoExtraInfo.getHeight());
                                }
                            }
                        }

                        // The same list, updated in place, is passed on.
                        resultListener.onResult(result);
                    }

                    @Override
                    public void onCancel() {
                        resultListener.onCancel();
                    }
                });
    }

    public interface ResultListener {
        void onResult(ArrayList<LocalMedia> result);

        void onCancel();
    }

    public static void compressGalleryFiles(Context context, ArrayList<Uri> images, OnKeyValueResultCallbackListener call) {
        // ignoreBy(100) makes Luban skip compressing files smaller than 100 KB.
        top.zibin.luban.Luban.with(context)
                .load(images)
                .ignoreBy(100)
                .setCompressListener(new GalleryCompressCallback(call))
                .launch();
    }

    public static void compressCameraFiles(Context context, ArrayList<Uri> images, OnKeyValueResultCallbackListener call) {
        top.zibin.luban.Luban.with(context)
                .load(images)
                .ignoreBy(100)
                .setCompressListener(new CameraCompressCallback(call))
                .launch();
    }

    public static void openCamera3(Context activity,
                                   int selectMode,
                                   boolean openCameraState,
                                   boolean isCrop,
                                   ResultListener resultListener) {
        // Unlike the gallery, isCrop selects cropping here, openCameraState goes to
        // isCameraAroundState, and result sizes are not filled in. Video thumbnails come from
        // VideoThumbnailListener.
        PictureSelector.create(activity)
                .openCamera(selectMode)
                .isCameraAroundState(openCameraState)
                .setCropEngine(cropEngine(isCrop))
                .setVideoThumbnailListener(new VideoThumbnailListener(activity))
                .setCompressEngine((CompressFileEngine) (context1, images, call) -> {
                    compressCameraFiles(context1, images, call);
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                        resultListener.onCancel();
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        resultListener.onResult(result);
                    }
                });
    }

    /**
     * Returns null when the flag is false, so no crop engine is given to the selector.
     */
    public static CropEngine cropEngine(boolean openCameraState) {
        return openCameraState ? new CropEngine() : null;
    }

    public static class CropEngine implements CropFileEngine {
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // Uses fixed options from buildCropOptions, so every crop gets the same frame, ratio
            // and zoom limits.
            UCrop.Options options = cropOptions();
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    // Bitmaps are decoded no larger than the maxWidth by maxHeight that uCrop
                    // requests. A cleared load reports null to the callback.
                    Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .override(maxWidth, maxHeight)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(Drawable errorDrawable) {
                                    if (call != null) {
                                        call.onCall(null);
                                    }
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    if (call != null) {
                                        call.onCall(resource);
                                    }
                                }
                            });

                }

                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Preview images are loaded at 375dp square, converted to pixels for this
                    // context.
                    Glide.with(context)
                            .load(url)
                            .override(DensityUtils.dp2px(context, 375.0F), DensityUtils.dp2px(context, 375.0F))
                            .into(imageView);
                }
            });
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * Camera shortcut restricted to images.
     */
    public static void openCameraImage(Context activity, boolean openCameraState, boolean isCrop, PictureUtils.ResultListener resultListener) {
        openCamera3(activity, SelectMimeType.ofImage(), openCameraState, isCrop, resultListener);
    }
}
