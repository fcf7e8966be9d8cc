/*
 * Shrinks the text of a TextView until one line of it fits the view's inner width. It stops at a
 * floor, and it runs again after each measure and each text change. Every fit starts from the size
 * read at construction, so shorter text can grow back to that size.
 */
package com.ellerel.aeonmall.xapp.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoShrinkTextView extends AppCompatTextView {
    public final Paint paint;
    public float defaultTextSize;
    public float shrinkRatio;
    public float minimumTextSize;
    public float density;

    public AutoShrinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.shrinkRatio = 0.66666666f;
        defaultTextSize = getTextSize();
        // The floor defaults to two thirds of the starting size, so a 30px start gives a 20px
        // floor.
        minimumTextSize = defaultTextSize * shrinkRatio;
        // Each shrink step is one density-independent pixel, in pixels.
        density = context.getResources().getDisplayMetrics().density;
    }

    // 幅に収まるまで density ずつ文字サイズを小さくする（下限は minimumTextSize）
    public final void fitTextSize() {
        final CharSequence text = getText();
        if (text != null && text.length() > 0) {
            float textSize = defaultTextSize;
            float maxWidth = getMeasuredWidth() - getPaddingStart() - getPaddingEnd();
            // Taking the smaller value keeps the floor at or below the start size, even if
            // setMinimumTextSize raised it higher.
            float sizeLimit = Math.min(minimumTextSize, defaultTextSize);
            // With a start of 30px, a step of 3 and a floor of 20, a text that is too wide tries
            // 27, 24 and 21, then clamps to 20. The loop ends at the first size that fits, or at
            // the floor.
            do {
                paint.setTextSize(textSize);
                if (maxWidth < paint.measureText(getText().toString())) {
                    textSize -= density;
                    if (textSize > sizeLimit) {
                        continue;
                    }
                    textSize = sizeLimit;
                }
                break;
            } while (true);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Before layout the width is zero, so fitting is skipped until a real width exists.
        if (getMeasuredWidth() > 0) {
            fitTextSize();
        }
    }

    public void setMinimumTextSize(float minimumTextSize) {
        this.minimumTextSize = minimumTextSize;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (getMeasuredWidth() >= 1) {
            fitTextSize();
        }
    }

}
