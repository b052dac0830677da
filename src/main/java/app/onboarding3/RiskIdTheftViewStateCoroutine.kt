/*
 * Builds the risk content and replaces the loading state with it.
 */
package app.onboarding3

public suspend fun RiskIDTheftViewModel.loadViewState() {
    val content = buildRiskContent()
    updateContent(model = content)
}
