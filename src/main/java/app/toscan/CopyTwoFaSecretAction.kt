/*
 * Bottom sheet callback that derives a current two-factor code from the model's secret key, places
 * that code on the clipboard, notifies the view model on older Android versions and then closes
 * the sheet.
 */
package app.toscan

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.dorlalin.R
import com.dorlalin.core.entity.two_fa.TwoFACodesBottomSheetModel
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.servicelogin.ServiceLoginFragment
import kotlinx.coroutines.launch

class CopyTwoFaSecretAction(
    private val serviceLoginFragment: ServiceLoginFragment,
    private val twoFaModel: TwoFACodesBottomSheetModel
) : (JumboBottomSheetFragment) -> Unit {

    override fun invoke(fragment: JumboBottomSheetFragment) {
        val viewModel = serviceLoginFragment.viewModel
        // The clipboard receives this generated code, not the secret itself.
        val cs = viewModel.twoFaCodeGenerator.generateCode(twoFaModel.secretKey)

        val context = viewModel.context
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip =
            ClipData.newPlainText(context.getString(R.string.clipboard_label), cs)
        clipboard.setPrimaryClip(clip)

        // From API 33 (TIRAMISU) the system shows its own copy confirmation, so the view model is
        // notified only below that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            viewModel.viewModelScope.launch { viewModel.onTwoFaCodeCopied() }
        }
        fragment.dismiss()
    }
}
