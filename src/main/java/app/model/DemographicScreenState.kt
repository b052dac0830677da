package app.model

sealed class DemographicScreenState {
    /**
     * The built age question that DemographicViewModel puts into its view state.
     */
    data class Content(val model: DemographicModel) : DemographicScreenState()
}
