/*
 * Handles the continue action of the team flow, and every path ends by sending one navigation
 * event on eventChannel. Without an authenticated web flow it goes straight to the team intro.
 * Otherwise it fetches team breaches for the email and maps a 403 failure to the invalid-domain
 * screen and any other failure to the intro. On success it registers a valid email as a work
 * account, starts email monitoring, accepts the team invite with teamId and stores the email
 * domain with that id. It then picks the summary or intro screen from the stored breaches.
 */
package app.circle.viewmodel

import androidx.lifecycle.viewModelScope
import app.chat.text.getEmailDomain
import app.chat.text.isEmail
import app.circle.AcceptCircleInviteUseCase
import app.circle.GetTeamBreachesUseCase
import app.circle.state.ProgressState
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.circle.networking.entities.TeamBreaches
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import kotlinx.coroutines.launch
import app.interactor.execute

fun CircleMyTeamViewModel.onNextClicked(
    inviteCode: String,
    email: String,
    teamId: String,
) {
    viewModelScope.launch {
        // No breach request is made on this path; the intro event is sent right after tracking and
        // the loading update.
        if (!circleRepo.hasAuthedWebAuthFlow()) {
            analyticsManager.trackAction("team")
            onLoading(ProgressState.DefaultLoading())
            eventChannel.send(CircleMyTeamViewModel.MyTeamNavigationEvent.ShowMyTeamIntroScreen)
            return@launch
        }
        getTeamBreachesUseCase.execute(
            GetTeamBreachesUseCase.Params(
                email = email,
            ),
        ).also {
            when (it) {
                is Result.Failure -> {
                    val errorCode = it.code

                    onLoading(ProgressState.DefaultLoading())
                    analyticsManager.trackAction("team")
                    when (errorCode) {
                        // Only the 403 code selects the invalid-domain screen with the
                        // NOT_WORK_EMAIL state; any other failure code falls through to the intro
                        // screen.
                        403 ->
                            eventChannel.send(
                                CircleMyTeamViewModel.MyTeamNavigationEvent.ShowInvalidDomainScreen(
                                    MyTeamEmailState.NOT_WORK_EMAIL,
                                ),
                            )
                        else ->
                            eventChannel.send(
                                CircleMyTeamViewModel.MyTeamNavigationEvent.ShowMyTeamIntroScreen,
                            )
                    }
                }
                is Result.Success -> {
                    it.value as TeamBreaches
                    analyticsManager.trackTag(email)
                    // When the email fails this check, the account setup is skipped but monitoring
                    // and invite acceptance still run.
                    if (isEmail(email)) {
                        val serviceType = ServiceType.IXROLIX
                        val accountType = AccountType.WORK

                        serviceManager.setActiveEmail(
                            serviceType,
                            email,
                            accountType,
                        )

                        // The account is added only when the service is not yet linked, so
                        // repeated runs with a linked service only update the active and stored
                        // emails.
                        if (!serviceManager.isServiceLinked(serviceType)) {
                            analyticsManager.trackServiceClose(serviceType)
                            serviceManager.addConnectedAccount(serviceType, accountType)
                            // The check runs after addConnectedAccount, so clearAllData follows
                            // the new account being added.
                            if (serviceManager.getLastSyncTime() == -1L) {
                                serviceManager.clearAllData()
                            }
                        }

                        serviceManager.storeLoginEmail(
                            serviceType,
                            email,
                            accountType,
                        )

                        analyticsManager.trackViewWithIndex(
                            serviceType.type,
                            ConnectedServiceFromView.TEAM,
                            serviceManager.getEmails(serviceType, accountType).size,
                            null,
                        )
                    }
                    analyticsManager.onRetry()

                    // Launches a separate coroutine, so invite acceptance does not wait for it and
                    // a monitoring failure does not stop this flow.
                    enableEmailMonitoring(email)

                    val result =
                        acceptCircleInviteUseCase.execute(
                            AcceptCircleInviteUseCase.Args(
                                type = CircleType.TEAM,
                                inviteCode = teamId,
                                firstName = null,
                                lastName = null,
                            ),
                        )
                    // Any result other than true returns before the domain and invite code are
                    // stored.
                    if (result != true) {
                        analyticsManager.trackAction("team")
                        eventChannel.send(
                            CircleMyTeamViewModel.MyTeamNavigationEvent.ShowMyTeamIntroScreen,
                        )
                        return@launch
                    }
                    analyticsManager.onEnter()
                    analyticsManager.setFlag("team", null)
                    // When no domain can be taken from the email, nothing is stored and the flow
                    // goes on to read the breaches.
                    email.getEmailDomain()?.let { emailDomain ->
                        circleRepo.setCircleDomain(
                            emailDomain,
                        )
                        circleRepo.setMyTeamInviteCode(emailDomain, teamId)
                    }
                    // Reads the stored team circle before the stored team breaches.
                    circleRepo.getStoredMyTeamCircle()
                    val breaches = circleRepo.getStoredTeamBreaches()
                    onLoading(ProgressState.DefaultLoading())
                    // The screen choice depends on the stored breaches read from the repository,
                    // not on the value returned by getTeamBreachesUseCase.
                    when {
                        breaches != null -> {
                            eventChannel.send(
                                CircleMyTeamViewModel.MyTeamNavigationEvent.ShowSearchSummaryScreen(
                                    breaches,
                                ),
                            )
                        }
                        else -> {
                            eventChannel.send(
                                CircleMyTeamViewModel.MyTeamNavigationEvent.ShowMyTeamIntroScreen,
                            )
                        }
                    }
                }
            }
        }
    }
}
