/*
 * Routes the first name Next click. If the stored return-to-confirm-info flag is set, it clears
 * the flag and sends ConfirmInfoReturnEvent; otherwise it sends FirstNameNextEvent.
 */
package app.identity2

internal suspend fun IDInsuranceFirstNameViewModel.onNextClicked() {
    if (idInsurancePreferences.riskPrefs
            .getBoolean("should_return_to_confirm_info_screen", false)
    ) {
        idInsurancePreferences.setShouldReturnToConfirmInfoScreen(false)
        eventChannel.send(IDInsuranceFirstNameViewModel.FirstNameEvent.ConfirmInfoReturnEvent)
    } else {
        eventChannel.send(IDInsuranceFirstNameViewModel.FirstNameEvent.FirstNameNextEvent)
    }
}
