/*
 * Shows its image cropped to a circle. Each image setter passes the new content to the base class,
 * keeps a Bitmap of it (drawables go through drawableToBitmap) and calls init to build a clamping
 * BitmapShader. onDraw then scales and centres that shader to the view and fills one circle with
 * it. onDraw does not call the base class, so the circle is all that gets drawn.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {

    public Bitmap bitmap;
    public Paint paint;
    public BitmapShader shader;

    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        init();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        init();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        init();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // A null URI clears the bitmap. init then keeps the previous shader, but onDraw returns
        // early and draws nothing.
        bitmap = uri != null ? drawableToBitmap(getDrawable()) : null;
        init();
    }

    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable has no intrinsic size, so its colour is painted into a 2 by 2
                // bitmap that the shader matrix later scales up.
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                // A drawable without a positive intrinsic size makes createBitmap throw. The catch
                // turns that into a null bitmap, and onDraw then draws nothing.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void init() {
        if (bitmap == null) {
            return;
        }
        // CLAMP repeats the edge pixels wherever the circle reaches past the scaled bitmap.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null || shader == null || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
            return;
        }
        // init shader
        updateShaderMatrix();
        paint.setShader(shader);
        float radius = Math.min(getWidth() / 2.0f, getHeight() / 2.0f);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, paint);
    }

    public final void updateShaderMatrix() {
        if (bitmap == null) {
            return;
        }
        int bSize = Math.min(getWidth(), getHeight());
        if (bSize == 0) {
            return; // view isn't ready yet try again later
        }
        // When the bitmap already matches bSize in a square view, the shader keeps its previous matrix.
        if (bSize != bitmap.getWidth() || bSize != bitmap.getHeight() || getWidth() != getHeight()) {
            Matrix matrix = new Matrix();
            // The scale comes from the bitmap width alone. In a 200 by 300 view, a 100 by 50
            // bitmap is scaled by 2 to 200 by 100 and moved down by (300 - 100) / 2 = 100. The
            // clamped edge rows fill the rest of the circle.
            float scale = bSize / (float) bitmap.getWidth();
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2.0f,
                    (getHeight() - bitmap.getHeight() * scale) / 2.0f);
            shader.setLocalMatrix(matrix);
        }
    }
}
