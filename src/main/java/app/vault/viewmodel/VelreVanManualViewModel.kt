/*
 * Drives a manual two-factor entry screen that either names an account or takes a code, depending
 * on the type passed in Args. initState builds the input model once and starts listening for
 * saves; saveAccount calls the add-account use case and turns the outcome into UiEvents on a
 * buffered channel, which the screen reads through eventFlow. Nickname checks use lowercase sets
 * of known types and issuers that are loaded during that first setup. While a save is running,
 * isSaving2FACode in the state model is true.
 */
package app.vault.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.accounts.AccountDataStore
import app.analytics2.AnalyticsTracker
import app.chat.text.isEmail
import app.deeplink.ServiceEntityType
import app.event.EventsObservable
import app.twofa.refresh.AddTwoFAAccountUseCase
import app.ui.base.BaseViewModel
import app.velrevan.VelreVanManualModel
import app.velrevan.VelreVanManualViewState
import com.dorlalin.R
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.service.AccountType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import app.interactor.execute

@SuppressLint("StaticFieldLeak")
class VelreVanManualViewModel(
  private val context: Context,
  private val saveVelreVanCodeUseCase: AddTwoFAAccountUseCase,
  private val analyticsManager: AnalyticsTracker,
  private val twoFAManager: AccountDataStore,
) : BaseViewModel<VelreVanManualViewModel.Args, VelreVanManualViewState>() {
  var args: Args? = null
  /**
   * A buffered channel lets events be sent without suspending until the buffer fills, and
   * receiveAsFlow hands each event to a single collector.
   */
  val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
  val eventFlow = eventChannel.receiveAsFlow()

  data class Args(
    val type: String?,
    val account: String?,
    val code: String? = null,
    val accountType: AccountType,
    val source: String,
  )

  private var knownIssuers = setOf<String>()
  /**
   * Both sets start empty and are replaced by loadKnownServices, so nickname checks reject nothing
   * as a duplicate until state setup has run.
   */
  private var knownTypes = knownIssuers

  override fun createInitialState(args: Args?): VelreVanManualViewState {
    return VelreVanManualViewState(null)
  }

  fun updateState(model: VelreVanManualModel) {
    state.value = currentViewState().copy(model = model)
  }

  override fun initState(args: Args?): MutableStateFlow<VelreVanManualViewState> {
    // With null args the base state is returned without saving args, starting the listener or
    // building a model.
    args ?: return super.initState(args)
    this.args = args
    // Checked before the base call, which initializes the state.
    val wasInitialized = isStateInitialized
    // Setup runs only on the first initialization, so repeated calls do not start a second event
    // collector or reset the entered model.
    super.initState(args).also { state ->
      if (!wasInitialized) {
        // Each EventImpression on the shared event flow triggers a save for as long as
        // viewModelScope lives.
        EventsObservable.eventsFlow
          .filterIsInstance<EventImpression>()
          .onEach { event ->
            saveAccount(event.account, event.secret, event.issuer, event.overrideExisting)
          }
          .launchIn(viewModelScope)
        loadKnownServices()

        val inputItemModel = if (isAccountType()) InputItem(
          id = "account2FAType",
          label = context.getString(R.string.universal_2fa_account),
          hintLabel = context.getString(R.string.universal_company_hints),
          errorLabel = context.getString(R.string.universal_2fa_nickname_error),
          text = "",
          infoText = context.getString(R.string.universal_2fa_give_account_nickname),
        ) else InputItem(
          id = "code2FAType",
          label = context.getString(R.string.universal_2fa_code),
          hintLabel = context.getString(R.string.universal_2fa_code),
          text = "",
          infoText = context.getString(R.string.universal_enter_service_code),
        )
        updateState(
          VelreVanManualModel(
            icon = R.drawable.risk_blue_key,
            title = context.getString(
              if (isAccountType()) {
                R.string.universal_name_your_2fa
              } else {
                R.string.universal_2fa_enter_auth_code
              }
            ),
            inputItem = inputItemModel,
            ctaLabel = context.getString(
              if (isAccountType()) R.string.onboarding_next
              else R.string.universal_add_2fa_code
            ),
            isSaving2FACode = false,
          )
        )
      }
      // Returns from initState itself, not only from the also block.
      return state
    }
  }

  /**
   * The user confirmed replacing an account of the same name: it is saved again with the override
   * set.
   */
  suspend fun overrideAccount(account: String, secret: String, issuer: String?) =
    saveAccount(account, secret, issuer, true)

  suspend fun saveAccount(account: String, secret: String, issuer: String?, overrideAccount: Boolean) {
    // Both flag updates are skipped while the model is still null.
    currentViewState().model?.let { updateState(it.copy(isSaving2FACode = true)) }
    val params = AddTwoFAAccountUseCase.AddAccountParams(
      account = account,
      secret = secret,
      addedWith = "manual",
      source = args?.source.orEmpty(),
      accountType = args?.accountType ?: AccountType.PERSONAL,
      issuer = issuer,
      overrideAccount = overrideAccount,
    )
    val executeResult = saveVelreVanCodeUseCase.execute(params)
    currentViewState().model?.let { updateState(it.copy(isSaving2FACode = false)) }
    when (executeResult) {
      is Result.Success<*> -> {
        val nameFor2FA = if (!issuer.isNullOrBlank()) issuer else account
        // The success value is cast to Data here, and any other type throws ClassCastException.
        val serviceType = (executeResult.value as AddTwoFAAccountUseCase.Data).serviceType
        eventChannel.send(
          UiEvent.ShowActivatedScreen(
            nameFor2FA,
            serviceType,
          )
        )
      }

      is Result.Failure -> {
        // Failures are told apart only by exact message text, so any other wording, including a
        // null message, ends in Finish.
        when (executeResult.message) {
          "Account Already Exists" -> {
            // The dialog carries the secret so that overrideAccount can resend the same data with
            // the override flag set.
            eventChannel.send(
              UiEvent.ShowOverrideConfirmationDialog(
                account = account,
                secret = secret,
                issuer = issuer,
              )
            )
          }
          "Invalid Key" -> {
            eventChannel.send(
              UiEvent.ShowErrorDialog(
                title = context.getString(R.string.universal_invalid_code),
                message = context.getString(R.string.universal_invalid_key),
                confirmLabel = context.getString(R.string.universal_try_again),
              )
            )
          }
          else -> {
            eventChannel.send(UiEvent.Finish)
          }
        }
      }
    }
  }

  /**
   * Any other type, including a null one or missing args, is treated as code entry.
   */
  fun isAccountType() = args?.type == "account2FAType"

  /**
   * In account mode, a blank name returns false without setting an error label. Otherwise the name
   * must match the character pattern or be an email and must not equal a known type or issuer,
   * ignoring case. For example, "my.acct" passes, while "my acct" fails the pattern because of the
   * space. Code mode accepts any non-blank text.
   */
  fun validateNickname(text: String): Boolean {
    if (isAccountType()) {
      if (text.isBlank()) {
        return false
      }
      val nameContainsCharacters = text.isNotBlank() &&
        (Pattern.compile("^[a-zA-Z0-9@+_.-]*$").matcher(text).matches() || text.isEmail())
      if (!nameContainsCharacters) {
        updateTextInputErrorMessage(
          context.getString(R.string.universal_2fa_nickname_invalid_char_error)
        )
        return false
      } else if (knownTypes.contains(text.lowercase()) || knownIssuers.contains(text.lowercase())) {
        updateTextInputErrorMessage(context.getString(R.string.universal_2fa_nickname_error))
        return false
      } else {
        updateTextInputErrorMessage(null)
        return true
      }
    } else {
      if (text.isBlank()) {
        return false
      }
      return true
    }
  }

  private fun loadKnownServices() {
    knownTypes = twoFAManager.getKnownIds().map { it.type.lowercase() }.toSet()
    knownIssuers = twoFAManager.getEntries()
      .map { it.lowercase() }
      .toSet()
  }

  private fun updateTextInputErrorMessage(errorMessage: String?) {
    // The label is set in a launched coroutine, so it may change after validateNickname has
    // already returned.
    viewModelScope.launch {
      currentViewState().model?.let {
        updateState(
          it.copy(
            inputItem = it.inputItem.copy(errorLabel = errorMessage, showError = errorMessage != null),
          )
        )
      }
    }
  }

  abstract class UiEvent {
    data class ShowActivatedScreen(val account: String, val serviceType: ServiceEntityType) : UiEvent()
    data class ShowEnterCodeScreen(val account: String, val type: String = "code2FAType") : UiEvent()
    data class ShowErrorDialog(val title: String?, val message: String, val confirmLabel: String) : UiEvent()
    data class ShowOverrideConfirmationDialog(
      val account: String,
      val secret: String,
      val issuer: String? = null,
    ) : UiEvent()

    object Reset : UiEvent()
    object Finish : UiEvent()
  }
}
