package app.vault.viewmodel

import app.event.AppEvent

/**
 * A 2FA account to save from the manual entry screen, posted on EventsObservable; overrideExisting
 * replaces an account of the same name.
 */
data class EventImpression(
    val account: String,
    val secret: String,
    val issuer: String?,
    val overrideExisting: Boolean
) : AppEvent
