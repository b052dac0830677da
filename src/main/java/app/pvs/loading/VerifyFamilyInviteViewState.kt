/*
 * Defaults give a not-loading state with no code or circle name.
 */
package app.pvs.loading

data class VerifyFamilyInviteViewState(
    val isLoading: Boolean = false,
    val code: String? = null,
    val circleName: String? = null,
    val webAuthFlow: Boolean = false,
)
