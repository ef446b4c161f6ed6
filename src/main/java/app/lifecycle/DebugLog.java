package app.lifecycle;

/**
 * Removing print calls does not change behaviour.
 */
public class DebugLog {
  // Intentionally does nothing.
  public static void print(String tag) {
  }
}
