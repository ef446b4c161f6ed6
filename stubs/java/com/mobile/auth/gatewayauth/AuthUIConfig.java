// Stand-in for the Aliyun number-authentication (one-key login) SDK's AuthUIConfig, which no
// registry serves. It keeps the settings the app passes, under the setter's name; no auth page is
// drawn here, because the stand-in PhoneNumberAuthHelper never opens one.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each Builder setter records its argument in an ordered map and returns the builder, and create()
 * snapshots that map into a read-only config with no getters, so none of these settings reach any
 * screen, unlike the SDK, where they style the auth page.
 */
public class AuthUIConfig {
    private final Map<String, Object> values;

    /**
     * Copies the builder's map, so setters called on the same builder after create() leave this
     * config unchanged.
     */
    private AuthUIConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        /**
         * A repeated setter replaces the earlier value but keeps the key's first position in the
         * order.
         */
        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        /**
         * Setters with two arguments store them together as a two-element Object array in argument
         * order.
         */
        public Builder setAppPrivacyOne(String name, String url) {
            return put("appPrivacyOne", new Object[]{name, url});
        }

        public Builder setPrivacyBefore(String text) {
            return put("privacyBefore", text);
        }

        public Builder setPrivacyTextSize(int size) {
            return put("privacyTextSize", size);
        }

        public Builder setPrivacyMargin(int margin) {
            return put("privacyMargin", margin);
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("appPrivacyColor", new Object[]{baseColor, linkColor});
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("appPrivacyTwo", new Object[]{name, url});
        }

        public Builder setPrivacyOperatorIndex(int index) {
            return put("privacyOperatorIndex", index);
        }

        public Builder setProtocolGravity(int gravity) {
            return put("protocolGravity", gravity);
        }

        public Builder setProtocolLayoutGravity(int gravity) {
            return put("protocolLayoutGravity", gravity);
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return put("switchAccHidden", hidden);
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            return put("logBtnToastHidden", hidden);
        }

        public Builder setStatusBarUIFlag(int flag) {
            return put("statusBarUIFlag", flag);
        }

        public Builder setNavText(String text) {
            return put("navText", text);
        }

        public Builder setNavColor(int color) {
            return put("navColor", color);
        }

        public Builder setStatusBarColor(int color) {
            return put("statusBarColor", color);
        }

        public Builder setLightColor(boolean light) {
            return put("lightColor", light);
        }

        public Builder setNavReturnHidden(boolean hidden) {
            return put("navReturnHidden", hidden);
        }

        public Builder setNavReturnImgPath(String path) {
            return put("navReturnImgPath", path);
        }

        public Builder setNavReturnImgHeight(int height) {
            return put("navReturnImgHeight", height);
        }

        public Builder setNavReturnImgWidth(int width) {
            return put("navReturnImgWidth", width);
        }

        public Builder setSloganHidden(boolean hidden) {
            return put("sloganHidden", hidden);
        }

        public Builder setNumberSizeDp(int size) {
            return put("numberSizeDp", size);
        }

        public Builder setNumberTypeface(Typeface typeface) {
            return put("numberTypeface", typeface);
        }

        public Builder setCheckedImgPath(String path) {
            return put("checkedImgPath", path);
        }

        public Builder setUncheckedImgPath(String path) {
            return put("uncheckedImgPath", path);
        }

        public Builder setCheckBoxMarginTop(int margin) {
            return put("checkBoxMarginTop", margin);
        }

        public Builder setCheckBoxHeight(int height) {
            return put("checkBoxHeight", height);
        }

        public Builder setCheckBoxWidth(int width) {
            return put("checkBoxWidth", width);
        }

        public Builder setPrivacyOffsetY(int offset) {
            return put("privacyOffsetY", offset);
        }

        public Builder setPrivacyAlertIsNeedShow(boolean show) {
            return put("privacyAlertIsNeedShow", show);
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean autoLogin) {
            return put("privacyAlertIsNeedAutoLogin", autoLogin);
        }

        public Builder setPrivacyAlertBackgroundColor(int color) {
            return put("privacyAlertBackgroundColor", color);
        }

        public Builder setPrivacyAlertMaskAlpha(float alpha) {
            return put("privacyAlertMaskAlpha", alpha);
        }

        public Builder setPrivacyAlertAlignment(int gravity) {
            return put("privacyAlertAlignment", gravity);
        }

        public Builder setPrivacyAlertWidth(int width) {
            return put("privacyAlertWidth", width);
        }

        public Builder setPrivacyAlertHeight(int height) {
            return put("privacyAlertHeight", height);
        }

        /**
         * The array is stored as given, so later changes to it show in the config.
         */
        public Builder setPrivacyAlertCornerRadiusArray(int[] radii) {
            return put("privacyAlertCornerRadiusArray", radii);
        }

        public Builder setPrivacyAlertTitleTextSize(int size) {
            return put("privacyAlertTitleTextSize", size);
        }

        public Builder setPrivacyAlertTitleColor(int color) {
            return put("privacyAlertTitleColor", color);
        }

        public Builder setPrivacyAlertContentTextSize(int size) {
            return put("privacyAlertContentTextSize", size);
        }

        public Builder setPrivacyAlertContentColor(int color) {
            return put("privacyAlertContentColor", color);
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int margin) {
            return put("privacyAlertContentHorizontalMargin", margin);
        }

        public Builder setPrivacyAlertContentVerticalMargin(int margin) {
            return put("privacyAlertContentVerticalMargin", margin);
        }

        public Builder setPrivacyAlertBtnTextColor(int color) {
            return put("privacyAlertBtnTextColor", color);
        }

        public Builder setPrivacyAlertBtnWidth(int width) {
            return put("privacyAlertBtnWidth", width);
        }

        public Builder setPrivacyAlertBtnHeigth(int height) {
            return put("privacyAlertBtnHeigth", height);
        }

        public Builder setPrivacyAlertBtnTextSize(int size) {
            return put("privacyAlertBtnTextSize", size);
        }

        public Builder setPrivacyAlertBtnBackgroundImgPath(String path) {
            return put("privacyAlertBtnBackgroundImgPath", path);
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            return put("authPageActIn", new Object[]{enterAnim, exitAnim});
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            return put("authPageActOut", new Object[]{enterAnim, exitAnim});
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            return put("vendorPrivacyPrefix", prefix);
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            return put("vendorPrivacySuffix", suffix);
        }

        public Builder setPageBackgroundPath(String path) {
            return put("pageBackgroundPath", path);
        }

        public Builder setLogoImgPath(String path) {
            return put("logoImgPath", path);
        }

        public Builder setLogoWidth(int width) {
            return put("logoWidth", width);
        }

        public Builder setLogoHeight(int height) {
            return put("logoHeight", height);
        }

        public Builder setLogoOffsetY(int offset) {
            return put("logoOffsetY", offset);
        }

        public Builder setLogBtnMarginLeftAndRight(int margin) {
            return put("logBtnMarginLeftAndRight", margin);
        }

        public Builder setLogBtnBackgroundPath(String path) {
            return put("logBtnBackgroundPath", path);
        }

        public Builder setLogBtnOffsetY(int offset) {
            return put("logBtnOffsetY", offset);
        }

        public Builder setLogBtnText(String text) {
            return put("logBtnText", text);
        }

        public Builder setLogBtnTextColor(int color) {
            return put("logBtnTextColor", color);
        }

        public Builder setScreenOrientation(int orientation) {
            return put("screenOrientation", orientation);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(values);
        }
    }
}
