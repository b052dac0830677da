/*
 * Sealed state whose only case, ScreenModel, carries a nullable FtcCompletedModel.
 */
package app.ftc.model

sealed class FtcCompletedScreenState {
    data class ScreenModel(
        val model: FtcCompletedModel?
    ) : FtcCompletedScreenState()
}
