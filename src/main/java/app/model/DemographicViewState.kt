/*
 * Holds an optional DemographicModel, null when built with no arguments.
 */
package app.model

data class DemographicViewState(
    val model: DemographicModel? = null,
)
