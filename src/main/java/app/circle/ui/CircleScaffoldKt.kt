package app.circle.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.dorlalin.R
import app.verifyemail.FamilyInviteViewModel
import app.ui.theme.ThemedContent
import app.ui.toolbar.TopBarWithStringTitle
import app.breach.ui2.BackgroundSurface

/**
 * Hosts the screen in the app theme. The view model may be null and is handed to the bottom bar
 * unchanged.
 */
@Composable
fun BackScaffold(
    viewModel: FamilyInviteViewModel?,
    title: String?,
    onBackClicked: () -> Unit
) {
    ThemedContent {
        BackgroundSurface(
            topBar = backScaffoldTopBarLambda,
            bottomBar = { CircleJoinDialogContent(viewModel) },
        ) {
            TopBar(title = title, onBackClicked = onBackClicked)
        }
    }
}

@Composable
fun TopBar(
    title: String?,
    onBackClicked: () -> Unit
) {
    // Box stacks its children, so the toolbar drawn after the list sits on top of the scrolling
    // title instead of pushing it down.
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item { ScreenTitle(title) }
        }
        val toolbarModifier = androidx.activity.t_2.c0(Modifier)
        // Title is null here because the title is already rendered as the first list item, so the
        // toolbar shows only the back icon.
        TopBarWithStringTitle(
            modifier = if (androidx.constraintlayout.widget.i_2.j0(currentComposer)) androidx.activity.t_2.M(toolbarModifier) else toolbarModifier,
            title = null,
            backgroundColor = s1.u_2.f,
            navIcon = R.drawable.ic_back_button,
            showDivider = false,
            onNavigation = onBackClicked,
        )
    }
}
