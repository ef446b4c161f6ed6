package picker;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import ig.i_2;

import java.io.File;

/**
 * Same behavior as GalleryCompressCallback: c() passes the output's absolute path, b() passes
 * null, and a() does nothing.
 */
public class CameraCompressCallback implements i_2 {
    public final OnKeyValueResultCallbackListener listener;

    public CameraCompressCallback(OnKeyValueResultCallbackListener call) {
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
