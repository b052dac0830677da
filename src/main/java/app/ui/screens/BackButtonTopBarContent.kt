/*
 * Builds a transparent top bar for the contacts data-leaks list. It has a back icon, and its
 * action slot holds a skip-style button that uses the model's done label. Back presses go to the
 * caller's onBack. The done button clears focus before it reports the click to the view model.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import app.model.ContactsDataLeaksListModel
import app.onboarding3.ContactsDataLeaksListViewModel
import app.ui.toolbar.BackButtonAppBar
import app.ui.toolbar.SkipButton
import app.ui.toolbar.isTopBarInsetRequired
import app.ui.toolbar.toolbarIconPadding
import app.ui.toolbar.topBarInsetPadding
import com.dorlalin.R

@Composable
private fun BackButtonTopBarContent(onBack: () -> Unit, item: ContactsDataLeaksListModel, viewModel: ContactsDataLeaksListViewModel) {
    // The padding is built once and shared by both inset branches. The extra top-bar inset is
    // added only when isTopBarInsetRequired() says so.
    val modifier = Modifier.toolbarIconPadding()
    BackButtonAppBar(
        modifier = if (isTopBarInsetRequired()) modifier.topBarInsetPadding() else modifier,
        backgroundColor = Color.Transparent,
        backButtonImageResId = R.drawable.ic_back_button,
        showDivider = false,
        actionButton = {
            val focusManager = LocalFocusManager.current
            SkipButton(text = item.doneButtonLabel) {
                // Clearing focus first means any focused input field loses focus before the view
                // model reacts to done.
                focusManager.clearFocus()
                viewModel.onDoneClicked() } },
        onBackClicked = onBack,
    )
}
