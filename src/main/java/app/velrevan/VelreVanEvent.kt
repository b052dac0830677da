package app.velrevan

import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.vault.ArchivedServiceModel

/**
 * A sealed hierarchy, so a when over these events can be exhaustive.
 */
sealed class VelreVanEvent {
    /**
     * Access defaults to false when not given.
     */
    data class CanAccessVelreVan(val hasAccess: Boolean = false) : VelreVanEvent()

    /**
     * Both web view events default show to true.
     */
    data class Hide2FAWebView(val show: Boolean = true) : VelreVanEvent()
    data class Show2FAWebView(val show: Boolean = true) : VelreVanEvent()

    data class CountDownProgress(val progress: Int) : VelreVanEvent()
    data class RetrievedAuthenticationCodesPVS(val authenticationCodes: List<AuthenticationCodesModel>) : VelreVanEvent()
    data class RetrievedGoogleDriveStatusPVS(val googleDriveStatus: String) : VelreVanEvent()
    data class RetrievedArchivedServicesPVS(val archivedServices: List<ArchivedServiceModel>) : VelreVanEvent()
}
