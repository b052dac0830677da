/*
 * Shows a modal password dialog with a title and message supplied by the caller, and reports the
 * submitted text or a cancel through PasswordCallback. When showInvalidPassword is true, the
 * message is followed by a second line in red saying the password is invalid.
 */
package com.dorlalin.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.chat.text.coloredText

class EnterPasswordDialogFragment(
    private val title: String,
    private val message: String,
    private val showInvalidPassword: Boolean,
    val callback: PasswordCallback
) : DialogFragment() {

    private lateinit var alertDialog: AlertDialog

    interface PasswordCallback {
        fun onPasswordEntered(password: String)
        fun onDialogCancelled(dialog: EnterPasswordDialogFragment)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.AppTheme_Dialog)
        val layout = requireActivity().layoutInflater.inflate(R.layout.dialog_enter_password, null)
        val inputPhone = layout.findViewById<TextInputEditText>(R.id.dialog_password_edittext)

        // The null listener on the positive button keeps a tap from auto-dismissing. The real
        // listener, set after posting, only passes the text on and leaves closing to the callback.
        alertDialog = builder.setView(layout)
            .setPositiveButton(R.string.dialog_submit_label, null)
            .setNegativeButton(R.string.cancel_label) { _, _ ->
                callback.onDialogCancelled(this)
            }
            .setCancelable(false)
            .setTitle(title)
            .setMessage(SpannableStringBuilder().apply {
                val spannableStringBuilder = this
                spannableStringBuilder.append(message)
                if (showInvalidPassword) {
                    // The newline puts the red notice on its own line below the message; for
                    // example, a message of "Enter password" becomes two lines with the notice
                    // second.
                    spannableStringBuilder.append("\n")
                    val invalidPassword = requireContext().getString(R.string.dialog_invalid_password)
                    spannableStringBuilder.append(
                        coloredText(requireActivity().getColor(R.color.jumbo_red), invalidPassword)
                    )
                }
            })
            .create()

        // Deferred until after the dialog is shown, because before that getButton returns null.
        layout.post {
            inputPhone.requestFocus()
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                callback.onPasswordEntered(inputPhone.text.toString())
            }
        }

        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return alertDialog
    }

    /**
     * Shows the dialog in the given fragment's child fragment manager, which ties the dialog to
     * that fragment's lifecycle.
     */
    fun showDialog(fragment: BaseMVIFragment<*, *>) {
        show(fragment.childFragmentManager, "EnterPasswordDialogFragment")
    }

    private companion object {
        const val REQUEST_NONE = 0
    }
}
