/*
 * Implements the request-handler, queue, host-resolver and version-source interfaces, while its
 * companion holds a shared instance, a settable application context and two static helpers. One
 * helper parses a font-style binary buffer to find the "meta" table and the Emji entry inside it.
 * The other reads a color from the manifest metadata. The interface methods each give a small
 * result: a fresh deque, resolved addresses, or a version number taken from ServiceHolder.
 */
package app

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import config.ConfigMarker
import config.VersionSource
import core.ServiceHolder
import dns.HostResolver
import metadata.MetadataBlock
import queues.QueueProvider
import services.RequestHandler
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque

class DeviceHelper : RequestHandler, QueueProvider, HostResolver, VersionSource {
    constructor()

    constructor(marker: ConfigMarker)

    companion object {
        @JvmField
        val instance = DeviceHelper()
        @JvmField
        var appContext: Context? = null

        // Finds the "meta" table and reads the metadata stored under the "Emji"/"emji" tag.
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: ByteBuffer): MetadataBlock {
            // Works on a duplicate so the caller's position and byte order stay unchanged.
            // Skipping the 4-byte version field leaves the position at the big-endian table count.
            val fontBuffer = buffer.duplicate()
            fontBuffer.order(ByteOrder.BIG_ENDIAN)
            fontBuffer.position(fontBuffer.position() + 4)

            // The count is read as an unsigned 16-bit value, and any count above 100 is rejected
            // before looping.
            val tableCount = fontBuffer.short.toInt() and 0xFFFF
            if (tableCount > 100) throw IOException("Cannot read metadata.") // Sanity check
            // Skips three 16-bit search fields to reach the first table record.
            fontBuffer.position(fontBuffer.position() + 6)
            var metaOffset = -1L
            // Each record is 16 bytes: tag, skipped checksum, offset and skipped length. If no tag
            // matches "meta", metaOffset stays -1 and the method throws.
            for (i in 0 until tableCount) {
                val tag = fontBuffer.int
                fontBuffer.position(fontBuffer.position() + 4)
                val offset = fontBuffer.int.toLong() and 0xFFFFFFFFL
                fontBuffer.position(fontBuffer.position() + 4)
                if (META_BOX_CODE == tag) {
                    metaOffset = offset
                    break
                }
            }
            if (metaOffset != -1L) {
                // Jump to the "meta" table
                fontBuffer.position(fontBuffer.position() + (metaOffset - fontBuffer.position()).toInt())
                // Skips the 12-byte meta header to reach the unsigned map count.
                fontBuffer.position(fontBuffer.position() + 12)
                val mapCount = fontBuffer.int.toLong() and 0xFFFFFFFFL
                // Each map entry is 12 bytes: tag, an offset relative to the meta table, and a
                // length that is read and discarded.
                for (i in 0L until mapCount) {
                    val tag = fontBuffer.int
                    val dataOffset = fontBuffer.int.toLong() and 0xFFFFFFFFL
                    fontBuffer.int
                    if (EMJI_TAG == tag || EMJI_TAG_LOWER == tag) {
                        // Adding metaOffset turns the relative offset into an absolute one. For
                        // example, meta at 1000 and dataOffset 40 gives 1040.
                        fontBuffer.position((dataOffset + metaOffset).toInt())
                        val metadata = MetadataBlock()
                        // The entry's data is little-endian. Its first int is an offset added to
                        // the current position, so position 1040 holding 8 passes 1048 to assign.
                        fontBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        metadata.assign(fontBuffer.position() + fontBuffer.getInt(fontBuffer.position()), fontBuffer)
                        return metadata
                    }
                }
            }
            throw IOException("Cannot read metadata.")
        }

        // Packs four ASCII characters into one big-endian int, the same form in which getInt reads
        // tags.
        private const val META_BOX_CODE = ('m'.code shl 24) + ('e'.code shl 16) + ('t'.code shl 8) + 'a'.code
        private const val EMJI_TAG = ('E'.code shl 24) + ('m'.code shl 16) + ('j'.code shl 8) + 'i'.code
        private const val EMJI_TAG_LOWER = ('e'.code shl 24) + ('m'.code shl 16) + ('j'.code shl 8) + 'i'.code

        // Parses the default first, and a malformed default makes the result 0. A nonzero int
        // under key in the app's manifest metadata overrides the default. A missing context,
        // missing metadata, an empty bundle, a lookup failure or a stored 0 all fall back to the
        // parsed default.
        @JvmStatic
        fun getColorFromManifest(key: String, default: String): Int {
            return try {
                val color = Color.parseColor(default)
                try {
                    if(appContext != null) {
                        val ai: ApplicationInfo = appContext!!.packageManager.getApplicationInfo(
                            appContext!!.packageName, PackageManager.GET_META_DATA)
                        val bundle: Bundle = ai.metaData
                        if(!bundle.isEmpty) {
                            val value = bundle.getInt(key)
                            if(value != 0) {
                                return value
                            }
                        }
                    }
                } catch(e: Throwable) {
                }
                color
            } catch(e: Throwable) {
                0
            }
        }
    }

    /**
     * Each call returns a new, empty deque.
     */
    override fun queue(): ArrayDeque<Any> {
        return ArrayDeque()
    }

    /**
     * A NullPointerException from the lookup is rethrown as UnknownHostException with the original
     * as its cause, so callers only handle the declared type. Other exceptions pass through
     * unchanged.
     */
    override fun resolveHost(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        }
        catch(e: NullPointerException) {
                val ne = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                ne.initCause(e)
                throw ne
        }
    }

    /**
     * Takes the version from ServiceHolder's service and converts it to Int, returned boxed as
     * Any.
     */
    override fun getVersion(): Any {
        return ServiceHolder.instance.service().versionNumber().toInt()
    }

}
