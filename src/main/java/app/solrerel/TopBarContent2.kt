package app.solrerel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorlalin.R
import app.selvador.GoogleStreetSignupModel
import toolbar.TopBarWithResTitle

@Composable
fun TopBarContent2(
    model: GoogleStreetSignupModel,
    onBackClick: () -> Unit
) {
    // The Box stacks its children in order. SignupContent is drawn first and the top bar over it.
    Box(modifier = Modifier.fillMaxSize()) {
        SignupContent(model)
        val modifier = androidx.activity.t_2.c0(Modifier)
        // The modifier branch is picked by i_2.j0() on each composition. Both branches start from
        // the same c0 modifier. A null resTitle leaves only the back icon.
        TopBarWithResTitle(
            modifier = if (androidx.constraintlayout.widget.i_2.j0()) androidx.activity.t_2.M(modifier) else modifier,
            resTitle = null,
            color = s1.u_2.f,
            backresource = R.drawable.ic_back_button,
            showDivider = false,
            onClick = onBackClick
        )
    }
}
