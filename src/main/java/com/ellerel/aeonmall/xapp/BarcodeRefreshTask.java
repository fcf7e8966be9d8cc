/*
 * Builds a random numeric barcode value ending in a given suffix, stores it on the owning activity
 * with an expiry and a next-refresh time, and draws it as a Code 128 image. The activity holds all
 * shared state: this task writes its fields, then redraws the view, updates the dialog text and
 * starts its countdown.
 */
package com.ellerel.aeonmall.xapp;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class BarcodeRefreshTask implements Runnable {
    public final WaonBarcodeActivity owner;
    public final String suffix;
    public final long durationMillis;
    public final long startMillis;

    public BarcodeRefreshTask(final WaonBarcodeActivity holder, final String suffix, final long durationMillis, final long startMillis) {
        owner = holder;
        this.suffix = suffix;
        this.durationMillis = durationMillis;
        this.startMillis = startMillis;
    }

    @Override
    public void run() {
        final WaonBarcodeActivity activity = owner;

        // A null suffix or a duration of zero or less changes nothing on the activity and only
        // shows an error toast.
        if (suffix != null && durationMillis > 0) {
            final Random random = new Random(System.currentTimeMillis());
            // "90", two 7-digit random blocks, then the given suffix
            activity.barcodeValue = String.format(Locale.JAPAN, "90%07d%07d", random.nextInt(10000000), random.nextInt(10000000)) + suffix;
            // Expiry is never under one minute: a 30000 ms duration gives start plus 60000, and
            // 120000 gives start plus 120000.
            activity.expireTime = startMillis + Math.max(durationMillis, 60 * 1000);
            // The next refresh is always nine seconds after start, whatever the duration.
            activity.nextRefreshTime = startMillis + 9 * 1000;

            Objects.requireNonNull(activity.barcodeValue);
            drawBarcode(activity, activity.barcodeValue, 1, 1990);
            activity.drawBarcode(activity.barcodeValue, 1, 1990);

            TextView textView = activity.dialogBarcodeTextView;
            if (textView != null)
                // Show the value in groups of four characters
                textView.setText(activity.barcodeValue != null ? activity.barcodeValue.replaceAll("(....)", "$1 ").trim() : null);

            activity.tickCountDown();
        } else {
            AppHelper.showToast(activity, R.string.err_waon_barcode);
        }
    }

    /**
     * With height 1 this yields a bitmap one pixel tall and width pixels wide, with each column
     * coloured from row 0 of the encoded matrix.
     */
    private void drawBarcode(final WaonBarcodeActivity activity, final String text, final int height, final int width) {
        final ImageView imageView = activity.barcodeView;

        // Clearing first means a null text leaves the view empty rather than showing the old
        // barcode.
        imageView.setImageDrawable(null);
        if (text != null) {
            final BitMatrix barcodeMatrix = new Code128Writer().encode(text, BarcodeFormat.CODE_128, width, height);

            int[] bitmapData = new int[width * height];
            for (int x = 0; x < width; x++) {
                final int foreground = barcodeMatrix.get(x, 0) ? Color.BLACK : Color.WHITE;
                for (int y = 0; y < height; y++) {
                    bitmapData[y * width + x] = foreground;
                }
            }

            final Bitmap barcodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            barcodeBitmap.setPixels(bitmapData, 0, width, 0, 0, width, height);

            activity.barcodeView.setImageBitmap(barcodeBitmap);
        }
    }
}
