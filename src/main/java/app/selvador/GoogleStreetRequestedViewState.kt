/*
 * Holds an optional GoogleStreetRequestedModel, null by default, so the state can exist without
 * content.
 */
package app.selvador

data class GoogleStreetRequestedViewState(
    val model: GoogleStreetRequestedModel? = null,
)
