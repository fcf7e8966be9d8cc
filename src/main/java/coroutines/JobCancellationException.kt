/*
 * Cancellation exception that records the cancelled job and keeps an optional cause. It skips
 * capturing a stack trace and compares by message, job and cause.
 */
package coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class JobCancellationException(
    message: String,
    cause: Throwable?,
    /**
     * The job that was cancelled.
     */
    @JvmField
    val job: Job
) : CancellationException(message) {
    init {
        if (cause != null) initCause(cause)
    }

    @Suppress("NON_FINAL_MEMBER_IN_FINAL_CLASS")
    override fun fillInStackTrace(): Throwable {
        // The stack trace is intentionally left empty.
        stackTrace = emptyArray()
        return this
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException &&
                other.message == message &&
                other.job == job &&
                other.cause == cause

    /**
     * message!! relies on the constructor's non-null message, and the hash combines the same three
     * fields as equals.
     */
    override fun hashCode(): Int = (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    override fun toString(): String = super.toString() + "; job=$job"
}
