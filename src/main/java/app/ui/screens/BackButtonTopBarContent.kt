package app.ui.screens

import androidx.activity.t_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.constraintlayout.widget.i_2
import app.model.ContactsDataLeaksListModel
import app.onboarding3.ContactsDataLeaksListViewModel
import app.ui.toolbar.BackButtonAppBar
import app.ui.toolbar.SkipButton
import com.dorlalin.R

@Composable
private fun BackButtonTopBarContent(onBack: () -> Unit, item: ContactsDataLeaksListModel, viewModel: ContactsDataLeaksListViewModel) {
    val modifier = t_2.c0(Modifier)
    // The onClickRegistered slot holds a skip button labelled with doneButtonLabel.
    BackButtonAppBar(
        modifier = if (i_2.j0(currentComposer)) t_2.M(modifier) else modifier,
        slotData = null,
        contentColor = s1.u_2.f,
        iconId = R.drawable.ic_back_button,
        allowGoBackNav = false,
        onClickRegistered = {
            val focusManager = LocalFocusManager.current
            SkipButton(text = item.doneButtonLabel) {
                // Drop focus before the flow is marked complete.
                focusManager.clearFocus()
                viewModel.ContactDataLeaksFlowCompleted() } },
        onClick = onBack,
    )
}
