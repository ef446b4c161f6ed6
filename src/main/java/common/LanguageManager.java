package common;

import java.util.Locale;

/**
 * Tells which language the game lists are shown in, from the current default locale.
 */
public final class LanguageManager {
    private static final LanguageManager INSTANCE = new LanguageManager();

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Read on every call, so a locale change shows at the next call.
     */
    public boolean isChinese() {
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }
}
