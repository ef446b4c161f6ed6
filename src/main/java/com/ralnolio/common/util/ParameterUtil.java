/*
 * Returns the input unchanged unless it is null or empty, which throws IllegalArgumentException
 * with the message, or "" for a null message.
 */
package com.ralnolio.common.util;

public abstract class ParameterUtil {

    public static String requireNonEmpty(String input, String errorMessage) {
        if (input == null || input.length() == 0) {
            throw new IllegalArgumentException(errorMessage == null ? "" : errorMessage);
        }
        return input;
    }
}
