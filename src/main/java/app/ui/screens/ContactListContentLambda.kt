/*
 * Draws the contacts-data-leaks list body inside a scaffold. The list content fills a box that
 * takes only the scaffold's bottom padding, while the top offset comes from topBarInsetPadding.
 * When the model carries sharing incentive data, a second box is anchored at the bottom start
 * corner of that box. Taps on the incentive go to the view model's onSharingIncentiveClicked.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.toolbar.topBarInsetPadding
import app.onboarding3.ContactsDataLeaksListViewModel
import app.breach.ui2.SharingIncentive
import app.model.ContactsDataLeaksListModel
import androidx.compose.foundation.layout.wrapContentSize

/**
 * Captures the model, the enabled flag and the view model, so the scaffold can call the lambda
 * with only its PaddingValues.
 */
class ContactListContentLambda(
    private val model: ContactsDataLeaksListModel,
    private val isEnabled: Boolean,
    private val viewModel: ContactsDataLeaksListViewModel
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(
        paddingValues: PaddingValues
    ) {
        // Padding is applied before fillMaxSize, so the box fills what remains after the bottom
        // inset.
        Box(
            modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding())
                .topBarInsetPadding().fillMaxSize()
        ) {
            ContactListContent(
                model,
                isEnabled,
                viewModel
            )
            // A null sharingIncentiveData adds nothing, leaving only the list.
            model.sharingIncentiveData?.let { data ->
                // Overlay box holding the sharing incentive on top of the list.
                Box(
                    modifier = Modifier.wrapContentSize().align(Alignment.BottomStart)
                ) {
                    SharingIncentive(
                        data,
                        viewModel::onSharingIncentiveClicked
                    )
                }
            }
        }
    }
}
