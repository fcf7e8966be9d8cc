package com.ellerel.aeonmall.xapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import app.util.ImageCache;
import qb.a0_2;
import qb.c0_2;
import qb.d_2;

/**
 * Loads an image into view on the activity's UI thread; fallback must be an ImageFallbackHandler,
 * since every fallback path casts to it.
 */
public class ImageLoadCallback implements qb.e_2 {
    @Override
    public void onFailure(d_2 call, IOException e) {
        if (fallback != null) {
            ImageFallbackHandler handler = (ImageFallbackHandler) fallback;
            handler.activity.runOnUiThread(new ImageFallbackTask(handler));
        }
    }

    @Override
    public void onResponse(d_2 call, a0_2 result) {
        try {
            c0_2 body = result.v;
            if (body != null) {
                byte[] data = body.c();
                // An empty body counts like a missing one and falls through to the fallback with
                // null.
                if (1 <= data.length) {
                    Bitmap bitmap;
                    if (!scale) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes full pixels, not just bounds; BitmapFactory returns null for
                        // undecodable data, which can then clear the view.
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    } else {
                        bitmap = ApiClient2.decodeSampledBitmap(data, view.getMeasuredWidth(), view.getMeasuredHeight());
                    }
                    if (useCache) {
                        // Constructing ImageCache sets up its shared cache
                        if (ImageCache.cache == null) {
                            new ImageCache();
                        }
                        s.e_2<String, Bitmap> cache = ImageCache.cache;
                        // Only a non-null key and bitmap are stored, so failed decodes are never
                        // cached.
                        if (key != null && bitmap != null) {
                            cache.c(key, bitmap);
                        }
                    }
                    // Views must be touched on the UI thread, hence the post rather than a direct
                    // set.
                    activity.runOnUiThread(new ImageSetBitmapTask(this, bitmap));
                    return;
                }
            }
            if (fallback != null) {
                ((ImageFallbackHandler) fallback).onImageLoaded(null);
            }
        } catch (IOException e) {
            if (fallback != null) {
                ImageFallbackHandler handler = (ImageFallbackHandler) fallback;
                handler.activity.runOnUiThread(new ImageFallbackTask(handler));
            }
        }
    }

    public ImageLoadCallback(boolean scale, ImageView view, boolean useCache, String key, Activity activity, ApiClient2.ImageValidator validator, Object tag, ApiClient2.ImageFallback fallback) {
        this.scale = scale;
        this.view = view;
        this.useCache = useCache;
        this.key = key;
        this.activity = activity;
        this.validator = validator;
        this.tag = tag;
        this.fallback = fallback;
    }

    public final boolean scale;
    public final ImageView view;
    public final boolean useCache;
    public final String key;
    public final Activity activity;
    public final ApiClient2.ImageValidator validator;
    public final Object tag;
    public final ApiClient2.ImageFallback fallback;
}
