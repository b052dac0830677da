package app.solrerel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorlalin.R
import toolbar.TopBarWithResTitle

/**
 * This builds the same top bar as TopBarContent2, with no content beneath it. Changes to one
 * likely belong in both.
 */
@Composable()
internal fun BackButtonContent(
    onBackClick: () -> Unit
) {
    val modifier = androidx.activity.t_2.c0(Modifier)
    TopBarWithResTitle(
        modifier = if (androidx.constraintlayout.widget.i_2.j0()) androidx.activity.t_2.M(modifier) else modifier,
        resTitle = null,
        color = s1.u_2.f,
        backresource = R.drawable.ic_back_button,
        showDivider = false,
        onClick = onBackClick
    )
}
