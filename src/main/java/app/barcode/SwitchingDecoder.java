/*
 * Runs the same crop-decoding sequence as the multi-format variant, but with the single Reader
 * returned by createReader. The hints are passed on each decode call. createReader is called from
 * this constructor through initReader, so a subclass override runs before that subclass's own
 * fields are initialised. If createReader returns null, every frame yields no result.
 */
package app.barcode;

import decode.DecodeConfig;

import com.king.camera.scan.util.LogUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

/**
 * 切换解码器，在 {@link #createReader()}里返回特定的解码器
 *
 */
public abstract class SwitchingDecoder extends CropDecoder {

    public Reader reader;

    public SwitchingDecoder(DecodeConfig config) {
        super(config);
        initReader();
    }

    @Override
    public Result decodeCrop(byte[] data, int width, int height, int cropLeft, int cropTop, int cropWidth, int cropHeight) {
        // A null reader skips all work and reports no result.
        if (reader != null) {
            Result result = null;
            try {
                long start = System.currentTimeMillis();
                LuminanceSource source = new PlanarYUVLuminanceSource(
                        data, width, height, cropLeft, cropTop, cropWidth, cropHeight, false
                );

                result = decodeWith(source, tryHarder);
                // The rotated and inverted fallbacks depend on config flags; without a config only
                // the direct attempt is made.
                if (result == null && config != null) {
                    if (config.isSupportVerticalCode()) {
                        // 旋转90°重新识别
                        byte[] rotatedData = new byte[data.length];
                        for (int y = 0; y < height; y++) {
                            for (int x = 0; x < width; x++) {
                                rotatedData[x * height + height - y - 1] = data[x + y * width];
                            }
                        }

                        // The rotated image is height wide and width tall, so the size and the
                        // crop arguments are passed in swapped order.
                        LuminanceSource rotatedSource = new PlanarYUVLuminanceSource(
                                rotatedData, height, width,
                                cropTop, cropLeft, cropHeight, cropWidth,
                                false);
                        result = decodeWith(rotatedSource, config.isSupportVerticalCodeMultiDecode());
                    }

                    // 如果配置了反色识别，而且没有识别到结果
                    if (result == null && config.isSupportLuminanceInvert()) {
                        result = decodeWith(source.invert(), config.isSupportLuminanceInvertMultiDecode());
                    }
                }
                if (result != null) {
                    LogUtils.d("Found barcode in " + (System.currentTimeMillis() - start) + " ms");
                }
            } catch (Exception ex) {
            } finally {
                // Reset runs even after a swallowed exception, so the next frame starts with clean
                // reader state.
                reader.reset();
            }
            return result;
        }
        return null;
    }

    /**
     * Called once during construction, so it must not rely on fields of the subclass, which are
     * still unset then.
     */
    public abstract Reader createReader();

    /**
     * HybridBinarizer first, then GlobalHistogramBinarizer only if multiDecode is set and the
     * first pass failed; exceptions become null.
     */
    public final Result decodeWith(LuminanceSource source, boolean multiDecode) {
        Result result = null;

        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            // ignore
        }
        if (multiDecode && result == null) {
            try {
                result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (Exception e) {
                // ignore
            }
        }

        return result;
    }

    public final void initReader() {
        // Calling initReader again replaces the reader with a fresh one from createReader.
        reader = createReader();
    }


}
