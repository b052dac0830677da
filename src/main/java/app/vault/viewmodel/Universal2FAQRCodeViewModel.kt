/*
 * Runs the universal 2FA QR scan screen. initState fills the view state once with screen texts and
 * a single-thread executor. handleScannedUri splits a scanned key URI into account, secret and
 * issuer, and saveVelreVanCode sends these to the add-account use case while toggling the saving
 * flag. Outcomes reach the UI as one-off events through a buffered channel exposed as a flow.
 * Success shows the activated screen, an existing account asks for override confirmation, and
 * overrideAccount saves again with the override set.
 */
package app.vault.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import app.analytics2.AnalyticsTracker
import app.ui.base.BaseViewModel
import app.events2.TaskEvent
import com.dorlalin.R
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.service.AccountType
import app.usecase.GoogleDrivePermissionUseCase
import app.interactor.execute
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.deeplink.ServiceEntityType
import app.twofa.refresh.AddTwoFAAccountUseCase
import app.velrevan.Universal2FAQRCodeModel
import app.velrevan.Universal2FAQRCodeViewState
import android.util.Log

@SuppressLint("StaticFieldLeak")
class Universal2FAQRCodeViewModel(
    private val context: Context,
    private val saveVelreVanCodeUseCase: AddTwoFAAccountUseCase,
    val getGoogleDriveStatusUseCase: GoogleDrivePermissionUseCase,
    private val analyticsManager: AnalyticsTracker,
) : BaseViewModel<Universal2FAQRCodeViewModel.Args, Universal2FAQRCodeViewState>() {

    /**
     * initState stores these, and saving reads the entry point and account type from them.
     */
    data class Args(val accountType: AccountType, val entryPoint: String)

    /**
     * Being buffered, the channel queues events sent while no one collects. receiveAsFlow hands
     * each event to only one collector.
     */
    internal val events = Channel<UiEvent>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()
    var cameraScanner: TaskEvent? = null

    /**
     * Set back to false on parse errors, on save failures other than an existing account, and in
     * onCleared.
     */
    var isProcessing = false
    var isCodeDetected = false
    var lastScannedTimestamp: Long? = null
    /**
     * This single worker is handed into the screen model and shut down in onCleared.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    val pendingScans = mutableMapOf<String, Int>()

    private var currentArgs: Args? = null

    sealed interface UiEvent {
        object Dismiss : UiEvent
        data class ErrorDialog(
            val title: String?,
            val message: String,
            val confirmLabel: String
        ) : UiEvent

        data class OverrideConfirmationDialog(
            val account: String,
            val secret: String,
            val issuer: String
        ) : UiEvent

        data class ShowActivatedScreen(
            val issuer: String,
            val serviceType: ServiceEntityType
        ) : UiEvent

        data class ShowEnterCodeManuallyScreen(
            val accountTypeKey: String = "account2FAType"
        ) : UiEvent
    }

    override fun initState(args: Args?): MutableStateFlow<Universal2FAQRCodeViewState> {
        // Null args return the base state without recording args or setting the model.
        args ?: return super.initState(args)
        currentArgs = args
        // This is read before super.initState, so the texts are set only on the first
        // initialization. Later calls only replace currentArgs.
        val alreadyInit = isStateInitialized()
        val state = super.initState(args)
        if (!alreadyInit) {
            updateState(
                Universal2FAQRCodeModel(
                    title = context.getString(R.string.universal_2fa_scan_the_qr_code),
                    body = context.getString(R.string.universal_2fa_auto_added),
                    ctaLabel = context.getString(R.string.universal_2fa_or_enter_code_manually),
                    isSaving2FACode = false,
                    cameraExecutor = cameraExecutor
                )
            )
        }
        return state
    }

    override fun createInitialState(args: Args?): Universal2FAQRCodeViewState {
        // The state starts with no model until initState fills it in.
        return Universal2FAQRCodeViewState(null)
    }

    override fun onCleared() {
        super.onCleared()
        isProcessing = false
        isCodeDetected = false
        lastScannedTimestamp = null
        // Clearing the callback drops the scanner's reference back to this screen's handling.
        cameraScanner?.callback = null
        cameraScanner = null
        pendingScans.clear()
        try {
            // shutdown lets queued work finish but refuses new tasks.
            cameraExecutor.shutdown()
        } catch (e: Exception) {
            Log.e(null, StringBuilder("error closing camera executor. ").append(e.message).toString())
        }
    }

    /** Read by the scan handling for its dialog texts. */
    val appContext: Context get() = context

    /**
     * The user confirmed replacing an account of the same name: it is saved again with the
     * override set.
     */
    suspend fun overrideAccount(account: String, secret: String, issuer: String) =
        OverrideAccountContinuation(this, account, issuer, secret).run()

    private fun updateState(model: Universal2FAQRCodeModel?) {
        // copy keeps the other state fields and replaces only the model.
        state.value = currentViewState().copy(model = model)
    }

    suspend fun handleScannedUri(scannedUri: String) {
        try {
            val uri = Uri.parse(scannedUri)
            val accountNameWithIssuer = uri.lastPathSegment
            val splitStrings = accountNameWithIssuer?.split(":")
            val accountName = splitStrings?.lastOrNull() ?: ""
            // A missing secret becomes an empty string and is passed on as is.
            val secret = uri.getQueryParameter("secret") ?: ""
            // The label is "issuer:account" when no issuer parameter is given
            val issuer = uri.getQueryParameter("issuer") ?: if (splitStrings?.size ?: 0 > 1) {
                splitStrings?.firstOrNull() ?: accountName
            } else {
                accountName
            }
            saveVelreVanCode(accountName, secret, issuer, false)
        } catch (e: Exception) {
            Log.e(null, StringBuilder("error processing qrcode ").append(e.message).toString())
            isProcessing = false
        }
    }

    suspend fun saveVelreVanCode(
        account: String,
        secret: String,
        issuer: String,
        overrideAccount: Boolean
    ) {
        // The flag is raised only if a model exists, so before initState the save runs without it.
        currentViewState().model?.let { updateState(it.copy(isSaving2FACode = true)) }
        // Without args, the source is empty and the account type is PERSONAL.
        val source = currentArgs?.entryPoint ?: ""
        val accountType = currentArgs?.accountType ?: AccountType.PERSONAL
        val params = AddTwoFAAccountUseCase.AddAccountParams(
            account = account,
            secret = secret,
            addedWith = "QRcode",
            source = source,
            accountType = accountType,
            issuer = issuer,
            overrideAccount = overrideAccount
        )
        val result = saveVelreVanCodeUseCase.execute(params)
        // The saving flag is cleared before the result is examined, whatever the outcome.
        currentViewState().model?.let { updateState(it.copy(isSaving2FACode = false)) }
        when (result) {
            is Result.Success -> {
                // A blank or whitespace-only issuer is replaced by the account name.
                val name = if (!issuer.isBlank()) issuer else account
                events.send(UiEvent.ShowActivatedScreen(name, result.value.serviceType))
            }

            is Result.Failure -> when (result.message) {
                "Account Already Exists" -> events.send(
                    UiEvent.OverrideConfirmationDialog(
                        account = account,
                        secret = secret,
                        issuer = issuer
                    )
                )
                else -> {
                    // Any other failure sends no event and only clears isProcessing.
                    isProcessing = false
                }
            }
        }
    }
}
