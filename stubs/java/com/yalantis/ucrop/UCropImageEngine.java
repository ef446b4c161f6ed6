// Stand-in for uCrop's com.yalantis.ucrop.UCropImageEngine as PictureSelector's fork declares it (the
// io.github.lucksiege:ucrop artifact is not served): how the cropper loads the picture.
package com.yalantis.ucrop;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<android.graphics.Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
