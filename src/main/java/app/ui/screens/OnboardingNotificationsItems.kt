package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.SectionLayout
import app.breach.ui2.StyledCard
import app.ui.components.ScreenScaffold
import app.ui.toolbar.BackButtonAppBar
import app.ui.toolbar.SkipButton
import com.dorlalin.R
import onboarding.dataleak.OnboardingDataLeakNotificationsViewState

/*
 * The breach notifications step of onboarding (OnboardingScreen of OnboardingScreenKt2, drawn by
 * onboarding.notification.OnboardingNotificationsContent): a back bar with skip, the page's card,
 * and the button that asks for notifications.
 */

@Composable
internal fun OnboardingScaffold(
    backgroundColor: Color,
    header: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    ScreenScaffold(backgroundColor = backgroundColor, topBar = header, bottomBar = bottomBar, content = content)
}

internal object OnboardingScreenStubs {
    /** The page draws under the status bar only as far as its room. */
    val header: @Composable () -> Unit = { Spacer(modifier = Modifier.statusBarsPadding()) }
}

/** The page's call to action: turn on breach notifications. */
@Composable
internal fun OnboardingCtaButton(onClick: () -> Unit) {
    ActionButtonLayout(
        enabled = true,
        text = stringResource(R.string.risk_breaches_turn_on_notifications),
        onClick = onClick,
        secondaryEnabled = false,
        secondaryText = null,
        onSecondaryClick = null,
    )
}

/** Back and skip above the page; while the state loads, only the progress shows. */
@Composable
internal fun OnboardingDataLeakNotificationsContent(
    state: OnboardingDataLeakNotificationsViewState,
    onBackClicked: () -> Unit,
    onSkipClicked: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        BackButtonAppBar(actionButton = { SkipButton(onClicked = onSkipClicked) }, onBackClicked = onBackClicked)
        if (state.isLoading) {
            SectionLayout()
        } else {
            OnboardingScreenList()
        }
    }
}

/** The page's card: the bell, why notifications matter. */
internal val OnboardingListContent: LazyListScope.() -> Unit = {
    item {
        StyledCard(
            badgeIcon = R.drawable.risk_factor_bell,
            title = AnnotatedString(stringResource(R.string.notification_education_title)),
            subtitle = stringResource(R.string.notification_education_subtitle),
        )
    }
}
