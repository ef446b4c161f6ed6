/*
 * Fixed set of five numbered options, each holding a code and two flags; VALUES lists them in code
 * order, so VALUES[code] gives the option with that code. Only OPTION_1 sets secondary, and only
 * OPTION_2 clears primary.
 */
package codec;

public class CodeOption {

    public static final CodeOption OPTION_0 = new CodeOption(0, true, false);

    @Deprecated
    public static final CodeOption OPTION_1 = new CodeOption(1, true, true);

    public static final CodeOption OPTION_2 = new CodeOption(2, false, false);
    public static final CodeOption OPTION_3 = new CodeOption(3, true, false);
    public static final CodeOption OPTION_4 = new CodeOption(4, true, false);

    public static final CodeOption[] VALUES = new CodeOption[] {
            OPTION_0,
            OPTION_1,
            OPTION_2,
            OPTION_3,
            OPTION_4
    };

    public final int code;
    public final boolean primary;
    public final boolean secondary;

    public CodeOption(int value, boolean primary, boolean secondary) {
        this.code = value;
        this.primary = primary;
        this.secondary = secondary;
    }
}
