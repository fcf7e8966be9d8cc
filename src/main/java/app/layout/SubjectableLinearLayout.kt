/*
 * A LinearLayout that tells registered callbacks about each measure and layout pass, then logs it.
 * Both overrides run the LinearLayout superclass first, call the permanent listeners and then the
 * pending ones, and only afterwards empty the pending list, so each pending listener fires once.
 * All four lists are private here.
 */
package app.layout

import android.content.Context
import android.widget.LinearLayout
import com.ellerel.lib.AdbLogInterface

open class SubjectableLinearLayout(context: Context) :
    LinearLayout(context), AdbLogInterface {

    open interface OnMeasureListener {
        fun onMeasured(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int
        )
    }

    open interface OnLayoutListener {
        fun onLaidOut(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
        )
    }

    private val measureListeners: MutableList<OnMeasureListener> =
        ArrayList<OnMeasureListener>()

    private val layoutListeners: MutableList<OnLayoutListener> =
        ArrayList<OnLayoutListener>()

    private val pendingMeasureListeners: MutableList<OnMeasureListener> =
        ArrayList<OnMeasureListener>()

    private val pendingLayoutListeners: MutableList<OnLayoutListener> =
        ArrayList<OnLayoutListener>()

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        super.onLayout(changed, l, t, r, b)
        // True if the superclass flagged a change or any passed edge differs from the view's own
        // edge; listeners get this, not the raw changed value.
        val renewed = changed
                || l != this.left
                || t != this.top
                || r != this.right
                || b != this.bottom
        val left = this.left
        val top = this.top
        val right = this.right
        val bottom = this.bottom
        // Iterates over a fresh concatenated list, so callbacks may change the underlying lists
        // without breaking the loop.
        for (listener in layoutListeners + pendingLayoutListeners) {
            listener.onLaidOut(
                renewed,
                left,
                top,
                right,
                bottom
            )
        }
        // Cleared only after every callback ran, so a pending entry added during one of them is
        // dropped without ever being called.
        pendingLayoutListeners.clear()

        val message = String.format(
            "SubjectableLinearLayout::onLayout(changed = %s, l: %d, t: %d, r: %d, b: %d)",
            if (renewed) "true" else "false",
            left,
            top,
            right,
            bottom
        )
        logAdb(message)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The spec values the superclass just received are passed through unchanged, in the same
        // listener order as layout.
        for (listener in measureListeners + pendingMeasureListeners) {
            listener.onMeasured(
                widthMeasureSpec,
                heightMeasureSpec
            )
        }
        pendingMeasureListeners.clear()

        val message = String.format(
            "SubjectableLinearLayout::onMeasure(widthMeasureSpec: %d, heightMeasureSpec: %d)",
            widthMeasureSpec,
            heightMeasureSpec
        )
        logAdb(message)
    }
}
