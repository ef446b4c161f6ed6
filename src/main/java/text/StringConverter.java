/*
 * Contract that turns a value of type T into text.
 */
package text;

public interface StringConverter<T> {
    String toText(T value);
}
