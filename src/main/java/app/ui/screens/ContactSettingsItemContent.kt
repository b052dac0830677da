/*
 * Renders one contact data-leak row in a lazy list. It passes the item and the premium and
 * referral flags of a ContactsDataLeaksListModel to ContactItem, and routes clicks to the view
 * model through AlertClickedAction.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.model.ContactDataLeakItem
import app.model.ContactsDataLeaksListModel
import app.onboarding3.ContactDataLeaksListViewModel

class ContactSettingsItemContent(
    val viewModel: ContactDataLeaksListViewModel,
    val item: ContactDataLeakItem,
    val state: ContactsDataLeaksListModel
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        if (p3 and 81 != 16 || !composer.skipping) {
            // Read once and passed in two argument slots, so both slots always get the same value.
            val canAccessReferralFeature = state.canAccessReferralFeature
            ContactItem(
                item,
                Color.f,
                state.isPremium,
                canAccessReferralFeature,
                state.isReferralUnavailable,
                canAccessReferralFeature,
                false,
                false,
                AlertClickedAction(viewModel),
                composer,
                14155832
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
