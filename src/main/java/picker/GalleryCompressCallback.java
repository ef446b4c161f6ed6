package picker;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import ig.i_2;

import java.io.File;

/**
 * Forwards compression results per source: the absolute path on success, or null when b() receives
 * an error. A null listener drops both.
 */
public class GalleryCompressCallback implements i_2 {
    public final OnKeyValueResultCallbackListener listener;

    public GalleryCompressCallback(OnKeyValueResultCallbackListener call) {
        listener = call;
    }

    @Override
    public void a() {

    }

    @Override
    public void b(String source, Throwable e) {
        if (listener != null) {
            listener.onCallback(source, null);
        }
    }

    @Override
    public void c(String source, File file) {
        if (listener != null) {
            listener.onCallback(source, file.getAbsolutePath());
        }
    }
}
