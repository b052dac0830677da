package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.ContactDataLeakItem
import app.model.ContactsDataLeaksListModel
import app.onboarding3.ContactsDataLeaksListViewModel

class ContactLeakItemLambda(
    private val viewModel: ContactsDataLeaksListViewModel,
    private val alert: ContactDataLeakItem,
    private val item: ContactsDataLeaksListModel
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The referral-feature flag decides whether the item is enabled. The action label is
        // always hidden and the fixed column divider always shown. Taps reach the view model
        // through OnAlertClickedReference.
        ContactItem(
            alert = alert,
            color = s1.u_2.f,
            isEnabled = item.canAccessReferralFeature,
            isFamilyInviteSent = item.isInCircleFamilyInvite,
            isMyTeamInviteSent = item.isInCircleMyTeamInvite,
            isIxroLixAlertsEnabled = item.isInCircleFamilyInvite,
            showActionLabel = false,
            showFixedColumnDivider = true,
            onAlertClicked = OnAlertClickedReference(viewModel)
        )
    }
}
