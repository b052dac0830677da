/*
 * Maps first-name screen events to navigation: the next event goes on to the last-name screen, and
 * the return event goes to the confirm-info screen.
 */
package com.dorlalin.ui.soltaVel

import androidx.navigation.ActionOnlyNavDirections
import app.identity2.IDInsuranceFirstNameViewModel
import app.nav.navigate
import com.dorlalin.R
import kotlinx.coroutines.flow.FlowCollector

class FirstNameEventCollector(private val fragment: IDInsuranceFirstNameFragment) :
    FlowCollector<IDInsuranceFirstNameViewModel.FirstNameEvent> {
    override suspend fun emit(event: IDInsuranceFirstNameViewModel.FirstNameEvent) {
        when (event) {
            // ActionOnlyNavDirections carries only the action id, so neither destination receives
            // any arguments from this collector.
            IDInsuranceFirstNameViewModel.FirstNameEvent.FirstNameNextEvent -> fragment.navigate(ActionOnlyNavDirections(R.id.toIDInsuranceLastNameScreen))
            IDInsuranceFirstNameViewModel.FirstNameEvent.ConfirmInfoReturnEvent -> fragment.navigate(
                ActionOnlyNavDirections(R.id.toIDInsuranceConfirmInfoScreen)
            )
        }
    }
}
