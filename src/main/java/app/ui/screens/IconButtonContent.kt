package app.ui.screens

import androidx.activity.t_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.i_2
import app.ui.toolbar.BackButtonAppBar

@Composable
private fun IconButtonContent(onClick: () -> Unit) {
    val modifier = t_2.c0(Modifier)
    // Back bar with no slot data; the modifier is swapped only when i_2.j0 returns true.
    BackButtonAppBar(
        modifier = if (i_2.j0(currentComposer)) t_2.M(modifier) else modifier,
        slotData = null,
        onClick = onClick,
    )
}
