package app.circle.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import buttons.AppIconButton
import com.dorlalin.R

@Composable
internal fun BackButtonContent(
    onBackClicked: () -> Unit
) {
    val modifier = androidx.activity.t_2.c0(Modifier)
    // M is applied on top of the base modifier only when j0() returns true.
    AppIconButton(
        if (androidx.constraintlayout.widget.i_2.j0()) androidx.activity.t_2.M(modifier) else modifier,
        null,
        tint = Color.f,
        iconRes = R.drawable.ic_back_button,
        selected = false,
        onClick = onBackClicked
    )
}
