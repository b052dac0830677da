/*
 * Sealed state whose only case, ScreenModel, carries a nullable FtcConfirmInfoModel.
 */
package app.ftc.model

sealed class FtcConfirmInfoScreenState {
    data class ScreenModel(
        val model: FtcConfirmInfoModel?,
    ) : FtcConfirmInfoScreenState()
}
