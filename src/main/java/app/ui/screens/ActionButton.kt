package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.toolbar.BackButton

@Composable
fun ActionButton(
    viewModel: (() -> Unit)
) {
    val modifier = androidx.activity.t_2.c0(Modifier)
    // t_2.M wraps the modifier only when i_2.j0() returns true.
    BackButton(
        if (androidx.constraintlayout.widget.i_2.j0()) androidx.activity.t_2.M(modifier) else modifier,
        null,
        onClick = viewModel
    )
}
