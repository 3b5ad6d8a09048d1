/*
 * Builds the app's Picasso instance with its own disk-cached OkHttp client. createPicasso takes
 * the injected connection specs and calls createDownloader, which makes a cache directory under
 * the app cache dir, sizes it with computeCacheSize and wraps an OkHttp client in an
 * OkHttp3Downloader. The Picasso builder then attaches that downloader with logging off and a
 * listener that drops load errors.
 */
package com.pelletix.us.AfibTogether.di;

import android.content.Context;
import android.net.Uri;
import android.os.StatFs;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

@Module(includes = OkHttpModule.class)
public class PicassoModule {
    private final Context appContext;

    public PicassoModule(Context context) {
        // Keeping the application context means the singleton Picasso does not hold on to a
        // shorter-lived context passed in.
        this.appContext = context.getApplicationContext();
    }

    private File getPicassoCacheDir(Context context) {
        File cache = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cache.exists()) {
            cache.mkdirs();
        }

        return cache;
    }

    private long computeCacheSize(File cacheDir) {
        long size = 5242880L;

        try {
            StatFs statFs = new StatFs(cacheDir.getAbsolutePath());

            long availableBytes = statFs.getBlockCountLong() *
                    statFs.getBlockSizeLong();

            // Takes one fiftieth of the filesystem's total size (block count times block size).
            // For example, 32 GiB gives 687194767 bytes before the clamp below.
            size = availableBytes / 50;
        } catch(IllegalArgumentException e) {
            // do nothing
        }

        // Clamps the size to between 5 MiB and 50 MiB. The 32 GiB case ends at 52428800, a 100 MiB
        // filesystem (2097152) rises to 5242880, and the StatFs failure path stays at 5242880.
        return Math.max(Math.min(size, 52428800L), 5242880L);
    }

    private OkHttp3Downloader createDownloader(List<ConnectionSpec> connectionSpecs) {
        File cache = getPicassoCacheDir(appContext);
        long cacheSize = computeCacheSize(cache);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectionSpecs(connectionSpecs)
                .cache(new Cache(cache, cacheSize));

        OkHttpModule.configureTls(builder);
        return new OkHttp3Downloader(builder.build());
    }

    private static void onLoadFailed(Picasso picasso, Uri uri, Exception e) {
        // Image load failures are ignored.
    }

    @Provides
    @Singleton
    Picasso createPicasso(List<ConnectionSpec> connectionSpecs) {
        return new Picasso.Builder(appContext)
                .downloader(createDownloader(connectionSpecs))
                .loggingEnabled(false)
                .listener(PicassoModule::onLoadFailed)
                .build();
    }
}
