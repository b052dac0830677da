package app.circle.nav

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.circle.state.CircleIntroViewState
import app.circle.state.CircleMyTeamSearchSummaryViewState
import app.circle.state.CircleMyTeamVerifyEmailViewState
import app.circle.ui.BackButtonContent
import app.circle.ui.InsuranceListBlock
import app.circle.ui.MyTeamContent
import app.circle.ui.NextButtonContent
import app.circle.ui.showCircleScreen
import app.circle.viewmodel.CircleMyTeamCreateCircleHandler
import app.nav.popBackStackWithResultRoot
import app.ui.components.ScreenScaffold
import app.ui.theme.AppTheme
import com.dorlalin.ui.circle.CircleIntroFragment
import com.dorlalin.ui.circle.CircleMyTeamSearchSummaryFragment
import com.dorlalin.ui.circle.CircleMyTeamVerifyEmailFragment

/*
 * The Compose content that the circle fragments set for each view state.
 */

/** The circle intro for the state's circle type; its actions are enabled while not loading. */
@Composable
fun IntroComposable(state: CircleIntroViewState, fragment: CircleIntroFragment) {
    showCircleScreen(
        circleType = state.circleType,
        showBackButton = state.showIdInsuranceText,
        isLoading = state.isLoading,
        isEnabled = !state.isLoading,
        viewModel = fragment.viewModel,
        onBackClicked = { fragment.popBackStackWithResultRoot() },
    )
}

/**
 * The team's breach summary for the searched work email. While the email's verification is not
 * known its domain is checked; an email reached from an invite link belongs to the team.
 */
@Composable
fun MyTeamSearchSummaryComposable(state: CircleMyTeamSearchSummaryViewState, fragment: CircleMyTeamSearchSummaryFragment) {
    val viewModel = fragment.viewModel
    val isVerified = state.isVerifiedEmail == true
    val isOnTeam = fragment.navArgs.webAuthFlow
    LaunchedEffect(state.email, state.isVerifiedEmail == null) {
        if (state.isVerifiedEmail == null) CircleMyTeamCreateCircleHandler(state.email, viewModel)()
    }
    AppTheme {
        ScreenScaffold(
            topBar = { BackButtonContent { fragment.popBackStackWithResultRoot() } },
            bottomBar = { NextButtonContent(state, viewModel, isVerified, isOnTeam) },
            content = {
                LazyColumn(modifier = Modifier.fillMaxSize(), content = InsuranceListBlock(state, viewModel, isVerified, isOnTeam))
            },
        )
    }
}

/** The My Team email verification from its link. */
@Composable
fun MyTeamVerifyEmailComposable(state: CircleMyTeamVerifyEmailViewState, myTeamVerifyEmailFragment: CircleMyTeamVerifyEmailFragment) {
    MyTeamContent(state, myTeamVerifyEmailFragment.viewModel)
}
