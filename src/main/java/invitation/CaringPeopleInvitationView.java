package invitation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.king.zxing.util.CodeUtils;
import com.obvino.ring.app.R;

import app.base.LoadingDelegate;
import app.databinding.AbstractQrCodeBinding;
import app.util.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * View delegate of "share my data": a toolbar with a back button and my share code drawn as a QR
 * code.
 */
public final class CaringPeopleInvitationView extends LoadingDelegate<AbstractQrCodeBinding> {
    public final AppCompatActivity activity;

    public CaringPeopleInvitationView(AppCompatActivity activity, LifecycleOwner owner) {
        super(activity, owner);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public AbstractQrCodeBinding initBinding(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_caring_people_invitation, null, false);
    }

    public final void setTitleClickListener(String title, View.OnClickListener listener) {
        Drawable back = context.getResources().getDrawable(R.drawable.toolbar_back_img);
        // setCompoundDrawables uses the drawable's current bounds, so they are set first.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        binding.toolbar.titleText.setText(title);
        binding.toolbar.backButton.setVisibility(View.VISIBLE);
        binding.toolbar.backButton.setCompoundDrawables(back, null, null, null);
        binding.toolbar.backButton.setOnClickListener(listener);
    }

    /**
     * Encodes the share text (the scanner reads it back) as a QR bitmap.
     */
    public final void setQRCodeUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        int size = DensityUtils.dpToPx(context, 240f);
        Bitmap bitmap = CodeUtils.createQRCode(url, size);
        binding.qrCodeImage.setImageBitmap(bitmap);
        binding.qrCodeImage.setContentDescription(url);
    }
}
