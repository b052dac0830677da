/*
 * Holds the manage model for the view; the model defaults to null.
 */
package app.selvador

data class GoogleStreetManageViewState(
    val model: GoogleStreetManageModel? = null
)
