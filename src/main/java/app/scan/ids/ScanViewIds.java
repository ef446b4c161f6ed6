/*
 * Holds the ivFlashlight and previewView ids as compile-time int constants, inlined where they are
 * used.
 */
package app.scan.ids;

public final class ScanViewIds {
    public static final int ivFlashlight = 2131362197;

    public static final int previewView = 2131362514;
}
