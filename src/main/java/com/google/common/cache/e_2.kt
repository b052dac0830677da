/*
 * b equal to 0 passes c and d to RemovalListeners.a as a listener and its notification. Any other
 * b treats c as the email dialog and d as its input field. The casts throw ClassCastException if c
 * and d don't match the chosen branch.
 */
package com.google.common.cache

import chat.ActionClickListener
import com.google.android.material.textfield.TextInputEditText
import com.dorlalin.ui.dialog.EnterEmailDialogFragment

// Runs one of two tasks, selected by b.
class e_2(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : Runnable {

    override fun run() {
        when (b) {
            0 -> RemovalListeners.a(
                c as RemovalListener<Any?, Any?>,
                d as RemovalNotification<Any?, Any?>
            )
            else -> {
                val dialog = c as EnterEmailDialogFragment
                val emailInput = d as TextInputEditText
                // -2 and -1 are the standard dialog values for the negative and positive buttons.
                // Only the positive button gets the listener, built with the input and the dialog.
                dialog.alertDialog.getButton(-2).setAllCaps(false)
                dialog.alertDialog.getButton(-1)
                    .setOnClickListener(ActionClickListener(1, emailInput, dialog))
            }
        }
    }
}
