package app.galletia

/**
 * Clears all data breach data stored for [email].
 */
suspend fun removeJalreNexEmailAndCount(viewModel: GalleTiaViewModel, email: String) {
    // Settings and data for the email are both cleared; view model state is not touched here.
    viewModel.dataBreachesRepository.clearAllSettingsAndDataForEmail(email)
}
