/*
 * Turns email-screen events from the view model into navigation: EmailNextEvent moves the fragment
 * to the confirm-info screen with a bundle of arguments, and any other event is ignored.
 */
package com.dorlalin.ui.soltaVel

import android.os.Bundle
import androidx.core.os.bundleOf
import app.identity2.IDInsuranceEmailViewModel
import app.nav.navigateWithOptions
import com.dorlalin.R
import kotlinx.coroutines.flow.FlowCollector

class EmailEventCollector(private val fragment: IDInsuranceEmailFragment) :
    FlowCollector<IDInsuranceEmailViewModel.EmailEvent> {
    override suspend fun emit(event: IDInsuranceEmailViewModel.EmailEvent) {
        if (event == IDInsuranceEmailViewModel.EmailEvent.EmailNextEvent) {
            val args = Bundle()
            // Navigation arguments start empty and receive the extras on top
            val navArgs = bundleOf()
            // args is still empty here, so navArgs also stays empty, and anything put into args
            // before this line would be copied across.
            navArgs.putAll(args)
            fragment.navigateWithOptions(
                R.id.toIDInsuranceConfirmInfoScreen, navArgs, null, null, null, null
            )
        }
    }
}
