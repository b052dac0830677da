/*
 * View state holding an optional model, which is null by default.
 */
package app.model

data class HearOfJumboViewState (val model: HearOfJumboModel? = null)
