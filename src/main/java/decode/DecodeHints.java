/*
 * Builds ZXing hint maps that all share three entries: POSSIBLE_FORMATS with a format list,
 * TRY_HARDER set to true and CHARACTER_SET set to UTF-8. Each map differs only in its format list.
 * The constants are EnumMaps shared across the program. The single-format maps are filled in their
 * own initializers through singleFormatHints, while the other four start empty and are filled by
 * the static block. Class initialization completes before outside code can read any of them.
 */
package decode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

public final class DecodeHints {
    public static final Map<DecodeHintType, Object> ALL_FORMATS_HINTS = new EnumMap<>(DecodeHintType.class);
    /**
     * Safe to call during field initialization because singleFormatHints uses only its own new map
     * and putDefaults, never another static field.
     */
    public static final Map<DecodeHintType, Object> CODE_128_HINTS = singleFormatHints(BarcodeFormat.CODE_128);
    public static final Map<DecodeHintType, Object> QR_CODE_HINTS = singleFormatHints(BarcodeFormat.QR_CODE);
    public static final Map<DecodeHintType, Object> ONE_D_HINTS = new EnumMap<>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> TWO_D_HINTS = new EnumMap<>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> PRODUCT_HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        putDefaults(ALL_FORMATS_HINTS, allFormats());
        putDefaults(ONE_D_HINTS, oneDFormats());
        putDefaults(TWO_D_HINTS, twoDFormats());
        putDefaults(PRODUCT_HINTS, productFormats());
    }
    /**
     * put replaces any existing value for the three keys and leaves other keys in the map
     * untouched. The format list is stored by reference.
     */
    public static void putDefaults(Map<DecodeHintType, Object> map, List<BarcodeFormat> formats) {
        map.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        map.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        map.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }
    public static Map<DecodeHintType,Object> singleFormatHints(BarcodeFormat format) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // The singleton list cannot be modified, so POSSIBLE_FORMATS in these maps cannot be
        // edited in place.
        putDefaults(hints, Collections.singletonList(format));
        return hints;
    }
    /**
     * Returns 17 formats in a new list on each call; this is exactly the union of the 12 from
     * oneDFormats and the 5 from twoDFormats.
     */
    public static List<BarcodeFormat> allFormats() {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.AZTEC);
        formats.add(BarcodeFormat.CODABAR);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.CODE_128);

        formats.add(BarcodeFormat.DATA_MATRIX);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.ITF);
        formats.add(BarcodeFormat.MAXICODE);


        formats.add(BarcodeFormat.PDF_417);
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.RSS_14);
        formats.add(BarcodeFormat.RSS_EXPANDED);
        formats.add(BarcodeFormat.UPC_A);

        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        return formats;
    }
    /**
     * Four formats mixing the 2D QR code with three 1D types; this map is the default hints of
     * DecodeConfig.
     */
    public static List<BarcodeFormat> productFormats(){
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.CODE_128);
        return formats;
    }
    /**
     * Twelve 1D formats, returned in a new list on each call.
     */
    public static List<BarcodeFormat> oneDFormats() {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.CODABAR);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.ITF);
        formats.add(BarcodeFormat.RSS_14);
        formats.add(BarcodeFormat.RSS_EXPANDED);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        return formats;
    }
    /**
     * Five 2D formats, returned in a new list on each call.
     */
    public static List<BarcodeFormat> twoDFormats() {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.AZTEC);
        formats.add(BarcodeFormat.DATA_MATRIX);
        formats.add(BarcodeFormat.MAXICODE);
        formats.add(BarcodeFormat.PDF_417);
        formats.add(BarcodeFormat.QR_CODE);
        return formats;
    }
}
