package ftc.ui

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.ftc.FTCInviteFriendsFragment
import ftc.viewmodel.ContactPermissionResultHandler
import kotlinx.coroutines.launch

/**
 * The answer to the app's own contacts-permission dialog on the invite screen: allowing it asks
 * the system for the permission, declining goes to the share sheet.
 */
class ContactsPermissionDialogListener(
    private val fragment: FTCInviteFriendsFragment,
) : JumboDialogFragment.Listener {

    override fun onPositiveClick(dialogFragment: JumboDialogFragment) = answer(true)

    override fun onNegativeClick(dialogFragment: JumboDialogFragment) = answer(false)

    private fun answer(granted: Boolean) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { ContactPermissionResultHandler(granted, viewModel).handle() }
    }
}
