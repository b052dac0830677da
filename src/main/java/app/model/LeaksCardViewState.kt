/*
 * View state that holds a leaks card model, which is null by default.
 */
package app.model

data class LeaksCardViewState(val model: LeaksCardModel? = null)
