/*
 * Sealed set of vault events covering access, web-view visibility, countdown progress, fetched
 * codes, drive status, archived services, status messages, and the start and end of loading.
 * Because the class is sealed, every subclass is declared here, so a when over it can be
 * exhaustive.
 */
package app.velrevan

import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.vault.ArchivedServiceModel

sealed class VelreVanEvent {
    /**
     * Access is denied by default when canAccess is omitted.
     */
    data class VelreVanAccessEvent(val canAccess: Boolean = false) : VelreVanEvent()

    /**
     * Hide and Show both default show to true.
     */
    data class Hide2FAWebViewEvent(val show: Boolean = true) : VelreVanEvent()
    data class Show2FAWebViewEvent(val show: Boolean = true) : VelreVanEvent()

    data class CountDownProgressEvent(val progress: Int) : VelreVanEvent()
    data class RetrievedAuthenticationCodesEvent(val authenticationCodes: List<AuthenticationCodesModel>) : VelreVanEvent()
    data class RetrievedGoogleDriveStatusEvent(val googleDriveStatus: String) : VelreVanEvent()
    data class RetrievedArchivedServicesEvent(val archivedServices: List<ArchivedServiceModel>) : VelreVanEvent()
    data class StatusMessageEvent(val message: String?) : VelreVanEvent()

    /** Raised while the vault's first load runs, cleared by [LoadedEvent]. */
    object LoadingEvent : VelreVanEvent()
    object LoadedEvent : VelreVanEvent()

    /** Closes the service page shown in the vault's 2FA web view. */
    class Dismiss : VelreVanEvent()
}
