/*
 * Receives an initialization outcome, stores it in PvsApi's state, and notifies the owner's
 * listener through a wrapper when one is set.
 */
package app

import com.ellerel.lib.DelayedInitializeCallback
import com.ellerel.lib.PvsApi
import com.ellerel.lib.web.ApiHelper

internal class InitResultHandler(private val owner: DelayedInitializeCallback, private val resultNeeded: Boolean):
    (Boolean) -> Unit {
    override fun invoke(succeeded: Boolean) {
        // Success is recorded only when resultNeeded and succeeded are both true.
        val result = if(resultNeeded) {
            succeeded and resultNeeded
        } else {
            false
        }
        PvsApi.detailInitializeState = if(result) {PvsApi.InitializeState.INITIALIZE_SUCCESS} else {PvsApi.InitializeState.INITIALIZE_FAILED}
        val wrapper = owner.listener?.let { ApiHelper.InitializeDoneListenerWrapper(it) }
        wrapper?.let { wrapper.callback() }
    }
}
