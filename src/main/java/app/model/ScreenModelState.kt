/*
 * Single sealed state subtype wrapping an optional DemographicModel, null by default.
 */
package app.model

sealed class ScreenModelState {

    data class ScreenModel(val model: DemographicModel? = null) : ScreenModelState()
}
