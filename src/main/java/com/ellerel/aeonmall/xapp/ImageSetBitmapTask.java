/*
 * Sets the decoded bitmap on the view on the UI thread, unless a validator exists and rejects the
 * saved tag.
 */
package com.ellerel.aeonmall.xapp;

import android.graphics.Bitmap;

public class ImageSetBitmapTask implements Runnable {
    public ImageSetBitmapTask(ImageLoadCallback outer, Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if ((outer.validator == null) || outer.validator.accepts(outer.tag)) {
            outer.view.setImageBitmap(bitmap);
        }
    }

    public final ImageLoadCallback outer;
    public final Bitmap bitmap;
}
