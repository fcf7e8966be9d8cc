package jp.co.alnevan.waonpoint.wpsdk.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle

/**
 * 結果を伝える確認ダイアログ. Its arguments carry the title (title_key) and the positive button's
 * text (positive_button_key); the action runs when that button is pressed.
 */
@Suppress("DEPRECATION")
class ConfirmDialogFragment : DialogFragment() {
    private var action: (() -> Unit)? = null

    fun setAction(action: (() -> Unit)?) {
        this.action = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(activity)
            .setTitle(arguments?.getString("title_key"))
            .setPositiveButton(arguments?.getString("positive_button_key")) { _, _ -> action?.invoke() }
            .create()
    }
}
