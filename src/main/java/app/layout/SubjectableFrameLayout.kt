/*
 * A FrameLayout that reports each measure and layout pass to registered callbacks and then logs
 * it. Both overrides let the FrameLayout superclass work first, then call the permanent listeners
 * followed by the pending ones. The pending lists are one-shot: they are emptied on every pass, so
 * a pending listener hears only the next pass. Each pass ends by handing a formatted message to
 * logAdb.
 */
package app.layout

import android.content.Context
import android.widget.FrameLayout
import com.ellerel.lib.AdbLogInterface

open class SubjectableFrameLayout(context: Context) :
    FrameLayout(context), AdbLogInterface {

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

    /**
     * Public, unlike the other three lists, so outside code can queue a one-shot layout callback
     * here.
     */
    val pendingLayoutListeners: MutableList<OnLayoutListener> =
        ArrayList<OnLayoutListener>()

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        super.onLayout(changed, l, t, r, b)
        // True when the superclass flagged a change or any passed edge differs from the view's
        // current edge; listeners and the log get this value, not the raw changed argument.
        val renewed = changed
                || l != this.left
                || t != this.top
                || r != this.right
                || b != this.bottom
        val left = this.left
        val top = this.top
        val right = this.right
        val bottom = this.bottom
        // The + builds a new snapshot list, so clearing the pending list next does not affect this
        // loop, and anything queued as pending during a callback waits for the following pass
        // instead of being lost.
        val listeners = layoutListeners + pendingLayoutListeners
        pendingLayoutListeners.clear()
        for (listener in listeners) {
            listener.onLaidOut(
                renewed,
                left,
                top,
                right,
                bottom
            )
        }

        val message = String.format(
            "SubjectableFrameLayout::onLayout(changed = %s, l: %d, t: %d, r: %d, b: %d)",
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
        val listeners = measureListeners + pendingMeasureListeners
        pendingMeasureListeners.clear()
        for (listener in listeners) {
            listener.onMeasured(
                widthMeasureSpec,
                heightMeasureSpec
            )
        }
        val message = String.format(
            "SubjectableFrameLayout::onMeasure(widthMeasureSpec: %d, heightMeasureSpec: %d)",
            widthMeasureSpec,
            heightMeasureSpec
        )
        logAdb(message)
    }
}
