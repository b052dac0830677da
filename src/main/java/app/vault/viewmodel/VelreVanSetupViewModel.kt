/*
 * Builds the screen state for a finished two-factor setup. initState stores the Args and, only
 * when it creates the state, shows a banner model with no code card. buildConfirmationContent is a
 * separate suspend call. It reads the stored Args, finds the matching known service entry, fetches
 * that entry's authentication codes and returns a card to the caller. Because it depends on the
 * Args, initState must run first. One-shot effects go out through a buffered channel that is
 * exposed as a flow.
 */
package app.vault.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import app.analytics2.AnalyticsTracker
import app.accounts.AccountDataStore
import app.deeplink.ServiceEntityType
import app.velrevan.TwoFACodeCard
import app.velrevan.VelreVanActivatedModel
import app.velrevan.VelreVanActivatedViewState
import app.interactor.execute
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import app.usecase.TwoFactorUseCase
import app.ui.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The suppression covers the lint warning for the Context held in a field.
 */
@SuppressLint("StaticFieldLeak")
class VelreVanSetupViewModel(
    val context: Context,
    val analyticsManager: AnalyticsTracker,
    val twoFAManager: AccountDataStore,
    private val getServiceAuthenticationCodesUseCase: TwoFactorUseCase,
) : BaseViewModel<VelreVanSetupViewModel.Args, VelreVanActivatedViewState>() {
    /**
     * Effects travel through eventChannel and not through the view state, so a new collector does
     * not receive an old Dismiss again.
     */
    sealed class SetupEffect {
        object Dismiss : SetupEffect()
    }

    /**
     * BUFFERED lets senders continue without a collector until the buffer fills. receiveAsFlow
     * delivers each element to only one collector.
     */
    val eventChannel = Channel<SetupEffect>(capacity = Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    data class Args(
        val account: String,
        val serviceType: String,
        val accountType: AccountType,
    )

    /**
     * Set on every initState call, even when the state already exists, so buildConfirmationContent
     * always reads the latest Args.
     */
    private var args: Args? = null

    /**
     * Replaces only the model and keeps the other fields of the current state.
     */
    fun showBanner(model: VelreVanActivatedModel) {
        state.value = currentViewState().copy(
            model = model,
        )
    }

    suspend fun buildConfirmationContent(): TwoFACodeCard {
        // Two FA Confirmation Code property
        val confirmationCode = context.getString(R.string.universal_two_fa_confirmation_code)

        // Two FA Confirmation Message property
        val confirmationMessage =
            context.getString(R.string.universal_two_fa_confirmation_message)

        // Keeps only ServiceEntityType entries and takes the first whose type equals
        // Args.serviceType. If none matches, it throws before any codes are requested.
        val type = twoFAManager.getKnownIds().filterIsInstance<ServiceEntityType>().firstOrNull { it.type == args?.serviceType }
            ?: throw IllegalArgumentException("Service type not found")

        // If Args is null, the code request falls back to AccountType.PERSONAL.
        val appServiceAuthenticationCodes = getServiceAuthenticationCodesUseCase.execute(
            TwoFactorUseCase.ServiceAccountParams(
                serviceType = type,
                accountType = args?.accountType ?: AccountType.PERSONAL

            )
        )
        val copyCodeButton = context.getString(R.string.universal_two_fa_copy_code)

        val dismissButton = context.getString(R.string.archiving_dismiss_label)

        return TwoFACodeCard(
            title = confirmationCode,
            body = confirmationMessage,
            primaryCtaLabel = copyCodeButton,
            secondaryCtaLabel = dismissButton,
            codes = appServiceAuthenticationCodes
        )
    }

    override fun createInitialState(arg: Args?): VelreVanActivatedViewState {
        return VelreVanActivatedViewState(model = null)
    }

    override fun initState(args: Args?): MutableStateFlow<VelreVanActivatedViewState> {
        this.args = args

        // Read before super.initState runs, so it tells whether the state existed on entry, and
        // the banner below is set only when it did not.
        val isStateInitialized = isStateInitialized()
        val viewState = super.initState(args)
        if (!isStateInitialized) {
            val title = context.getString(R.string.universal_2fa_almost_wrapped_up)
            val body = context.getString(R.string.universal_2fa_continue_setup_elsewhere)

            val button = context.getString(R.string.universal_two_fa_complete_setup)


            // The banner starts without a code card; the card is added once the codes are read.
            showBanner(
                VelreVanActivatedModel(
                    headerIcon = R.drawable.universal_2fa_activated,
                    title = title,
                    body = body,
                    ctaLabel = button,
                    twoFACodeCard = null,
                    twoFACopiedData = null,
                )
            )
        }

        return viewState
    }
}
