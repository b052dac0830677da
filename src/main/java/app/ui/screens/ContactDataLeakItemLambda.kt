/*
 * Draws one contact data-leak row through ContactItem on a white background, with risk and
 * circle-invite flags from the list model and alert clicks sent to the view model.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.model.ContactDataLeakItem
import app.model.ContactsDataLeaksListModel
import app.onboarding3.ContactsDataLeaksListViewModel

@Composable
internal fun ContactDataLeakItemLambda(
    item: ContactDataLeakItem,
    style: ContactsDataLeaksListModel,
    onAlertClicked: ContactsDataLeaksListViewModel
) {
    // The three false arguments are fixed positional flags, so they must stay in line with
    // ContactItem's parameter order.
    ContactItem(
        item,
        Color.White,
        style.highRisk,
        style.isInCircleFamilyInvite,
        style.isInCircleMyTeamInvite,
        false,
        false,
        false,
        { clicked -> onAlertClicked.onAlertClicked(clicked) }
    )
}
