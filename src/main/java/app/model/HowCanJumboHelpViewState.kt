/*
 * View state holding an optional help model, which is null by default.
 */
package app.model

data class HowCanJumboHelpViewState(val model: HowCanJumboHelpModel? = null)
