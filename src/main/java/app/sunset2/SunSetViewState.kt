/*
 * Immutable view state that holds an optional SunSetModel, null by default.
 */
package app.sunset2

data class SunSetViewState(
    val model: SunSetModel? = null
)
