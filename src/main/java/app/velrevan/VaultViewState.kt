package app.velrevan

import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.vault.ArchivedServiceModel

/**
 * UI state for the Vault screen.
 */
data class VaultViewState(
    val show2FAWebview: Boolean = false,
    val authenticationCodes: List<AuthenticationCodesModel> = emptyList(),
    val archivedServices: List<ArchivedServiceModel> = emptyList(),
    val googleDriveStatus: String? = null,
    val countDownProgress: Int? = null,
    val canAccessVelreVan: Boolean = false,
    val isLoading2FA: Boolean = true,
    val statusMessage: String? = null
)
