package codec;

/**
 * Ordered levels. next() walks VALUES by value, so VALUES must stay indexed by value, with
 * LEVEL_10A at index 10 and LEVEL_10B last.
 */
public class CodeLevel {

    public static final CodeLevel LEVEL_0 = new CodeLevel(0, false);
    public static final CodeLevel LEVEL_1 = new CodeLevel(1, true);
    public static final CodeLevel LEVEL_2 = new CodeLevel(2, false);
    public static final CodeLevel LEVEL_3 = new CodeLevel(3, true);
    public static final CodeLevel LEVEL_4 = new CodeLevel(4, false);
    public static final CodeLevel LEVEL_5 = new CodeLevel(5, true);
    public static final CodeLevel LEVEL_6 = new CodeLevel(6, false);
    public static final CodeLevel LEVEL_7 = new CodeLevel(7, true);
    public static final CodeLevel LEVEL_8 = new CodeLevel(8, false);
    public static final CodeLevel LEVEL_9 = new CodeLevel(9, true);
    public static final CodeLevel LEVEL_10A = new CodeLevel(10, false);
    public static final CodeLevel LEVEL_10B = new CodeLevel(10, true);

    public static final CodeLevel[] VALUES = new CodeLevel[] {
            LEVEL_0,
            LEVEL_1,
            LEVEL_2,
            LEVEL_3,
            LEVEL_4,
            LEVEL_5,
            LEVEL_6,
            LEVEL_7,
            LEVEL_8,
            LEVEL_9,
            LEVEL_10A,
            LEVEL_10B,
    };

    public final int value;
    public final boolean terminal;

    public CodeLevel(int value, boolean endOfLevel) {
        this.value = value;
        this.terminal = endOfLevel;
    }

    /**
     * @return true if this level's value is lower than the given one's, or equal to it while
     * this level is not terminal or is {@link #LEVEL_9}.
     */
    public boolean isLowerThan(final CodeLevel other) {
        // Equal values count as lower unless this level is terminal. LEVEL_9 is exempt, so
        // LEVEL_10A is lower than LEVEL_10B but LEVEL_10B is not lower than LEVEL_10A.
        return (value < other.value) || ((!terminal || LEVEL_9 == this) && value == other.value);
    }

    /**
     * Returns the following level, or this one if it is terminal.
     */
    public CodeLevel next() {
        // LEVEL_10A has value 10, so it moves to VALUES[11], which is LEVEL_10B. Terminal levels
        // never advance.
        return !terminal ? VALUES[value + 1] : this;
    }
}
