/*
 * Picks the rectangle of a frame to decode and passes it to the subclass's decodeCrop. The
 * constructor copies the hints, the retry flag, the crop ratio and the offsets from the config
 * once, so later changes to those config values are not seen. The full-area and analyze-rect
 * settings are read from the config on every frame.
 */
package app.barcode;

import android.graphics.Rect;

import decode.DecodeConfig;
import decode.DecodeHints;

import java.util.Map;

import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

/**
 * 裁剪解码
 *
 */
public abstract class CropDecoder extends FrameAnalyzer {

    public DecodeConfig config;

    public Map<DecodeHintType, ?> hints;
    /**
     * Passed by subclasses as the multiDecode flag, so when true a failed attempt is retried with
     * a second binarizer.
     */
    public boolean tryHarder = true;

    public float cropRatio = 0.8f;
    public int cropOffsetX = 0;
    public int cropOffsetY = 0;

    public CropDecoder(DecodeConfig config) {
        this.config = config;
        if (config != null) {
            hints = config.getHints();
            tryHarder = config.isMultiDecode();
            cropRatio = config.getAreaRectRatio();
            cropOffsetX = config.getAreaRectHorizontalOffset();
            cropOffsetY = config.getAreaRectVerticalOffset();
        } else {
            hints = DecodeHints.PRODUCT_HINTS;
        }
    }

    @Override
    public Result decode(byte[] data, int width, int height) {
        if (config != null) {
            if (config.isFullAreaScan()) {
                return decodeCrop(data, width, height, 0, 0, width, height);
            }
            Rect analyzeAreaRect = config.getAnalyzeAreaRect();
            if (analyzeAreaRect != null) {
                return decodeCrop(data, width, height, analyzeAreaRect.left, analyzeAreaRect.top, analyzeAreaRect.width(), analyzeAreaRect.height());
            }
        }

        // Centred square: for a 640x480 frame with ratio 0.8, size is 384 and the offsets are 128
        // and 48 before the configured shifts are added.
        int size = (int) (Math.min(width, height) * cropRatio);
        int offsetX = cropOffsetX + (width - size) / 2;
        int offsetY = cropOffsetY + (height - size) / 2;
        return decodeCrop(data, width, height, offsetX, offsetY, size, size);
    }

    public abstract Result decodeCrop(byte[] data, int width, int height, int cropLeft, int cropTop, int cropWidth, int cropHeight);

}
