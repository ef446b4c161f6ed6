/*
 * Holds one int resource id, assigned at class initialization, not inlined.
 */
package app.refresh.ids;

public final class ClassicsFooterIds {
    public static final int srl_classics_footer;

    static {
        srl_classics_footer = 2131558684;
    }
}
