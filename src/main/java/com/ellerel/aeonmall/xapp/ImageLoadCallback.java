/*
 * Receives an OkHttp image download and decodes the body into a bitmap, either at full size or
 * sampled to the view's measured size. It can store the bitmap in the shared LRU image cache under
 * the key, then posts an ImageSetBitmapTask to the activity's UI thread to show it. Network
 * errors, missing or empty bodies, undecodable bytes and read failures each end in the fallback's
 * onError, with the IOException or with null.
 */
package com.ellerel.aeonmall.xapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import android.util.LruCache;

import app.util.ImageCache;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads an image into view on the activity's UI thread; every failure goes to the fallback's
 * onError.
 */
public class ImageLoadCallback implements okhttp3.Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        if (fallback != null) {
            fallback.onError(e);
        }
    }

    @Override
    public void onResponse(Call call, Response result) {
        try {
            ResponseBody body = result.body();
            if (body != null) {
                // bytes() reads the whole body into memory and can throw IOException, which is
                // caught below.
                byte[] data = body.bytes();
                // A zero-length body skips decoding and falls through to the null fallback.
                if (1 <= data.length) {
                    Bitmap bitmap;
                    if (!scale) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes full pixels, not just bounds; BitmapFactory returns null for
                        // undecodable data, which then goes to the fallback.
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    } else {
                        // Uses the view's measured size at response time, which is zero before the
                        // view has been measured.
                        bitmap = CmsApi.decodeSampledBitmap(data, view.getMeasuredWidth(), view.getMeasuredHeight());
                    }
                    if (useCache) {
                        // Constructing ImageCache sets up its shared cache
                        if (ImageCache.instance == null) {
                            new ImageCache();
                        }
                        LruCache<String, Bitmap> cache = ImageCache.instance;
                        // A null bitmap is never cached, and with a null key nothing is cached
                        // even when useCache is set.
                        if (key != null && bitmap != null) {
                            cache.put(key, bitmap);
                        }
                    }
                    if (bitmap != null) {
                        activity.runOnUiThread(new ImageSetBitmapTask(this, bitmap));
                        return;
                    }
                }
            }
            if (fallback != null) {
                // Reached for a missing body, empty data or a null bitmap; null marks a failure
                // without an exception.
                fallback.onError(null);
            }
        } catch (IOException e) {
            if (fallback != null) {
                fallback.onError(e);
            }
        }
    }

    public ImageLoadCallback(boolean scale, ImageView view, boolean useCache, String key, Activity activity, CmsApi.ImageValidator validator, Object tag, CmsApi.ImageFallback fallback) {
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
    public final CmsApi.ImageValidator validator;
    public final Object tag;
    public final CmsApi.ImageFallback fallback;
}
