/*
 * Presents a bottom sheet with camera, photo-library, cancel and optional save-photo actions,
 * forwarding each tap to an ImagePickListener and then dismissing. The three-argument constructor
 * inflates the layout, sets gravity, animation and full-screen mode, and looks up the buttons. It
 * registers the dialog itself as their click listener, and onClick maps each view id to the
 * matching callback. The back key also reports a cancel through the same listener.
 */
package app.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvino.ring.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickDialog extends BaseDialog implements View.OnClickListener {
    public TextView cameraView;
    public TextView cancelView;
    public LinearLayout saveLayout;
    public TextView savePhotoView;
    public ImagePickListener listener;
    public TextView photoView;

    public interface ImagePickListener {
        void onPhotoSelected();

        void onSavePhotoClick();

        void onCameraSelected();

        void onCancel();
    }

    public ImagePickDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * openSave decides whether the save row is shown. listener2 may be null; taps then still
     * dismiss but report nothing.
     */
    public ImagePickDialog(Context context, boolean openSave, ImagePickListener listener2) {
        this(context);
        Window window;
        Intrinsics.checkNotNullParameter(context, "context");
        setContentView(R.layout.dialog_image_pick);
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setGravity(80);
        }
        if (!(window2 == null || (window = window2) == null)) {
            window.setWindowAnimations(R.style.main_menu_animStyle);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setFullScreen();
        this.listener = listener2;
        // The save button is wired only when the layout contains it, and each of the other buttons
        // is null-checked separately before wiring.
        boolean hasSaveView = true;
        this.cameraView = (TextView) findViewById(R.id.tvCamera);
        this.photoView = (TextView) findViewById(R.id.tvPhoto);
        this.cancelView = (TextView) findViewById(R.id.tvCancel);
        this.savePhotoView = (TextView) findViewById(R.id.tvSavePhoto);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llSave);
        this.saveLayout = linearLayout;
        if (linearLayout != null) {
            // 0 is VISIBLE and 8 is GONE, so when openSave is false the save row takes no space.
            linearLayout.setVisibility(openSave ? 0 : 8);
        }
        TextView textView = this.cameraView;
        if (textView != null) {
            textView.setOnClickListener(this);
        }
        TextView textView2 = this.photoView;
        if (textView2 != null) {
            textView2.setOnClickListener(this);
        }
        TextView textView3 = this.cancelView;
        if (textView3 != null) {
            textView3.setOnClickListener(this);
        }
        TextView textView4 = this.savePhotoView;
        if (textView4 == null) {
            hasSaveView = false;
        }
        if (hasSaveView) {
            textView4.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Each known button calls its callback if a listener is set, then breaks to the shared
        // dismiss below; any other id returns early and leaves the dialog open.
        switch (view.getId()) {
            case R.id.tvCamera:
                ImagePickListener imagePickListener = this.listener;
                if (imagePickListener != null) {
                    imagePickListener.onCameraSelected();
                    break;
                }
                break;
            case R.id.tvCancel:
                ImagePickListener imagePickListener2 = this.listener;
                if (imagePickListener2 != null) {
                    imagePickListener2.onCancel();
                    break;
                }
                break;
            case R.id.tvPhoto:
                ImagePickListener imagePickListener3 = this.listener;
                if (imagePickListener3 != null) {
                    imagePickListener3.onPhotoSelected();
                    break;
                }
                break;
            case R.id.tvSavePhoto:
                ImagePickListener imagePickListener4 = this.listener;
                if (imagePickListener4 != null) {
                    imagePickListener4.onSavePhotoClick();
                    break;
                }
                break;
            default:
                return;
        }

        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // 4 is KeyEvent.KEYCODE_BACK. The cancel callback fires on key down, before the superclass
        // handles the key, so the listener hears about a back press the same way it does for the
        // cancel button.
        if (keyCode == 4) {
            ImagePickListener imagePickListener = this.listener;
            if (imagePickListener != null) {
                imagePickListener.onCancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
