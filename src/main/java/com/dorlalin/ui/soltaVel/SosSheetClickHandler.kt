/*
 * Starts a support email when a bottom-sheet button is tapped. It launches a coroutine in the
 * fragment's lifecycle scope, which builds the SOS text off the main thread and passes address,
 * subject and text to IntentHelper.sendEmail.
 */
package com.dorlalin.ui.soltaVel

import androidx.lifecycle.lifecycleScope
import com.dorlalin.R
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import app.chat.text.IntentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SosSheetClickHandler(
    private val fragment: IdentitySupportFragment,
) : (JumboBottomSheetFragment) -> Unit {

    override fun invoke(sheet: JumboBottomSheetFragment) {
        fragment.lifecycleScope.launch {
            IntentHelper.sendEmail(
                fragment.requireContext(),
                fragment.getString(R.string.jumbo_support_email_address),
                fragment.getString(R.string.identity_service_support_sos_subject),
                withContext(Dispatchers.IO) {
                    // This runs on the IO dispatcher, and the coroutine suspends until it returns.
                    fragment.viewModel.sosTemplate()
                },
                true,
            )
        }
        // This does not wait for the coroutine, so the sheet can close while sosTemplate is still
        // running.
        sheet.dismiss()
    }
}
