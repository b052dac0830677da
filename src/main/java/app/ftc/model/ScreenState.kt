/*
 * Phone-number screen state; its single case wraps an optional model.
 */
package app.ftc.model

sealed class PhoneNumberScreenState {
    data class ScreenModel(val model: FtcPhoneNumberModel?) : PhoneNumberScreenState()
}
