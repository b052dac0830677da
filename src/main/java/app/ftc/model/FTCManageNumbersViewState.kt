/*
 * Wraps an optional FtcManageNumbersModel, which is null when constructed with no argument.
 */
package app.ftc.model

data class FtcManageNumbersViewState(val model: FtcManageNumbersModel? = null)
