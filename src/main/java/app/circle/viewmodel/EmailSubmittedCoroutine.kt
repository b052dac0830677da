package app.circle.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.chat.text.isEmail
import app.circle.GetTeamBreachesUseCase
import app.circle.state.CircleMyTeamUpdateState
import app.interactor.execute
import com.dorlalin.circle.networking.entities.TeamBreaches
import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.JalreNexMonitoringData
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import kotlinx.coroutines.launch

/**
 * Holds the view model and the submitted email for a single run, which reads the view model's
 * collaborators and reports back through updateState and eventChannel.
 */
internal class EmailSubmittedCoroutine(
  private val vm: MyTeamEmailEntryViewModel,
  private val email: String
) {
  suspend fun run() {
    // The team-breaches lookup decides which screen event is sent, and both branches clear the
    // loading flag before sending any event.
    vm.getTeamBreachesUseCase.execute(GetTeamBreachesUseCase.Params(email))
      .run {
        when (this) {
          is Result.Failure -> {
            vm.updateState(CircleMyTeamUpdateState.UpdateLoading(isLoading = false))
            // A 403 failure becomes an invalid-domain event with NOT_WORK_EMAIL status, while any
            // other failure code goes to the generic error screen.
            if (code == 403) {
              vm.eventChannel.send(
                MyTeamEmailEntryViewModel.ScreenEvent.ShowInvalidDomainScreen(
                  emailStatus = MyTeamEmailState.NOT_WORK_EMAIL,
                  email = email
                )
              )
            } else {
              vm.eventChannel.send(MyTeamEmailEntryViewModel.ScreenEvent.ShowGenericErrorScreen)
            }
          }
          is Result.Success -> {
            // This cast throws ClassCastException if the success value is not a TeamBreaches, and
            // that happens before any side effect below runs.
            value as TeamBreaches
            vm.analyticsManager.logTriple(email, "workEmail", "myTeam")
            // Service registration only happens for a well-formed email, but the app lock, the
            // monitoring post and the navigation below run either way.
            if (isEmail(email)) {
              vm.serviceManager.let {
                val type = ServiceType.IXROLIX
                val accountType = AccountType.WORK
                it.setActiveEmail(type, email, accountType)
                // The account is added only when the service is not yet linked, and stored data is
                // cleared only in that case and only when getLastSyncTime returns -1.
                if (!it.isServiceLinked(type)) {
                  vm.analyticsManager.trackServiceClose(type)
                  it.addConnectedAccount(type, accountType)
                  if (it.getLastSyncTime() == -1L) {
                    it.clearAllData()
                  }
                }
                // The login email is stored whether or not the account was just linked.
                it.storeLoginEmail(type, email, accountType)
                vm.analyticsManager.trackViewWithIndex(
                  trackingAction = type.type,
                  connectedServiceFromView = ConnectedServiceFromView.TEAM,
                  shownResults = it.getEmails(type, accountType).size,
                  null
                )
              }
            }
            vm.userDataManager.lockApp()
            // The monitoring post runs in a separate coroutine, so run does not wait for it and
            // navigation continues. Any exception inside it is only logged.
            vm.viewModelScope.launch {
              try {
                // The SHA-1 hex digest of the email is posted instead of the address itself.
                val emailHash = Crypto.sha1Hex(email)
                val deviceId = vm.deviceIdManager.deviceId
                vm.postJalreNexMonitoringDataUseCase.execute(
                  JalreNexMonitoringData(
                    emailHash = emailHash,
                    deviceID = deviceId,
                  )
                )
              } catch (e: Exception) {
                Log.e(null, "An error occurred whiles getting the email hash ${e.message}")
              }
            }
            vm.updateState(CircleMyTeamUpdateState.UpdateLoading(isLoading = false))
            // The summary screen uses locally stored breaches rather than the response value. If
            // nothing is stored, a successful request still ends on the generic error screen.
            val localTeamBreaches = vm.circleRepo.getStoredTeamBreaches()
            if (localTeamBreaches != null) {
              vm.eventChannel.send(
                MyTeamEmailEntryViewModel.ScreenEvent.ShowSearchSummaryScreen(
                  localTeamBreaches, email
                )
              )
            } else {
              vm.eventChannel.send(MyTeamEmailEntryViewModel.ScreenEvent.ShowGenericErrorScreen)
            }
          }
        }
      }
  }
}
