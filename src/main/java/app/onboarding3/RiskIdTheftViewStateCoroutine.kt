package app.onboarding3

public suspend fun RiskIDTheftViewModel.loadViewState() {
    val owner = this

    // Its result replaces the null loading model that was set when the state was first created.
    val content = owner.buildRiskContent()
    owner.updateContent(model = content)
}
