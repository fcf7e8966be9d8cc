package app.map2

import android.graphics.Bitmap
import com.ellerel.lib.AdbLogInterface

/**
 * A pin image of the map (the icon half of GenericGfPoly).
 */
class PinIcon : AdbLogInterface {
    // The original icon bitmap
    var context: Any? = null
    // The current icon bitmap
    var payload: Any?  = null

    //region IconBitmap

    var bitmap: Bitmap?
        get() {
        logAdb("IconBitmap::getBitmap")

        // If the shown bitmap is gone or recycled, it is rebuilt from the kept copy. Returns null
        // when neither is usable.
        if (this.payload==null || (this.payload as Bitmap).isRecycled) {
            if (this.context != null && !(this.context as Bitmap).isRecycled) {
                logAdb("アイコン画像復活")
                this.payload = (this.context as Bitmap).copy((this.context as Bitmap).config!!, false)
            }
        }
        return this.payload as Bitmap?
    }

        set(bmp) {
        logAdb("IconBitmap::setBitmap")

        if (bmp != null && !bmp.isRecycled) {
            // Keeps an immutable copy as a backup so getBitmap can restore the icon after the
            // caller's bitmap is recycled. A recycled input is ignored and leaves the old state
            // unchanged.
            this.context = bmp.copy(bmp.config!!, false)
            this.payload = bmp
        } else {
            logAdb("IconBitmap:: セットしようとしたbitmapがRecycledされてる")
        }
    }

    //endregion

    override fun logAdb(message: String) {
        // No logging
    }
}
