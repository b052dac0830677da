/*
 * Turns each view state that carries data into the disconnect sheet's button list: one confirm
 * button per account label, followed by a cancel button. It then asks the sheet to draw them.
 */
package com.dorlalin.ui.dialog

import ui.actions.ConfirmDisconnectAction
import ui.actions.DismissBottomSheetAction
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalin.R
import kotlinx.coroutines.flow.FlowCollector
import app.jalvarix.GalleTiaViewState

internal class ServiceDataCollector(private val fragment: DisconnectSheetFragment) : FlowCollector<GalleTiaViewState> {

    override suspend fun emit(value: GalleTiaViewState) {
        value.data?.let { data ->
            fragment.apply {
                // Clearing the old buttons and views first keeps a later state emission from
                // stacking a second set of buttons on top of the first.
                if (buttons.isNotEmpty()) {
                    buttons.clear()
                    binding!!.bottomSheetConstraintLayout.removeAllViews()
                }
                title = getString(R.string.service_bubble_bottom_sheet_disconnect_confirmation_title)
                var accounts = data.serviceEmails
                var useTwoFA = false
                // With no service emails, a single entry stands in and its label comes from
                // twoFAAccountName. For example, two emails give three buttons, no emails give
                // two, or just one if that name is empty.
                if (accounts.isEmpty()) {
                    accounts = listOf(data.userIdForService)
                    useTwoFA = true
                }
                accounts.forEach { account ->
                    val label = if (useTwoFA) {
                        data.twoFAAccountName
                    } else {
                        account
                    }
                    if (label.isNotEmpty()) {
                        buttons.add(
                            Triple(label, false, ConfirmDisconnectAction(fragment, kotlin.jvm.internal.Ref.ObjectRef<String>().also { it.element = label }))
                        )
                    }
                }
                buttons.add(Triple(getString(R.string.modal_login_help_cancel), false, DismissBottomSheetAction))
                populateViews()
            }
        }
    }

}
