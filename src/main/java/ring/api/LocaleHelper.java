/*
 * Reports locale flags: isOverseas is fixed at false, and isEnglishLocale is true only when the
 * stored "locale" object exists and its language is "en".
 */
package ring.api;

import app.util.SpHelper;

import java.util.Locale;

public class LocaleHelper {
    /**
     * 判断是否是国外版本
     */
    public static boolean isOverseas() {
        return false;
    }

    public static boolean isEnglishLocale() {
        Locale locale = (Locale) SpHelper.getInstance().getObject("locale");
        return locale != null && locale.getLanguage().equals(Locale.ENGLISH.toString());
    }
}
