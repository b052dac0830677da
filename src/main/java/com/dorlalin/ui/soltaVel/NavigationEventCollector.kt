/*
 * Turns each signup event from the insurance signup view model into a navigation action on the
 * given fragment. ShowFormEvent, EnrollEvent and SkipSignupEvent each go to a fixed destination.
 * CloseIDInsuranceSignupV2Flow pops back to the signup screen and hands the previous screen a
 * bundle that holds the event's skipped flag. CancelEvent dismisses the tablet dialog when the
 * fragment is shown in one; otherwise it navigates home.
 */
package com.dorlalin.ui.soltaVel

import app.identity2.IDInsuranceSignupV2ViewModel
import androidx.navigation.ActionOnlyNavDirections as NavActionToId
import app.nav.dismissTabletDialog
import app.nav.isInTabletDialog
import app.nav.navigate
import app.nav.popBackStackWithResult
import com.dorlalin.R
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector(private val fragment: IDInsuranceSignupV2Fragment) :
    FlowCollector<IDInsuranceSignupV2ViewModel.SignupEvent> {
    override suspend fun emit(event: IDInsuranceSignupV2ViewModel.SignupEvent) {
        when (event) {
            is IDInsuranceSignupV2ViewModel.SignupEvent.ShowFormEvent -> navigate(
                fragment,
                NavActionToId(R.id.toIDInsuranceFirstNameScreen)
            )

            IDInsuranceSignupV2ViewModel.SignupEvent.EnrollEvent -> navigate(
                fragment,
                NavActionToId(R.id.toIDInsuranceConfirmInfoScreen)
            )

            is IDInsuranceSignupV2ViewModel.SignupEvent.CloseIDInsuranceSignupV2Flow -> popBackStackWithResult(
                fragment,
                R.id.idInsuranceSignupV2Screen,
                true,
                // Result extras for the previous screen
                androidx.core.os.bundleOf(
                    "com.dorlalin.extra.skipped" to event.skipped
                )
            )

            IDInsuranceSignupV2ViewModel.SignupEvent.SkipSignupEvent -> {
                navigate(fragment, NavActionToId(R.id.toContactDataLeaksScreen))
            }

            // In a tablet dialog, closing the dialog is used instead of navigating to home.
            IDInsuranceSignupV2ViewModel.SignupEvent.CancelEvent -> {
                if (isInTabletDialog(fragment)) {
                    dismissTabletDialog(fragment)
                } else {
                    navigate(fragment, NavActionToId(R.id.to_home_v4))
                }
            }
        }
    }
}
