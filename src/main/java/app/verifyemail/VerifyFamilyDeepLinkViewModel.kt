/*
 * Verifies a family invite that arrives through a deep link and reports the outcome as one-shot
 * events. The initial state records which link fields were given. For a bare invite code,
 * handleInput launches a coroutine that raises the loading flag, checks the current circle, legacy
 * family metadata and legacy plan, may send a setup, verified or invalid event, and then lowers
 * the flag. The screen collects events and observes the returned state flow.
 */
package app.verifyemail

import androidx.lifecycle.viewModelScope
import app.analytics.DeviceIdManager
import app.pvs.loading.UpdateLoadingStatePvs
import app.pvs.loading.VerifyFamilyDeepLinkViewState
import app.ui.base.BaseViewModel
import circle.repo.CircleRepository
import com.dorlalin.circle.networking.entities.CircleType
import familyplan.FamilyPlanRepository
import family.prefs.FamilyMemberInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class VerifyFamilyDeepLinkViewModel(
    private val legacyFamilyPlanRepo: FamilyPlanRepository,
    private val deviceIdManager: DeviceIdManager,
    private val circleRepo: CircleRepository,
    private val legacyFamilyMetadataRepo: FamilyMemberInfo,
) : BaseViewModel<VerifyEmailInitialArgs, VerifyFamilyDeepLinkViewState>() {

    // events
    sealed class VerifyEvent {
        object OpenMailAppClicked : VerifyEvent()
        object AlreadyHaveFamilyDismissed : VerifyEvent()
        object InviteVerified : VerifyEvent()
        object ShowFamilyPlanSetup : VerifyEvent()
        object InvalidInvite : VerifyEvent()
    }

    /**
     * Buffered so send() from the handler coroutine does not suspend while no collector is active,
     * up to the channel's default buffer capacity.
     */
    val eventChannel = Channel<VerifyEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow delivers each event to only one collector, so a second collector would split
     * events rather than duplicate them.
     */
    val events = eventChannel.receiveAsFlow()

    /**
     * cameFromDeepLink is true for a complete signed triple or for any code. For example,
     * customerId and hmac without validUntil and without a code gives false.
     */
    override fun createInitialState(initialArgs: VerifyEmailInitialArgs?) =
        VerifyFamilyDeepLinkViewState(
            isLoading = false,
            cameFromDeepLink = initialArgs != null && ((
                initialArgs.customerId != null &&
                    initialArgs.hmac != null &&
                    initialArgs.validUntil != null
                ) ||
                    initialArgs.code != null),
            customerId = initialArgs?.customerId,
            hmac = initialArgs?.hmac,
            code = initialArgs?.code,
            inviteHash = initialArgs?.inviteHash,
            validUntil = initialArgs?.validUntil,
            subscriptionProvider = null
        )

    /**
     * Rebuilds the whole state so that only isLoading changes. Any new field in
     * VerifyFamilyDeepLinkViewState must be passed here as well.
     */
    private fun setLoading(update: UpdateLoadingStatePvs) {
        state.value = with(currentViewState()) {
            VerifyFamilyDeepLinkViewState(
                isLoading = update.isLoading,
                cameFromDeepLink = this.cameFromDeepLink,
                customerId = this.customerId,
                hmac = this.hmac,
                code = this.code,
                inviteHash = this.inviteHash,
                validUntil = this.validUntil,
                subscriptionProvider = this.subscriptionProvider,
            )
        }
    }

    fun handleInput(initialArgs: VerifyEmailInitialArgs?): MutableStateFlow<VerifyFamilyDeepLinkViewState> {
        // State is created only on the first call, so later calls with other arguments keep the
        // original deep-link fields.
        if (!isStateInitialized()) {
            state = MutableStateFlow(createInitialState(initialArgs))
        }

        // only a bare invite code is verified here, not a signed link
        val shouldValidateCode = !(
            initialArgs != null &&
                initialArgs.customerId != null &&
                initialArgs.hmac != null &&
                initialArgs.validUntil != null
            ) &&
            initialArgs?.code != null

        // This runs asynchronously: handleInput returns the state flow before any check finishes,
        // and each call with a bare code launches another check.
        if (shouldValidateCode) {
            viewModelScope.launch {
                setLoading(UpdateLoadingStatePvs(true))

                // A circle that exists but has a null user does not count as membership.
                val isAlreadyInCircle = circleRepo.getCircle()?.user != null

                // Legacy metadata with an email but a missing name or display name also leads to
                // the setup screen.
                if (isAlreadyInCircle || (
                    legacyFamilyMetadataRepo.getEmail() != null &&
                        (legacyFamilyMetadataRepo.getName() == null || legacyFamilyMetadataRepo.getDisplayName() == null)
                    )
                ) {
                    eventChannel.send(VerifyEvent.ShowFamilyPlanSetup)
                } else if (legacyFamilyPlanRepo.hasLegacyFamilyPlan()) {
                    // load family plan data and verify
                    val ownerName = legacyFamilyMetadataRepo.getEmail()
                    val memberName = legacyFamilyMetadataRepo.getDisplayName()
                    val currentMemberEmail = legacyFamilyMetadataRepo.getName()

                    // If any of the three legacy values is null, no event is sent and only the
                    // loading flag is cleared.
                    if (memberName != null && ownerName != null && currentMemberEmail != null) {
                        // Without circle access the invite is rejected. Otherwise a FAMILY circle
                        // is created before InviteVerified is sent.
                        if (!circleRepo.hasCircleAccess()) {
                            eventChannel.send(VerifyEvent.InvalidInvite)
                        } else {
                            circleRepo.createCircle(
                                circleType = CircleType.FAMILY,
                            )

                            eventChannel.send(VerifyEvent.InviteVerified)
                        }
                    }
                } else {
                    eventChannel.send(VerifyEvent.InvalidInvite)
                }

                setLoading(UpdateLoadingStatePvs(false))
            }
        }

        // The device id is stored on every call that carries one, whether or not a code check was
        // launched.
        initialArgs?.deviceId?.let {
            deviceIdManager.setDeviceId(it)
        }

        return state
    }
}
