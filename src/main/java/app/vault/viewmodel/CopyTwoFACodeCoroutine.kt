/*
 * Copies the model's authentication code to the system clipboard, after sending the service type
 * to analytics when it is a ServiceType. Below Android 13 it also shows a banner through the
 * presenter. The banner has a title naming the service and, when the sync value is 5 or less, one
 * random hint. The presenter supplies the context, the managers and the current view state, which
 * must be a VelreVanActivatedViewState or the cast throws.
 */
package app.vault.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import kotlin.random.Random
import app.velrevan.VelreVanActivatedViewState
import com.dorlalin.R
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.two_fa.TwoFACopiedData
import com.dorlalin.core.service.ServiceType

class CopyTwoFACodeCoroutine(
    private val codesModel: AuthenticationCodesModel,
    private val presenter: VelreVanSetupViewModel
) {
    fun run() {
        (codesModel.serviceType as? ServiceType)?.let { presenter.analyticsManager.trackService(it) }

        val context = presenter.context
        val code = codesModel.authenticationCodes
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip        = ClipData.newPlainText(
            context.getString(R.string.clipboard_label),
            code
        )
        clipboard.setPrimaryClip(clip)

        // From TIRAMISU (API 33) on, only the clip is set and no banner is built.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // If getLastSyncTime returns a whole number, dividing by 1000 truncates: 5999 gives 5
            // (hint shown), 6000 gives 6 (no hint).
            val timeLeft = presenter.twoFAManager.getLastSyncTime() / 1000
            val string = context.getString(
                R.string.clipboard_snackbar_content,
                codesModel.serviceType.type
            )
            val hint = if (timeLeft <= 5) {
                // One of the five hints, picked at random.
                val int = arrayOf(
                    R.string.two_fa_pasted_one,
                    R.string.two_fa_pasted_two,
                    R.string.two_fa_pasted_three,
                    R.string.two_fa_pasted_four,
                    R.string.two_fa_pasted_five,
                )[Random.nextInt(5)]
                context.getString(int)
            } else null
            val model = (presenter.currentViewState as VelreVanActivatedViewState).model
            // With a null model the code stays copied, but no banner appears.
            model?.let {
                val twoFACopiedData = TwoFACopiedData(
                    title = string,
                    subtitle = hint
                )
                presenter.showBanner(model.copy(twoFACopiedData = twoFACopiedData))
            }
        }
    }
}
