/*
 * Sealed state whose only case, ScreenModel, carries a nullable FtcManageNumbersModel.
 */
package app.ftc.model

sealed class FtcManageNumbersScreenState {
    data class ScreenModel(
        val model: FtcManageNumbersModel?
    ) : FtcManageNumbersScreenState()
}
