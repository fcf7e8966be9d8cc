/*
 * Displays an image through a matrix that the user pans by dragging, zooms by pinching, and
 * toggles between base and triple zoom by double-tapping. updateBaseMatrix fits the image
 * according to defaultScaleType and records the fitted bounds, the visible clip and the scale
 * range. It reruns on each size or image change, which resets the zoom. Each touch move rebuilds
 * the matrix from a snapshot taken at touch start and clamps scale and translation. matrixValues
 * mirrors the matrix and is refreshed after each change because later steps read it.
 */
package com.ellerel.aeonmall.xapp.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 画像の拡大縮小・ダブルタップによるズーム及びドラッグによる表示領域の変更
 */
public class ZoomableImageView extends AppCompatImageView implements View.OnTouchListener {
    /**
     * Android Matrix layout: index 0 and 4 are the x and y scale, and index 2 and 5 are the x and
     * y translation.
     */
    public final float[] matrixValues = new float[9];
    public final DoubleTapListener doubleTapListener;
    public final GestureDetector gestureDetector;
    // 1 のときマルチタッチ中は親にタッチイベントを横取りさせない
    public int dragMode = 1;
    // 1: ビューに収める, 2: 幅に合わせる, 3: 高さに合わせる, その他: 等倍で中央
    public int defaultScaleType = 1;
    /**
     * Placeholders; updateBaseMatrix overwrites both with the base scale and three times the base
     * scale.
     */
    public float minScale = 1f;
    public float maxScale = 3f;
    public int imageWidth = 0;
    public int imageHeight = 0;
    /**
     * Image bounds in view coordinates at the base scale.
     */
    public final RectF contentRect = new RectF(0, 0, 0, 0);
    /**
     * The part of contentRect that lies inside the view. Panning may not pull an image edge inside
     * it.
     */
    public final RectF clipRect = new RectF();
    public final Matrix imageMatrix;
    /**
     * Matrix at gesture start; null means no drag or pinch is active.
     */
    public Matrix savedMatrix = null;
    public final PointF lastTouchPoint = new PointF();
    public float pinchStartDistance = 0f;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Goes through super because the override below ignores scale type changes, and ImageView
        // applies the image matrix only in MATRIX mode.
        super.setScaleType(ImageView.ScaleType.MATRIX);
        imageMatrix = super.getImageMatrix();
        imageMatrix.getValues(matrixValues);
        // Returns early here because the view has no size yet; onSizeChanged builds the real base
        // matrix.
        updateBaseMatrix();
        doubleTapListener = new DoubleTapListener();
        gestureDetector = new GestureDetector(context, doubleTapListener);
        setOnTouchListener(this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        updateBaseMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // DO NOTHING
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Replacing the image refits it and discards the current zoom and pan.
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateBaseMatrix();
    }

    /**
     * The bounds may come in either order, so clamp(-3, 10, 0) gives 0 and clamp(5, 10, 0) gives
     * 5.
     */
    public final float clamp(float value, float a, float b) {
        float _max = Math.max(a, b), _min = Math.min(a, b);
        if (value < _min) return _min;
        if (value > _max) return _max;
        return value;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false lets the events pass to other handlers when there is nothing to zoom.
        if (!hasDrawable()) return false;
        // Consumes the second tap of a double tap, so that tap does not start a drag.
        if (gestureDetector.onTouchEvent(e)) return true;
        // Touches are swallowed during the double-tap animation so a drag does not fight it.
        if (doubleTapListener.animator != null && doubleTapListener.animator.isRunning()) return true;
        float distance, dx, dy, scale;
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Every move restores this snapshot and applies the total offset since touch
                // start, so small per-event errors do not build up.
                savedMatrix = new Matrix(imageMatrix);
                lastTouchPoint.set(e.getX(), e.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger restarts the gesture from the current matrix, with the midpoint
                // of the two fingers as anchor.
                savedMatrix = new Matrix(imageMatrix);
                lastTouchPoint.set(
                        (e.getX(1) + e.getX(0)) / 2f,
                        (e.getY(1) + e.getY(0)) / 2f
                );
                pinchStartDistance = spacing(e);
                break;
            case MotionEvent.ACTION_MOVE:
                if (savedMatrix != null) {
                    imageMatrix.set(savedMatrix);
                    imageMatrix.getValues(matrixValues);
                    if (e.getPointerCount() >= 2) {
                        // ピンチ
                        distance = spacing(e);
                        // Skipping tiny distances avoids huge or unstable ratios from nearly
                        // touching fingers.
                        if (distance > 10f && pinchStartDistance > 10f) {
                            // 拡大/縮小した結果
                            scale = distance / pinchStartDistance;
                            // Scale is capped against the snapshot's scale: at a saved scale of
                            // 1.5 with max 3, fingers spreading from 100 to 300 give a ratio of 3.
                            // That would reach 4.5, so the ratio becomes 2 and the result is
                            // exactly 3.
                            if (scale * matrixValues[0] <= minScale) {
                                // 最小を下回った場合は最小まで止める
                                scale = minScale / matrixValues[0];
                            } else if (scale * matrixValues[0] >= maxScale) {
                                // 最大を超えた場合は最大まで止める
                                scale = maxScale / matrixValues[0];
                            }
                            imageMatrix.postScale(scale, scale, lastTouchPoint.x, lastTouchPoint.y);
                            imageMatrix.getValues(matrixValues);
                        }
                        // 中心をドラッグ
                        dx = ((e.getX(1) + e.getX(0)) / 2f) - lastTouchPoint.x;
                        dy = ((e.getY(1) + e.getY(0)) / 2f) - lastTouchPoint.y;

                    } else {
                        // ドラッグ
                        dx = e.getX() - lastTouchPoint.x;
                        dy = e.getY() - lastTouchPoint.y;
                    }
                    // ビューポートをはみ出して動かさない
                    float w = imageWidth * matrixValues[0], h = imageHeight * matrixValues[4];
                    imageMatrix.postTranslate(
                            clamp(dx, clipRect.right - matrixValues[2] - w, clipRect.left - matrixValues[2]),
                            clamp(dy, clipRect.bottom - matrixValues[5] - h, clipRect.top - matrixValues[5])
                    );
                    imageMatrix.getValues(matrixValues);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so the remaining finger's moves are ignored
                // until a new touch starts.
                savedMatrix = null;
                break;
            case MotionEvent.ACTION_UP:
                savedMatrix = null;
                break;
        }
        // Applies the matrix on every event and returns true to receive the rest of the stream.
        setImageMatrix(imageMatrix);
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        // onTouch から performClick を呼ぶためにオーバーライド
        return super.performClick();
    }

    /**
     * It also needs a laid-out view, so updateBaseMatrix and touch handling do nothing before the
     * view has a size.
     */
    public final boolean hasDrawable() {
        Drawable d = super.getDrawable();
        return (d != null &&
                d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 &&
                super.getWidth() > 0 && super.getHeight() > 0
        );
    }

    /**
     * Distance between the first two pointers, or 0 with a single pointer.
     */
    public final float spacing(MotionEvent event) {
        if (event.getPointerCount() <= 1) return 0f;
        return (float) Math.hypot(
                (event.getX(1) - event.getX(0)),
                (event.getY(1) - event.getY(0))
        );
    }

    /**
     * Example for type 1: a view of 1080x1920 and an image of 2000x1000 give rx 0.54 and ry 1.92.
     * The scale is 0.54, the image is 540 high at top 690, and the zoom range is 0.54 to 1.62.
     */
    public final void updateBaseMatrix() {
        if (!hasDrawable()) return;
        int width = getWidth(), height = getHeight();
        float rx, ry, scale = 1;
        imageWidth = getDrawable().getIntrinsicWidth();
        imageHeight = getDrawable().getIntrinsicHeight();
        imageMatrix.reset();
        switch (defaultScaleType) {
            case 1 -> {
                rx = width / (float) imageWidth;
                ry = height / (float) imageHeight;
                if (rx < ry) {
                    // 横の比率に合わせる = 上下に黒帯
                    scale = rx;
                    contentRect.left = 0;
                    contentRect.top = (height - imageHeight * rx) / 2f;
                } else {
                    // 縦の比率に合わせる = 左右に黒帯
                    scale = ry;
                    contentRect.left = (width - imageWidth * ry) / 2f;
                    contentRect.top = 0;
                }
            }
            case 2 -> {
                // Fitting the width can overflow the view vertically; clipRect trims it, and the
                // image can then be panned within the view.
                scale = width / (float) imageWidth;
                contentRect.left = 0;
                contentRect.top = 0;
            }
            case 3 -> {
                scale = height / (float) imageHeight;
                contentRect.left = (width - imageWidth * scale) / 2f;
                contentRect.top = 0;
            }
            default -> {
                // The default case keeps scale 1; an image larger than the view gets negative
                // offsets and is clipped.
                contentRect.left = (width - imageWidth) / 2f;
                contentRect.top = (height - imageHeight) / 2f;
            }
        }
        contentRect.right = contentRect.left + imageWidth * scale;
        contentRect.bottom = contentRect.top + imageHeight * scale;
        clipRect.set(
                Math.max(contentRect.left, 0),
                Math.max(contentRect.top, 0),
                Math.min(contentRect.right, width),
                Math.min(contentRect.bottom, height)
        );
        minScale = scale;
        maxScale = scale * 3f;

        // 画像のサイズをまず設定
        imageMatrix.setScale(scale, scale);
        // 表示位置へ移動
        imageMatrix.postTranslate(contentRect.left, contentRect.top);
        // ここで次のズームの基準とするためのマトリクス値を記録
        imageMatrix.getValues(matrixValues);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    public int getDragMode() {
        return dragMode;
    }

    public void setDragMode(int mode) {
        // Values other than 0 and 1 are ignored.
        if (mode == 0 || mode == 1) {
            dragMode = mode;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This listener is attached to the view itself and ends by calling onTouchEvent, so it
        // only adds parent handling and click reporting.
        if (dragMode == 1) {
            // マルチタッチ時は親にタッチイベントを横取りさせない
            ViewParent p = v.getParent();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP -> v.performClick();
                case MotionEvent.ACTION_POINTER_DOWN -> p.requestDisallowInterceptTouchEvent(true);
            }
        }
        return v.onTouchEvent(event);
    }

    public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        public ValueAnimator animator = null;

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (animator != null && animator.isRunning()) {
                return true;
            }
            float scale, pivotX, pivotY;
            // At base zoom this jumps to maxScale, which equals three times the base, around the
            // tap point clamped into the image.
            if (matrixValues[0] <= minScale) {
                // 最小のズームレートの場合、三倍（最大まで）に拡大する
                scale = Math.min(minScale * 3f, maxScale);
                pivotX = clamp(e.getX(), contentRect.left, contentRect.right);
                pivotY = clamp(e.getY(), contentRect.top, contentRect.bottom);
            } else {
                // 拡大中の場合は最小に戻す
                scale = minScale;
                // The pivot is chosen so that scaling down by r returns the translation exactly to
                // contentRect. For example, left 0, r 3 and translation -1000 give pivot 500, and
                // (-1000 - 500) / 3 + 500 = 0. Since scale exceeds minScale here, r is above 1, so
                // the division is safe.
                float r = matrixValues[0] / scale;
                pivotX = (contentRect.left * r - matrixValues[2]) / (r - 1f);
                pivotY = (contentRect.top * r - matrixValues[5]) / (r - 1f);
            }

            // start animation
            animator = ValueAnimator.ofFloat(matrixValues[0], scale);
            animator.setDuration(150);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Dividing the animated target by the current scale gives the step factor, so
                    // the chained steps end exactly at the target.
                    float s = (float) animation.getAnimatedValue() / matrixValues[0];
                    imageMatrix.postScale(s, s, pivotX, pivotY);
                    imageMatrix.getValues(matrixValues);
                    setImageMatrix(imageMatrix);
                    invalidate();
                }
            });
            animator.start();
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Not claiming the down lets onTouchEvent record the start of a drag.
            return false;
        }
    }

    public void setDefaultScaleType(int scaleType) {
        // Takes effect at the next size or image change, when updateBaseMatrix runs.
        defaultScaleType = scaleType;
    }
}
