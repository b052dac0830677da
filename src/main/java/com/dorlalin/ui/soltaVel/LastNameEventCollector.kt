/*
 * Turns last-name navigation targets into screen changes: NextScreen advances to the email screen
 * and ConfirmInfoScreen jumps to the confirm-info screen.
 */
package com.dorlalin.ui.soltaVel

import androidx.navigation.ActionOnlyNavDirections
import app.identity2.IDInsuranceLastNameViewModel
import app.nav.navigate
import com.dorlalin.R
import kotlinx.coroutines.flow.FlowCollector

class LastNameEventCollector(private val fragment: IDInsuranceLastNameFragment) :
    FlowCollector<IDInsuranceLastNameViewModel.NavigationTarget> {


    override suspend fun emit(event: IDInsuranceLastNameViewModel.NavigationTarget) {
        when (event) {
            // Together with the first-name and email collectors, this gives the forward order
            // first name, last name, email, then confirm info.
            IDInsuranceLastNameViewModel.NavigationTarget.NextScreen -> fragment.navigate(ActionOnlyNavDirections(R.id.toIDInsuranceEmailScreen))
            IDInsuranceLastNameViewModel.NavigationTarget.ConfirmInfoScreen -> fragment.navigate(ActionOnlyNavDirections(R.id.toIDInsuranceConfirmInfoScreen))
        }
    }
}
