package com.pelletix.us.AfibTogether.util;

import android.content.Context;
import android.util.Log;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

/**
 * Builds Picasso instances that download through OkHttp3Downloader.
 */
public class CustomPicasso {
    private static final String TAG = CustomPicasso.class.getSimpleName();
    private static boolean singletonCreated = false;

    /**
     * @param context Application or Activator`s context
     * @return new Picasso instance with custom Downloader
     */
    public static Picasso getNewInstance(Context context){
        // The result is separate from the Picasso singleton and from every other call's instance.
        Log.w(TAG, "-> Do not forget to call customPicasso.shutdown() to avoid memory leak");

        return new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(context))
                .build();
    }

    /**
     * @param context Application or Activator`s context
     * @return Picasso instance with custom Downloader or
     * if you called it at least one time earlier - the same instance like at beginning
     */
    public static Picasso with(Context context){
        Picasso picassoInstance;
        // setSingletonInstance throws once a global instance exists, so this flag limits it to the
        // first call. A Picasso.with() anywhere before the first with() also creates the global
        // instance and makes that call throw.
        if (singletonCreated){
            picassoInstance = Picasso.with(context);
        }
        else {
            Picasso  picasso = new Picasso.Builder(context)
                    .downloader(new OkHttp3Downloader(context))
                    .build();
            Picasso.setSingletonInstance(picasso);
            picassoInstance = picasso;
            Log.w(TAG, "-> CustomPicasso singleton set to Picasso singleton. In case if " +
                    "you need Picasso singleton in future then use Picasso.Builder()");
            // Set only after setSingletonInstance succeeds, so a throw leaves the flag false.
            singletonCreated = true;
        }
        return picassoInstance;
    }

}
