package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.toolbar.BackButton

@Composable
fun ConfirmButton(
    loginViewModel: (() -> Unit)
) {
    val modifier = androidx.activity.t_2.c0(Modifier)
    // Same modifier choice as ActionButton; a tap only invokes the supplied callback.
    BackButton(
        if (androidx.constraintlayout.widget.i_2.j0()) androidx.activity.t_2.M(modifier) else modifier,
        null,
        onClick = loginViewModel
    )
}
