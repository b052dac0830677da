/*
 * Wraps a nullable GoogleStreetManageModel in a sealed screen state, null by default.
 */
package app.selvador

sealed class ManageScreenState {

    data class ScreenModel(
        val model: GoogleStreetManageModel? = null
    ) : ManageScreenState()
}
