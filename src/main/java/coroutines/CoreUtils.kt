/*
 * Combines stateless static helpers with instance methods for several interfaces. The helpers are
 * binary search over a sorted prefix of a primitive array, rounding of buffer capacities,
 * null-tolerant equality and debug strings. The instance methods are a log sink that drops
 * messages, a bitmap pool that recycles on release, a factory that makes ordered sets, and a grid
 * sampler. The sampler maps each cell center of a grid through a perspective transform and copies
 * the image bit found there. The companion also holds ready-made instances and shared empty arrays
 * and iterators, and sampleGrid works one row at a time.
 */
package coroutines

import android.graphics.Bitmap

import service.RequestHandler
import service.ServiceLocator
import service.ServiceRegistry

import com.ellerel.lib.AdbLogInterface

import factory.Factory

import pool.Config
import pool.Pool

import dispatch.StackFrame

import util.EmptyIterable
import util.EmptyIterator
import util.ServiceHolder

import com.google.zxing.NotFoundException

import transform.Transform

import com.google.zxing.common.BitMatrix
import com.google.zxing.common.PerspectiveTransform

import kotlin.coroutines.Continuation

open class CoreUtils() : AdbLogInterface, RequestHandler, Pool<Bitmap>, Factory {
    companion object {
        @JvmField
        val defaultInstance = CoreUtils()
        @JvmField
        val alternateInstance = CoreUtils()
        /**
         * Unlike the two instances above, this one is a var and can be replaced at run time, while
         * currentInstance starts as null.
         */
        @JvmField
        var sharedInstance = CoreUtils()
        @JvmField
        var currentInstance: CoreUtils? = null
        /**
         * Zero-length arrays have no elements to modify, so one instance can serve every caller.
         */
        @JvmField
        val EMPTY_INT_ARRAY = IntArray(0)
        @JvmField
        val EMPTY_LONG_ARRAY = LongArray(0)
        @JvmField
        val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)
        @JvmField
        val EMPTY_ITERATOR: Iterator<*> = EmptyIterator()
        @JvmField
        val EMPTY_ITERABLE: Iterable<*> = EmptyIterable()
        /**
         * Searches only the first size elements, which must be sorted ascending, and returns the
         * index of a match or the bitwise inverse of the insertion point. Example: [1, 3, 5], size
         * 3, value 4: mid 1 moves low to 2, mid 2 moves high to 1, so low 2 gives -3.
         */
        @JvmStatic
        fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                // ushr keeps the midpoint correct even if low + high overflows into the sign bit.
                val mid = (low + high) ushr 1
                val midVal = array[mid]
                when {
                    midVal < value -> low = mid + 1
                    midVal > value -> high = mid - 1
                    else -> return mid
                }
            }
            // low.inv() equals -(low + 1), so a missing value always yields a negative result,
            // even when its insertion point is 0.
            return low.inv()
        }
        /**
         * Same search as binarySearchInt over a long array, returning a matching index or the
         * inverted insertion point.
         */
        @JvmStatic
        fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midVal = array[mid]
                when {
                    midVal < value -> low = mid + 1
                    midVal > value -> high = mid - 1
                    else -> return mid
                }
            }
            return low.inv()
        }
        /**
         * True when both are the same reference, including both null; otherwise equals decides,
         * and a null a never equals a non-null b.
         */
        @JvmStatic
        fun objectEquals(a: Any?, b: Any?): Boolean = a === b || (a != null && a == b)
        @JvmStatic
        fun getSimpleClassName(obj: Any): String = obj::class.java.simpleName
        /**
         * Identity hash in hexadecimal, independent of any overridden hashCode.
         */
        @JvmStatic
        fun identityHashHex(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))
        /*
         * Rounds the requested byte size up to the next size of the form 2^n - 12,
         * or returns it unchanged when it is larger than all of them.
         */
        @JvmStatic
        fun computeCapacity(expectedSize: Int): Int {
            // Example: expectedSize 10 is larger than 4 (i = 4), so the result is 20 (i = 5).
            for (i in 4 until 32) {
                val capacity = (1 shl i) - 12
                if (expectedSize <= capacity) {
                    return capacity
                }
            }
            return expectedSize
        }
        /**
         * Capacity for an int array, counted in elements.
         */
        @JvmStatic
        fun computeCapacityForInts(expectedSize: Int): Int {
            // Example: 3 ints are 12 bytes, rounded up to 20, giving 5 elements.
            val valuesSize = expectedSize * Integer.BYTES
            return computeCapacity(valuesSize) / Integer.BYTES
        }
        /**
         * Capacity for a long array, counted in elements.
         */
        @JvmStatic
        fun computeCapacityForLongs(expectedSize: Int): Int {
            // Example: 3 longs are 24 bytes, rounded up to 52, and integer division gives 6
            // elements.
            val valuesSize = expectedSize * java.lang.Long.BYTES
            return computeCapacity(valuesSize) / java.lang.Long.BYTES
        }
        /**
         * Returns `toString()` followed by the identity hash, falling back to the
         * class name when `toString()` throws.
         */
        @JvmStatic
        fun toSafeString(o: Continuation<*>): String {
            // StackFrame instances are printed as they are, with no identity hash added.
            if (o is StackFrame) {
                return o.toString()
            }
            // Protect against broken toString implementations
            return runCatching { o.toString() + "@" + identityHashHex(o) }
                .getOrElse { o::class.java.name + "@" + identityHashHex(o) }
        }
        /**
         * Shifts 0 through 4 up by one and sends every other value, including negatives, to 0.
         */
        @JvmStatic
        fun mapState(state: Int): Int =
            when (state) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
    }
    fun applyFloats(transform: Transform, values: Float, index: Float, offset: Float) {
        throw NullPointerException()
    }
    override fun logAdb(message: String) {
        // Intentionally does nothing.
    }

    /**
     * The config argument is not used, so this builds the same object as the no-argument
     * constructor.
     */
    constructor(config: Config) : this()
    override fun acquire(): Any? {
        // Reading the registry makes sure it is initialized first.
        val locator: ServiceLocator = ServiceRegistry.locator
        return ServiceHolder.instance.current().value()
    }

    /**
     * Recycles the bitmap's pixels, so the caller must not draw or read it afterwards.
     */
    override fun release(instance: Bitmap) {
        instance.recycle()
    }

    /**
     * Builds a dimensionX by dimensionY matrix; both must be positive, or NotFoundException is
     * thrown before any sampling.
     */
    @Throws(NotFoundException::class)
    fun sampleGrid(image: BitMatrix, dimensionX: Int, dimensionY: Int, transform: PerspectiveTransform): BitMatrix {
        if (dimensionX <= 0 || dimensionY <= 0) {
            throw NotFoundException.getNotFoundInstance()
        }
        val bits = BitMatrix(dimensionX, dimensionY)
        // Holds one row of x, y pairs; it is reused for every row and overwritten in place by
        // transformPoints.
        val points = FloatArray(2 * dimensionX)
        val height = image.height
        val width = image.width
        for (y in 0 until dimensionY) {
            val max = points.size
            val iValue = y + 0.5f
            var ix: Int = 0
            while (ix < max) {
                // Pair ix / 2 is the column, and +0.5 aims at the cell center. Example: dimensionX
                // 3 on row 0 gives (0.5, 0.5), (1.5, 0.5), (2.5, 0.5).
                points[ix] = (ix / 2).toFloat() + 0.5f
                points[ix + 1] = iValue
                ix += 2
            }
            transform.transformPoints(points)
            // Move points lying one pixel outside the image onto its border, from the first
            // point forward and from the last point backward, until a point needs no change.
            var nudged = true
            var offset = 0
            while (offset < max && nudged) {
                val pointX = points[offset].toInt()
                val pointY = points[offset + 1].toInt()
                // Only points within one pixel of the image can be moved onto it; anything farther
                // means the transform does not fit this image.
                if (pointX < -1 || pointX > width || pointY < -1 || pointY > height) {
                    throw NotFoundException.getNotFoundInstance()
                }
                // Reset for each point so the scan stops at the first point already inside the
                // image; the remaining points are left to the bounds check in the sampling loop.
                nudged = false
                if (pointX == -1) {
                    points[offset] = 0.0f
                    nudged = true
                } else if (pointX == width) {
                    points[offset] = (width - 1).toFloat()
                    nudged = true
                }
                if (pointY == -1) {
                    points[offset + 1] = 0.0f
                    nudged = true
                } else if (pointY == height) {
                    points[offset + 1] = (height - 1).toFloat()
                    nudged = true
                }
                offset += 2
            }
            // The backward pass mirrors the forward one from the last point, since the other end
            // of the row can also fall just outside.
            nudged = true
            offset = max - 2
            while (offset >= 0 && nudged) {
                val pointX = points[offset].toInt()
                val pointY = points[offset + 1].toInt()
                if (pointX < -1 || pointX > width || pointY < -1 || pointY > height) {
                    throw NotFoundException.getNotFoundInstance()
                }
                nudged = false
                if (pointX == -1) {
                    points[offset] = 0.0f
                    nudged = true
                } else if (pointX == width) {
                    points[offset] = (width - 1).toFloat()
                    nudged = true
                }
                if (pointY == -1) {
                    points[offset + 1] = 0.0f
                    nudged = true
                } else if (pointY == height) {
                    points[offset + 1] = (height - 1).toFloat()
                    nudged = true
                }
                offset -= 2
            }
            try {
                var x: Int = 0
                while (x < max) {
                    // Black(-ish) pixel
                    if (image.get(
                            points[x].toInt(),
                            points[x + 1].toInt()
                        )
                    ) {
                        // x / 2 turns the pair offset back into the grid column.
                        bits.set(x / 2, y)
                    }
                    x += 2
                }
            } catch (aioobe: ArrayIndexOutOfBoundsException) {
                // A point still outside the image means the transform cannot be sampled.
                throw NotFoundException.getNotFoundInstance()
            }
        }
        return bits
    }

    override fun createSet(): Any {
        // LinkedHashSet keeps insertion order when the set is iterated.
        return LinkedHashSet<Any?>()
    }
}
