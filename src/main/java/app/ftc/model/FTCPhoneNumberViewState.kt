/*
 * Phone-number screen view state; its model stays null until one is set.
 */
package app.ftc.model

data class PhoneNumberViewState(val model: FtcPhoneNumberModel? = null)
