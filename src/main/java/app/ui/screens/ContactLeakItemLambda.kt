/*
 * Turns one contact data-leak entry into a lazy-list item by drawing ContactItem. Taps are routed
 * to the view model through OnAlertClickedReference.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.model.ContactDataLeakItem
import app.model.ContactsDataLeaksListModel
import app.onboarding3.ContactsDataLeaksListViewModel

class ContactLeakItemLambda(
    private val viewModel: ContactsDataLeaksListViewModel,
    private val alert: ContactDataLeakItem,
    private val item: ContactsDataLeaksListModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The status flags come from the list model rather than from alert, so every item built
        // with the same list model shows the same flag values.
        ContactItem(
            model = alert,
            backgroundColor = Color.Transparent,
            isHighRisk = item.canAccessReferralFeature,
            isInvited = item.isInCircleFamilyInvite,
            isPending = item.isInCircleMyTeamInvite,
            remindable = item.isInCircleFamilyInvite,
            isSearch = false,
            isMe = true,
            onAlertClicked = OnAlertClickedReference(viewModel)
        )
    }
}
