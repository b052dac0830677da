package app.ftc.model

sealed class ScreenState {
    /**
     * Wraps the phone-number model for rendering; the model may be null.
     */
    data class ScreenModel(val model: FtcPhoneNumberModel?) : ScreenState()
}
