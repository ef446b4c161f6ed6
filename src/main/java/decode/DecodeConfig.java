/*
 * Mutable settings for barcode decoding: the ZXing hint map, flags for multi-decode, vertical
 * codes and inverted luminance, and the geometry of the analysis area (explicit rectangle,
 * full-area flag, ratio and pixel offsets). Setters return this, so calls can be chained. The
 * public fields can also be written directly, which is the only way to change the flags and the
 * rectangle. Nothing here validates or applies the values; readers of the config decide their
 * meaning.
 */
package decode;

import android.graphics.Rect;

import java.util.Map;

import com.google.zxing.DecodeHintType;

public class DecodeConfig {
    /**
     * Enabled by default; there is no setter, so turning it off means writing the field.
     */
    public boolean isMultiDecode = true;
    /**
     * 是否支持竖向码 默认false
     */
    public boolean isSupportVerticalCode;
    /**
     * Defaults to false like the other uncommented booleans, since Java zeroes unset fields.
     */
    public boolean isSupportVerticalCodeMultiDecode;
    /**
     * 是否支持反色码 默认false
     */
    public boolean isSupportLuminanceInvert;
    public boolean isSupportLuminanceInvertMultiDecode;
    /**
     * 自定义识图分析区域
     */
    public Rect analyzeAreaRect;
    /**
     * Starts as the very same map object as DecodeHints.PRODUCT_HINTS. Entries changed through
     * getHints() are therefore seen by that constant and by every other config still holding the
     * default.
     */
    public Map<DecodeHintType, Object> hints = DecodeHints.PRODUCT_HINTS;
    /**
     * 是否扫描全区域 默认false
     */
    public boolean isFullAreaScan ;
    /**
     * 分析区域比率 默认为0.8
     */
    public float areaRectRatio = (float) 0.8;
    /**
     * 分析区域垂直偏移量 默认为0
     */
    public int areaRectVerticalOffset;
    /**
     * 分析区域水平偏移量 默认为0
     */
    public int areaRectHorizontalOffset;

    /**
     * Null unless the public field is assigned, because there is no setter for it.
     */
    public Rect getAnalyzeAreaRect() {
        return analyzeAreaRect;
    }

    /**
     * Stores the caller's map reference without copying, so later changes to that map show up
     * here.
     */
    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public boolean isMultiDecode() {
        return isMultiDecode;
    }

    public boolean isSupportVerticalCode() {
        return isSupportVerticalCode;
    }

    public boolean isSupportVerticalCodeMultiDecode() {
        return isSupportVerticalCodeMultiDecode;
    }

    public boolean isSupportLuminanceInvert() {
        return isSupportLuminanceInvert;
    }

    public boolean isSupportLuminanceInvertMultiDecode() {
        return isSupportLuminanceInvertMultiDecode;
    }

    public boolean isFullAreaScan() {
        return isFullAreaScan;
    }

    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        isFullAreaScan = fullAreaScan;
        return this;
    }

    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    public DecodeConfig setAreaRectRatio(float areaRectRatio) {
        this.areaRectRatio = areaRectRatio;
        return this;
    }

    public int getAreaRectVerticalOffset() {
        return areaRectVerticalOffset;
    }

    public DecodeConfig setAreaRectVerticalOffset(int areaRectVerticalOffset) {
        this.areaRectVerticalOffset = areaRectVerticalOffset;
        return this;
    }

    public int getAreaRectHorizontalOffset() {
        return areaRectHorizontalOffset;
    }

    public DecodeConfig setAreaRectHorizontalOffset(int areaRectHorizontalOffset) {
        this.areaRectHorizontalOffset = areaRectHorizontalOffset;
        return this;
    }

    @Override
    public String toString() {
        // The hints map is printed through its own toString, so the output lists every hint key
        // and value.
        return "DecodeConfig{" +
                "hints=" + hints +
                ", isMultiDecode=" + isMultiDecode +
                ", isSupportLuminanceInvert=" + isSupportLuminanceInvert +
                ", isSupportLuminanceInvertMultiDecode=" + isSupportLuminanceInvertMultiDecode +
                ", isSupportVerticalCode=" + isSupportVerticalCode +
                ", isSupportVerticalCodeMultiDecode=" + isSupportVerticalCodeMultiDecode +
                ", analyzeAreaRect=" + analyzeAreaRect +
                ", isFullAreaScan=" + isFullAreaScan +
                ", areaRectRatio=" + areaRectRatio +
                ", areaRectVerticalOffset=" + areaRectVerticalOffset +
                ", areaRectHorizontalOffset=" + areaRectHorizontalOffset +
                '}';
    }
}
