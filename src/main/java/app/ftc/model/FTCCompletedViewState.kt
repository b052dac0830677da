/*
 * Wraps an optional FtcCompletedModel, which is null unless one is supplied.
 */
package app.ftc.model

data class FtcCompletedViewState(val model: FtcCompletedModel? = null)
