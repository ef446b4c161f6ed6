/*
 * Three int view ids; as compile-time constants, callers inline their values.
 */
package app.refresh.ids;

public final class ClassicsIds {
    public static final int srl_classics_arrow = 2131362763;
    public static final int srl_classics_progress = 2131362765;
    public static final int srl_classics_title = 2131362766;
}
