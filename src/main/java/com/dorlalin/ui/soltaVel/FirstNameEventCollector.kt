package com.dorlalin.ui.soltaVel

import androidx.navigation.ActionOnlyNavDirections
import app.identity2.IdInsuranceFirstNameViewModel
import app.nav.navigate
import com.dorlalin.R
import kotlinx.coroutines.flow.FlowCollector

class FirstNameEventCollector(private val fragment: IDInsuranceFirstNameFragment) :
    FlowCollector<IdInsuranceFirstNameViewModel.FirstNameEvent> {
    override suspend fun emit(event: IdInsuranceFirstNameViewModel.FirstNameEvent) {
        // Neither target passes arguments; ConfirmInfoReturnEvent skips the last-name step and
        // goes straight to confirm-info.
        when (event) {
            IdInsuranceFirstNameViewModel.FirstNameEvent.FirstNameNextEvent -> fragment.navigate(ActionOnlyNavDirections(R.id.toIDInsuranceLastNameScreen))
            IdInsuranceFirstNameViewModel.FirstNameEvent.ConfirmInfoReturnEvent -> fragment.navigate(
                ActionOnlyNavDirections(R.id.toIDInsuranceConfirmInfoScreen)
            )
        }
    }
}
