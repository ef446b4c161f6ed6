/*
 * Seven int resource ids in one consecutive run, kept as compile-time constants that javac copies
 * into every class that uses them.
 */
package app.refresh.ids;

public final class FooterStringIds {
    public static final int srl_footer_failed = 2131886742;
    public static final int srl_footer_finish = 2131886743;
    public static final int srl_footer_loading = 2131886744;
    public static final int srl_footer_nothing = 2131886745;
    public static final int srl_footer_pulling = 2131886746;
    public static final int srl_footer_refreshing = 2131886747;
    public static final int srl_footer_release = 2131886748;
}
