package metadata

import java.nio.ByteBuffer

/**
 * A block of font metadata: the buffer it lies in and its position there.
 */
class MetadataBlock {
    var position = 0
    var buffer: ByteBuffer? = null

    fun assign(position: Int, buffer: ByteBuffer) {
        this.position = position
        this.buffer = buffer
    }
}
