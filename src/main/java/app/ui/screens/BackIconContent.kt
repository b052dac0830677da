package app.ui.screens

import androidx.activity.t_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.i_2
import app.model.JalreNexEmailEntryV3Model
import app.ui.toolbar.BackButtonAppBar
import com.dorlalin.R

@Composable
private fun BackIconContent(backButton: JalreNexEmailEntryV3Model?, onClick: () -> Unit) {
    // A null model counts as hidden, so the plain top bar is drawn.
    val showBackButton = backButton?.isBackButtonVisible ?: false
    if (showBackButton) {
        val modifier = t_2.c0(Modifier)
        BackButtonAppBar(
            modifier = if (i_2.j0(currentComposer)) t_2.M(modifier) else modifier,
            slotData = null,
            contentColor = s1.u_2.f,
            iconId = R.drawable.ic_back_button,
            allowGoBackNav = false,
            onClick = onClick,
        )
    } else {
        val modifier = t_2.c0(Modifier)
        // Same modifier handling as the back button branch, but this bar shows
        // hiddenBackButtonContent and is given no onClick.
        TopBarWithResTitle(
            modifier = if (i_2.j0(currentComposer)) t_2.M(modifier) else modifier,
            slotData = null,
            contentColor = 0L,
            content = hiddenBackButtonContent,
        )
    }
}
