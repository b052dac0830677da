/*
 * Backs an email-entry screen by keeping view state, which is the email input item and a loading
 * flag, and by sending one-off navigation events through a buffered channel exposed as a flow.
 * Each keystroke is saved to preferences, and the input item is then rebuilt from the saved email,
 * so validation reflects the stored value. Info clicks and submissions each launch a coroutine in
 * viewModelScope that hands work to a small helper class. Those helpers read this class's internal
 * collaborators and report back only through updateState and eventChannel.
 */
package app.circle.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import androidx.lifecycle.viewModelScope
import app.analytics.DeviceIdManager
import app.analytics2.AnalyticsTracker
import app.chat.text.isEmail
import app.circle.GetTeamBreachesUseCase
import app.circle.state.CircleMyTeamUpdateState
import app.circle.state.CircleTeamEmailEntryViewState
import app.di3.ServiceManager
import app.riskfactor.RiskModelPreferences
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.usecase.JalreNexMonitoringUseCase
import circle.repo.CircleRepository
import com.dorlalin.R
import com.dorlalin.circle.db.breaches.LocalTeamBreaches
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The lint warning is suppressed because this view model keeps a Context, which it uses for string
 * lookups when building the input item.
 */
@SuppressLint("StaticFieldLeak")
class MyTeamEmailEntryViewModel(
  private val context: Context,
  internal val postJalreNexMonitoringDataUseCase: JalreNexMonitoringUseCase,
  private val preferences: RiskModelPreferences,
  internal val analyticsManager: AnalyticsTracker,
  internal val userDataManager: ServiceController,
  internal val serviceManager: ServiceManager,
  internal val deviceIdManager: DeviceIdManager,
  internal val getTeamBreachesUseCase: GetTeamBreachesUseCase,
  internal val circleRepo: CircleRepository,
) : BaseViewModel<ViewEvent, CircleTeamEmailEntryViewState>() {

  /**
   * With BUFFERED capacity, send does not suspend until the buffer fills. receiveAsFlow hands each
   * event to only one collector.
   */
  internal val eventChannel = Channel<ScreenEvent>(Channel.BUFFERED)
  val eventFlow = eventChannel.receiveAsFlow()

  fun observeState(params: ViewEvent?) = initState(params)

  /**
   * The first input always starts empty and ignores any saved email, so showError starts false.
   */
  override fun createInitialState(params: ViewEvent?): CircleTeamEmailEntryViewState {
    return CircleTeamEmailEntryViewState(
      emailInputItem = buildEmailInput(usePreferredSavedValue = false)
    )
  }

  /**
   * Each update copies the current view state and replaces exactly one field before writing it
   * back to state.value.
   */
  internal fun updateState(update: CircleMyTeamUpdateState) = with(state) {
    value = when (update) {
      is CircleMyTeamUpdateState.UpdateEmailInputItem -> currentViewState().copy(
        emailInputItem = update.emailInputItem
      )
      is CircleMyTeamUpdateState.UpdateLoading -> currentViewState().copy(
        isLoading = update.isLoading
      )
    }
  }

  private fun buildEmailInput(usePreferredSavedValue: Boolean): InputItem {
    val input = with(context) {
      // For example, "abc" is not blank and fails isEmail, so showError is true, while "" gives
      // false.
      val email =
        if (usePreferredSavedValue) preferences.getEmail() else ""
      InputItem(
        id = "email",
        inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
        label = getString(R.string.email_label),
        hintLabel = getString(R.string.circle_my_team_email_hint),
        text = email,
        errorLabel = getText(R.string.onboarding_1_error_text),
        showError = !email.isBlank() && !isEmail(email),
        enabled = true,
        infoText = getText(R.string.my_team_enter_email_info)
      )
    }
    return input
  }

  /**
   * The shown text comes from preferences.getEmail() after saveInput, not from newInputItem. Apart
   * from the text, fields of oldInputItem are not carried over, because the item is rebuilt from
   * scratch.
   */
  fun onEmailChanged(email: String, oldInputItem: InputItem) {
    val newInputItem = oldInputItem.copy(text = email)
    preferences.saveInput(newInputItem)
    updateState(CircleMyTeamUpdateState.UpdateEmailInputItem(buildEmailInput(usePreferredSavedValue = true)))
  }

  fun onInfoClicked() {
    viewModelScope.launch {
      InfoClickedCoroutine(this@MyTeamEmailEntryViewModel).run()
    }
  }

  /**
   * Null text is submitted as an empty string, and submission goes ahead even when the input is
   * showing an error.
   */
  fun onEmailSubmitted(oldInputItem: InputItem) {
    viewModelScope.launch {
      EmailSubmittedCoroutine(this@MyTeamEmailEntryViewModel, oldInputItem.text.orEmpty()).run()
    }
  }

  /**
   * These are one-off navigation events delivered through eventFlow. The submit flow never sets
   * ShowInvalidDomainScreen.teamBreaches, so that field keeps its null default.
   */
  sealed class ScreenEvent {
    data class ShowInvalidDomainScreen(
      val emailStatus: MyTeamEmailState,
      val teamBreaches: LocalTeamBreaches? = null,
      val email: String
    ) : ScreenEvent()

    object ShowGenericErrorScreen : ScreenEvent()
    data class ShowSearchSummaryScreen(
      val teamBreaches: LocalTeamBreaches,
      val email: String,
    ) : ScreenEvent()

    object ShowInfoScreen : ScreenEvent()
  }
}
