/*
 * Bottom-sheet callback that starts removeAccount on the view model's scope with the current data
 * and the shared name, then closes the sheet.
 */
package ui.actions

import app.galletia.removeAccount
import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.dialog.DisconnectSheetFragment
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ConfirmDisconnectAction(private val fragment: DisconnectSheetFragment, private val userName: Ref.ObjectRef<String>) : (JumboBottomSheetFragment) -> Unit {
    override fun invoke(dialog: JumboBottomSheetFragment) {
        val viewModel = fragment.viewModel
        // The name is read at click time, so the Ref's latest value is used.
        val name = userName.element
        // With null data nothing is removed, yet the sheet still closes.
        viewModel.currentViewState().data?.let {
            viewModel.viewModelScope.launch { removeAccount(viewModel, it, name) }
        }
        dialog.dismiss()
    }
}
