/*
 * Loads time-zone rules for the ThreeTen backport from a named app asset and registers them as a
 * zone rules provider. The library calls initializeProviders when this object is its installed
 * initializer.
 */
package app.assets;

import android.content.Context;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoader extends ZoneRulesInitializer {

    public final Context appContext;
    public final String assetName;

    public AssetLoader(Context context, String assetName) {
        this.appContext = context;
        this.assetName = assetName;
    }

    @Override
    public void initializeProviders() {
        InputStream inputStream = null;
        TzdbZoneRulesProvider parsed;

        try {
            inputStream = this.appContext.getAssets().open(this.assetName);
            // The provider reads the whole stream while it is being constructed, so closing the
            // stream in the finally block afterwards does not affect it.
            parsed = new TzdbZoneRulesProvider(inputStream);
        } catch (IOException e) {
            // An IOException here becomes an IllegalStateException that names the asset.
            throw new IllegalStateException(this.assetName + " missing from assets", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    // Ignored: the stream is no longer needed
                }
            }
        }

        ZoneRulesProvider.registerProvider(parsed);

    }
}
