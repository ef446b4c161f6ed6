package app.barcode;

import decode.DecodeConfig;

import log.Logger;

import s7.h_2;
import s7.i_2;
import s7.k_2;
import s7.n_2;

/**
 * 条码解码器，支持旋转和反色识别
 *
 */
public class MultiDecoder extends CropDecoder {

    public i_2 reader;

    /**
     * With no config there are no rotation or inversion fallbacks, only the ratio crop with
     * default hints.
     */
    public MultiDecoder() {
        this(null);
    }

    public MultiDecoder(DecodeConfig config) {
        super(config);
        initReader();
    }

    @Override
    public n_2 decodeCrop(byte[] data, int width, int height, int cropLeft, int cropTop, int cropWidth, int cropHeight) {
        n_2 result = null;
        try {
            long start = System.currentTimeMillis();
            // Hints are handed over on every call, so a change to the hints field applies from the
            // next frame.
            reader.e(hints);

            h_2 source = new k_2(
                    data, width, height, cropLeft, cropTop, cropWidth, cropHeight, false
            );
            result = decodeWith(source, tryHarder);
            // Fallback order is normal, then rotated 90 degrees, then source.e(). Each one runs
            // only if the previous found nothing.
            if (result == null && config != null) {
                if (config.isSupportVerticalCode()) {
                    byte[] rotatedData = new byte[data.length];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            rotatedData[x * height + height - y - 1] = data[x + y * width];
                        }
                    }

                    h_2 rotatedSource = new k_2(
                            rotatedData, height, width,
                            cropTop, cropLeft, cropHeight, cropWidth,
                            false);
                    result = decodeWith(rotatedSource, config.isSupportVerticalCodeMultiDecode());
                }

                if (result == null && config.isSupportLuminanceInvert()) {
                    result = decodeWith(source.e(), config.isSupportLuminanceInvertMultiDecode());
                }
            }
            if (result != null) {
                Logger.d("Found barcode in " + (System.currentTimeMillis() - start) + " ms");
            }
        } catch (Exception ex) {
            // ignore
        } finally {
            // Runs after every attempt, whether it succeeded, found nothing or threw.
            reader.b();
        }
        return result;
    }

    /**
     * Exceptions from either pass are swallowed. A null return means nothing was found.
     */
    public final n_2 decodeWith(h_2 source, boolean multiDecode) {
        n_2 result = null;
        try {
            result = reader.d(new s7.c_2(new w7.k_2(source)));
        } catch (Exception e) {
            // ignore
        }

        if (multiDecode && result == null) {
            try {
                result = reader.d(new s7.c_2(new w7.i_2(source)));
            } catch (Exception e) {
                // ignore
            }
        }

        return result;
    }

    public final void initReader() {
        // One reader is created per decoder and reused for every frame.
        reader = new i_2();
    }
}
