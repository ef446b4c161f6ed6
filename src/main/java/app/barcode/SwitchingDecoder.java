package app.barcode;

import decode.DecodeConfig;

import log.Logger;

import s7.h_2;
import s7.k_2;
import s7.l_2;
import s7.n_2;

import w7.i_2;

/**
 * 切换解码器，在 {@link #createReader()}里返回特定的解码器
 *
 */
public abstract class SwitchingDecoder extends CropDecoder {

    public l_2 reader;

    public SwitchingDecoder(DecodeConfig config) {
        super(config);
        // Runs inside the constructor, so createReader is called before subclass fields are
        // initialised. It must not depend on them.
        initReader();
    }

    @Override
    public n_2 decodeCrop(byte[] data, int width, int height, int cropLeft, int cropTop, int cropWidth, int cropHeight) {
        // Without a reader every frame yields null.
        if (reader != null) {
            n_2 result = null;
            // Any exception ends the attempts; the result found so far, usually null, is returned.
            try {
                long start = System.currentTimeMillis();
                h_2 source = new k_2(
                        data, width, height, cropLeft, cropTop, cropWidth, cropHeight, false
                );

                result = decodeWith(source, tryHarder);
                // Fallbacks need a config and run in order: normal, rotated, then source.e().
                if (result == null && config != null) {
                    if (config.isSupportVerticalCode()) {
                        // 旋转90°重新识别
                        byte[] rotatedData = new byte[data.length];
                        for (int y = 0; y < height; y++) {
                            for (int x = 0; x < width; x++) {
                                // Same clockwise rotation as the frame analyzer. The rotated frame
                                // has its width and height swapped.
                                rotatedData[x * height + height - y - 1] = data[x + y * width];
                            }
                        }

                        // The frame size and the crop values are passed with left/top and
                        // width/height swapped.
                        h_2 rotatedSource = new k_2(
                                rotatedData, height, width,
                                cropTop, cropLeft, cropHeight, cropWidth,
                                false);
                        result = decodeWith(rotatedSource, config.isSupportVerticalCodeMultiDecode());
                    }

                    // 如果配置了反色识别，而且没有识别到结果
                    if (result == null && config.isSupportLuminanceInvert()) {
                        result = decodeWith(source.e(), config.isSupportLuminanceInvertMultiDecode());
                    }
                }
                if (result != null) {
                    Logger.d("Found barcode in " + (System.currentTimeMillis() - start) + " ms");
                }
            } catch (Exception ex) {
            } finally {
                // Runs after every attempt, whether it succeeded, found nothing or threw.
                reader.b();
            }
            return result;
        }
        return null;
    }

    public abstract l_2 createReader();

    /**
     * Exceptions from either pass are swallowed, so null means both passes failed.
     */
    public final n_2 decodeWith(h_2 source, boolean multiDecode) {
        n_2 result = null;

        try {
            result = reader.a(new s7.c_2(new w7.k_2(source)), hints);
        } catch (Exception e) {
            // ignore
        }
        // The second pass costs another decode, so it runs only when asked for and the first pass
        // found nothing.
        if (multiDecode && result == null) {
            try {
                result = reader.a(new s7.c_2(new i_2(source)), hints);
            } catch (Exception e) {
                // ignore
            }
        }

        return result;
    }

    public final void initReader() {
        reader = createReader();
    }


}
