/*
 * Represents a polynomial over an a_2 context, with coefficients stored highest degree first and
 * leading zeros stripped on construction. With kind 0, context and payload stay null instead. add
 * and scale return new instances through the same constructor, so their results are normalized
 * too, while evaluate and toString only read the array. Every polynomial method casts context and
 * payload, so it needs an instance from the two-argument constructor.
 */
package app.map2

import android.graphics.Bitmap
import ba.a_2
import com.ellerel.lib.AdbLogInterface

class GenericGfPoly : AdbLogInterface {
    // 1 for a polynomial, 0 for an icon bitmap holder
    val kind: Int
    // Field of the polynomial, or the original icon bitmap
    var context: Any? = null
    // Coefficients of the polynomial, or the current icon bitmap
    var payload: Any?  = null

    constructor() {
        this.kind = 0
    }
    /**
     * An empty array is rejected. For example, [0, 0, 3, 5] gives firstNonZero 2 and payload [3,
     * 5], degree 1, and [0, 0] becomes [0]; an array whose first entry is nonzero is stored as
     * given.
     */
    constructor(field: a_2, coefficients: kotlin.IntArray) {
        this.kind = 1
        if (coefficients.size == 0) {
            throw IllegalArgumentException()
        }
        this.context = field
        val coefficientsLength = coefficients.size
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            var firstNonZero: Int = 1
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == coefficientsLength) {
                this.payload = intArrayOf(0)
            } else {
                this.payload = IntArray(coefficientsLength - firstNonZero)
                System.arraycopy(coefficients, firstNonZero, this.payload, 0, (this.payload as IntArray).size)
            }
        } else {
            this.payload = coefficients
        }
    }

    /**
     * @return evaluation of this polynomial at a given point
     */
    fun evaluate(a: Int): Int {
        if (a == 0) {
            // Just return the x^0 coefficient
            return getCoefficient(0)
        }
        if (a == 1) {
            // Just the sum of the coefficients
            var sum = 0
            // Sums with xor, as add does; for example, payload [3, 5] gives 3 xor 5 = 6.
            for (coefficient in (this.payload as IntArray)) {
                sum = sum xor coefficient
            }
            return sum
        }
        // For other points it starts from the highest coefficient. For each lower one, it passes a
        // and the running result to the context's c, then xors in that coefficient.
        var result = (this.payload as IntArray)[0]
        val size = (this.payload as IntArray).size
        for (i in 1 until size) {
            result = (this.context as a_2).c(a, result) xor (this.payload as IntArray)[i]
        }
        return result
    }

    fun getCoefficient(degree: Int): Int {
        // Degree counts from the end of the array: for [3, 5], degree 0 reads 5 and degree 1 reads
        // 3. A degree above getDegree() gives a negative index and throws.
        return (this.payload as IntArray)[(this.payload as IntArray).size - 1 - degree]
    }

    fun getDegree(): Int {
        return (this.payload as IntArray).size - 1
    }

    fun isZero(): Boolean {
        // Relies on the constructor's normalization, under which only the single-entry [0] has a
        // zero at index 0.
        return (this.payload as IntArray)[0] == 0
    }

    fun add(other: GenericGfPoly): GenericGfPoly {
        // Operands with unequal contexts are rejected before any zero shortcut.
        if ((this.context as a_2) != (other.context as a_2)) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (isZero()) {
            return other
        }
        if (other.isZero()) {
            return this
        }

        // The arrays are aligned at their low-degree ends. For example, [1, 2, 3] plus [4, 5]
        // gives lengthDiff 1 and sumDiff [1, 2 xor 4, 3 xor 5] = [1, 6, 6]; leading terms that
        // cancel to zero are stripped by the constructor.
        var smallerCoefficients = this.payload as IntArray
        var largerCoefficients = other.payload as IntArray
        if (smallerCoefficients.size > largerCoefficients.size) {
            val temp = smallerCoefficients
            smallerCoefficients = largerCoefficients
            largerCoefficients = temp
        }
        val sumDiff = IntArray(largerCoefficients.size)
        val lengthDiff: Int = largerCoefficients.size - smallerCoefficients.size
        // Copy high-order terms only found in higher-degree polynomial's coefficients
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff)

        for (i in lengthDiff until largerCoefficients.size) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] xor largerCoefficients[i]
        }

        return GenericGfPoly(this.context as a_2, sumDiff)
    }

    fun scale(scalar: Int): GenericGfPoly {
        if (scalar == 0) {
            // A zero scalar returns the context's c property instead of computing a product, and 1
            // returns this unchanged.
            return (this.context as a_2).c
        }
        if (scalar == 1) {
            return this
        }
        val size =(this.payload as IntArray).size
        val product = IntArray(size)
        for (i in 0 until size) {
            // Each coefficient is passed with the scalar to the context's c, and the constructor
            // then strips any leading zeros this produces.
            product[i] = (this.context as a_2).c((this.payload as IntArray)[i], scalar)
        }
        return GenericGfPoly(this.context as a_2, product)
    }


    override fun toString(): String {
        when(this.kind) {
            0 -> return super.toString()
            1 -> {
                // Terms are written from the highest degree down, and zero coefficients are
                // skipped. A coefficient is shown through the context's b table as 1, a or a^n,
                // and is omitted when it is 1 on a nonzero degree, so such a degree-2 term prints
                // as x^2.
                val result = StringBuilder(8 * getDegree())
                var degree = getDegree()
                while (degree >= 0) {
                    var coefficient = getCoefficient(degree)
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            result.append(" - ")
                            coefficient = -coefficient
                        } else {
                            if (result.length > 0) {
                                result.append(" + ")
                            }
                        }
                        if (degree == 0 || coefficient != 1) {
                            val field = this.context as a_2
                            if (coefficient == 0) {
                                throw IllegalArgumentException()
                            }
                            val alphaPower: Int = field.b[coefficient]
                            if (alphaPower == 0) {
                                result.append('1')
                            } else if (alphaPower == 1) {
                                result.append('a')
                            } else {
                                result.append("a^")
                                result.append(alphaPower)
                            }
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                result.append('x')
                            } else {
                                result.append("x^")
                                result.append(degree)
                            }
                        }
                    }
                    degree--
                }
                return result.toString()
            }
        }
        return super.toString()
    }

    // The icon half (getBitmap, setBitmap) is PinIcon.

    override fun logAdb(message: String) {
        // No logging
    }
}
