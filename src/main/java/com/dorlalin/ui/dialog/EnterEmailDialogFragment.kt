/*
 * Shows a modal dialog with a single email field and reports either the entered text or a cancel
 * through the EmailCallback given to the constructor. Back press and outside touch cannot dismiss
 * it, so the callback decides when the dialog closes after a submit.
 */
package com.dorlalin.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.dorlalin.R

class EnterEmailDialogFragment(val callback: EmailCallback) : DialogFragment() {

    @StringRes
    private val titleRes: Int = R.string.dark_web_dialog_alert_title

    @StringRes
    private val messageRes: Int = R.string.dark_web_dialog_alert_body
    lateinit var alertDialog: AlertDialog

    interface EmailCallback {
        fun onEmailEntered(email: String)
        fun onDialogCancelled(dialog: EnterEmailDialogFragment)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.AppTheme_Dialog)
        val layout = requireActivity().layoutInflater.inflate(R.layout.dialog_enter_email, null)
        val inputEmail = layout.findViewById<TextInputEditText>(R.id.dialog_email_edittext)

        // The positive button gets a null listener here and its real listener is set later, so a
        // tap does not dismiss the dialog automatically. The negative button still dismisses and
        // then calls onDialogCancelled.
        alertDialog = builder.setView(layout)
            .setPositiveButton(R.string.dialog_okay_label, null)
            .setNegativeButton(R.string.cancel_label) { _, _ ->
                callback.onDialogCancelled(this)
            }
            .setCancelable(false)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .create()

        // Posted because the dialog's buttons do not exist until it is shown, and getButton would
        // return null if called now.
        layout.post {
            inputEmail.requestFocus()
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                callback.onEmailEntered(inputEmail.text.toString())
            }
        }

        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return alertDialog
    }

    private companion object {
        const val REQUEST_NONE = 0
    }
}
