/*
 * Constraint helper holding a progress float and two boolean flags set from XML attributes; its
 * transition callbacks are empty. setProgress stores the value, then either refreshes view arrays
 * from a ConstraintLayout parent or walks a plain ViewGroup parent's children. The branch depends
 * on the inherited field q. i reads the flags after running the inherited attribute handling.
 */
package app.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.a_2;

import app.res.StyleableAttrs;

/**
 * A constraint helper that holds a progress value and listens to motion transitions.
 */
public class MotionHelper extends a_2 implements MotionLayout.TransitionListener {
    public float progress;
    public boolean hasFirstFlag;
    public boolean hasSecondFlag;
    public View[] views;

    // ========= Constructors ==============

    protected MotionHelper(){
      super(null);
    }

    // ========= Methods ==============

    public float getProgress() {
      return progress;
    }


    public void setProgress(float progress) {
      this.progress = progress;
      // When q is positive, the parent must be a ConstraintLayout or the cast throws; otherwise
      // any ViewGroup parent works.
      if (this.q > 0) {
        final ConstraintLayout container = (ConstraintLayout) getParent();
        // Reallocating only when v is null or its size changed lets repeated calls reuse one
        // array.
        if (this.v == null || this.v.length != this.q) {
          this.v = new View[this.q];
        }
        for (int i = 0; i < this.q; i++) {
          int id = this.c[i];
          View view = container.d(id);
          this.v[i] = view;
        }
        // views aliases v rather than copying it, so later writes to v show through views.
        this.views = this.v;
        for (int i = 0; i < this.q; i++) {
          View view = this.views[i];
        }
      } else {
        ViewGroup container = (ViewGroup) getParent();
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
          final View view = container.getChildAt(i);
          boolean isHelper = view instanceof MotionHelper;
        }
      }
    }


    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    @Override
    public void onTransitionChange(
      MotionLayout motionLayout,
      int startId,
      int endId,
      float progress
    ) {
    }


    @Override
    public void i(AttributeSet attrs) {
      // The superclass runs first so its own attributes are applied before these flags.
      super.i(attrs);
      if (attrs != null) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.MOTION_HELPER);
        final int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
          int attr = typedArray.getIndex(i);
          if (attr == 1) {
            // Passing the current field as the default keeps it unchanged if the attribute has no
            // usable value.
            hasFirstFlag = typedArray.getBoolean(attr, hasFirstFlag);
          } else if (attr == 0) {
            hasSecondFlag = typedArray.getBoolean(attr, hasSecondFlag);
          }
        }
        // Recycling after the last read releases the TypedArray. It must not be read afterwards.
        typedArray.recycle();
      }
    }
}
