/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.uitls;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class ImageLoaderHelper {
    private final Context mContext;

    private ImageLoaderHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ImageLoaderHelper getInstance(Context context) {
        return new ImageLoaderHelper(context);
    }

    /** Images are cached in memory and on disk, in the given folder of the device's storage. */
    public ImageLoaderConfiguration getImageLoaderConfiguration(String folder) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        return new ImageLoaderConfiguration.Builder(mContext)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(mContext, folder)))
                .defaultDisplayImageOptions(options)
                .build();
    }
}
