/*
 * Decodes a cropped luminance region with ZXing's MultiFormatReader, setting the hints before the
 * attempts. Attempts go in a fixed order: first the crop as given. Then, if the config allows, the
 * frame rotated 90 degrees with the crop arguments passed swapped. Then, if allowed, the crop with
 * its luminance inverted. Each attempt may be repeated with a global-histogram binarizer.
 * Exceptions give null, and the reader is reset after every call.
 */
package app.barcode;

import decode.DecodeConfig;

import com.king.camera.scan.util.LogUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

/**
 * 条码解码器，支持旋转和反色识别
 *
 */
public class MultiDecoder extends CropDecoder {

    public MultiFormatReader reader;

    public MultiDecoder() {
        this(null);
    }

    public MultiDecoder(DecodeConfig config) {
        super(config);
        initReader();
    }

    @Override
    public Result decodeCrop(byte[] data, int width, int height, int cropLeft, int cropTop, int cropWidth, int cropHeight) {
        Result result = null;
        try {
            long start = System.currentTimeMillis();
            // decodeWithState reuses the hints set here, so they must be in place before any
            // attempt.
            reader.setHints(hints);

            LuminanceSource source = new PlanarYUVLuminanceSource(
                    data, width, height, cropLeft, cropTop, cropWidth, cropHeight, false
            );
            result = decodeWith(source, tryHarder);
            // With no config only the direct attempt runs; the rotated and inverted fallbacks need
            // config flags.
            if (result == null && config != null) {
                if (config.isSupportVerticalCode()) {
                    byte[] rotatedData = new byte[data.length];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            // Rotates the whole frame clockwise into a height-wide, width-tall
                            // image, the same mapping the frame analyzer uses.
                            rotatedData[x * height + height - y - 1] = data[x + y * width];
                        }
                    }

                    LuminanceSource rotatedSource = new PlanarYUVLuminanceSource(
                            rotatedData, height, width,
                            cropTop, cropLeft, cropHeight, cropWidth,
                            false);
                    result = decodeWith(rotatedSource, config.isSupportVerticalCodeMultiDecode());
                }

                if (result == null && config.isSupportLuminanceInvert()) {
                    // Inversion is applied to the unrotated crop, so light codes on a dark
                    // background can be read.
                    result = decodeWith(source.invert(), config.isSupportLuminanceInvertMultiDecode());
                }
            }
            if (result != null) {
                LogUtils.d("Found barcode in " + (System.currentTimeMillis() - start) + " ms");
            }
        } catch (Exception ex) {
            // ignore
        } finally {
            // Runs in finally so the reader is reset even when an attempt threw.
            reader.reset();
        }
        return result;
    }

    /**
     * Tries HybridBinarizer first; the GlobalHistogramBinarizer pass runs only when multiDecode is
     * true and the first pass found nothing. Failures are swallowed and give null.
     */
    public final Result decodeWith(LuminanceSource source, boolean multiDecode) {
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // ignore
        }

        if (multiDecode && result == null) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (Exception e) {
                // ignore
            }
        }

        return result;
    }

    public final void initReader() {
        reader = new MultiFormatReader();
    }
}
