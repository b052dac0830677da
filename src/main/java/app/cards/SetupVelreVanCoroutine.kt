package app.cards

/**
 * Starts setup directly, skipping the feature and Google Drive checks done by
 * handleSetupVelreVanCoroutine.
 */
internal suspend fun setupVelreVanCoroutine(viewModel: ProtectionCategoryViewModel) {
    viewModel.run { setupVelreVan() }
}
