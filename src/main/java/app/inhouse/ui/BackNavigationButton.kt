package app.inhouse.ui

import androidx.activity.t_2
import androidx.compose.runtime.Composable
import androidx.constraintlayout.widget.i_2
import com.dorlalin.R
import app.ui.toolbar.TopBarWithStringTitle
import n1.f_2
import s1.u_2

@Composable
fun BackNavigationButton(onBackPress: () -> Unit) {
    val navBarHeight = t_2.c0(f_2.a_2.b)
    // The bar shows no title or right icon, and a press on the back icon is routed to onBackPress.
    TopBarWithStringTitle(
        navBarHeight = if (i_2.j0()) t_2.M(navBarHeight) else navBarHeight,
        title = null,
        barColor = u_2.f,
        leftIconResId = R.drawable.ic_back_button,
        showRightIcon = false,
        onBackActionPress = onBackPress
    )
}
