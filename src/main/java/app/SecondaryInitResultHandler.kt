/*
 * Receives a delayed-init outcome, writes success or failure to PvsApi's state, and invokes the
 * owner's listener through a wrapper if it is present.
 */
package app

import com.ellerel.lib.DelayedInitDoneCallback
import com.ellerel.lib.PvsApi
import com.ellerel.lib.web.ApiHelper

internal class SecondaryInitResultHandler(private val owner: DelayedInitDoneCallback, private val resultNeeded: Boolean): (Boolean) -> Unit {
    override fun invoke(succeeded: Boolean) {
        // When resultNeeded is false, the stored state is always INITIALIZE_FAILED, whatever
        // succeeded is.
        val result: Boolean
        if (resultNeeded) {
            result = succeeded and resultNeeded
        } else {
            result = false
        }
        PvsApi.detailInitializeState = if (result) {
            PvsApi.InitializeState.INITIALIZE_SUCCESS
        } else {
            PvsApi.InitializeState.INITIALIZE_FAILED
        }
        val wrapper = owner.listener?.let { ApiHelper.InitializeDoneListenerWrapper(it) }
        wrapper?.let { wrapper.callback() }
    }
}
