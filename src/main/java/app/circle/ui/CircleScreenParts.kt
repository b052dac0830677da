package app.circle.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.CarouselSurface
import app.breach.ui2.InfoCard
import app.breach.ui2.PrimaryActionButton
import app.chat.text.isAlphabetic
import app.circle.state.CircleCreatedViewState
import app.circle.state.CircleLastNameModel
import app.circle.state.CircleMyTeamEmailStatusViewState
import app.circle.state.CircleMyTeamVerifyEmailViewState
import app.circle.viewmodel.CircleCreatedCtaHandler
import app.circle.viewmodel.CircleCreatedViewModel
import app.circle.viewmodel.CircleIntroViewModel
import app.circle.viewmodel.CircleLastNameViewModel
import app.circle.viewmodel.MyTeamEmailPrimaryCtaHandler
import app.circle.viewmodel.MyTeamEmailSecondaryCtaHandler
import app.circle.viewmodel.MyTeamEmailStatusViewModel
import app.circle.viewmodel.MyTeamVerifyEmailViewModel
import app.circle.viewmodel.onSkipClicked
import app.ui.components.ScreenScaffold
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import app.ui.theme.SystemBarsContent
import app.ui.toolbar.TopBarWithResTitle
import com.dorlalin.R
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import kotlinx.coroutines.launch

/*
 * Composables of the circle and My Team screens written plainly from the Compose compiler output
 * in this folder (BackButtonBarBlock, CircleRootBlock, PersonIconItem2,
 * VerifyEmailButton, VerifyEmailButton2), under the names and parameters their callers use.
 */

/** The invite screen's title, as the first list item under the floating back bar. */
@Composable
fun ScreenTitle(title: String?) {
    Text(
        text = title.orEmpty(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimens.screenPadding, top = Dimens.bottomBarMinHeight, end = Dimens.screenPadding),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h5,
    )
}

/** The intro's skip action in the toolbar, shown while the screen is enabled. */
@Composable
fun CircleIntroToolbarAction(isEnabled: Boolean, viewModel: CircleIntroViewModel?) {
    if (isEnabled) {
        TextButton(onClick = { viewModel?.let { it.viewModelScope.launch { it.onSkipClicked() } } }) {
            ScreenComposables.skipButtonContent(this)
        }
    }
}

/** The circle-created screen's call to action. */
@Composable
fun CircleCreatedActions(viewState: CircleCreatedViewState, viewModel: CircleCreatedViewModel) {
    ActionButtonLayout(
        enabled = !viewState.loading,
        text = viewState.ctaText,
        onClick = { viewModel.viewModelScope.launch { CircleCreatedCtaHandler(viewModel).invoke() } },
        secondaryEnabled = false,
        secondaryText = null,
        onSecondaryClick = null,
    )
}

/** The last-name step: back bar, the name form and the next button (twin of DetailScreen). */
@Composable
fun MyTeamEmailScreen(circleModel: CircleLastNameModel?, viewModel: CircleLastNameViewModel, onBackClick: () -> Unit) {
    val isInputValid = remember { mutableStateOf(isAlphabetic(circleModel?.lastNameInputItem?.text)) }
    SystemBarsContent {
        CarouselSurface(
            topBar = { BackButtonContent(onBackClick) },
            bottomBar = { ValidationDialog(circleModel, viewModel, isInputValid) },
            content = { FormItemsContentWrapper(circleModel, CircleLastNameChangeHandler(viewModel, isInputValid))() },
        )
    }
}

/** The last-name form as a list (see FormItemsContent). */
@Composable
fun EmailContent(item: CircleLastNameModel?, onValueChange: (InputItem, String) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize(), content = FormItemsContent(item, onValueChange))
}

/** Person badge with the last-name screen's title. */
@Composable
fun PersonIconItem2(circleInfo: CircleLastNameModel?) {
    InfoCard(badgeIcon = R.drawable.ic_circle_person, title = circleInfo?.title, subtitle = null)
}

/** Next on the last-name step: submits the typed last name. */
internal class ValidationAction(private val viewModel: CircleLastNameViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onNextClicked(viewModel.currentViewState().model?.lastNameInputItem?.text)
    }
}

/** The form's error view: the generic error text, centred. */
@Composable
fun FormErrorState() {
    Box(modifier = Modifier.fillMaxSize().padding(Dimens.screenPadding), contentAlignment = Alignment.Center) {
        Text(text = stringResource(R.string.server_error_toast), textAlign = TextAlign.Center, style = MaterialTheme.typography.body1)
    }
}

/** The team email status screen (see EmailContent below). */
@Composable
fun EmailScreen(state: CircleMyTeamEmailStatusViewState, viewModel: MyTeamEmailStatusViewModel, dismiss: () -> Unit) {
    MyTeamScreenWrapper(state, viewModel, dismiss)
}

/** Icon, title and text of the email's state, the "later" action and the state's buttons. */
@Composable
fun EmailContent(state: CircleMyTeamEmailStatusViewState, viewModel: MyTeamEmailStatusViewModel, onBackClicked: () -> Unit) {
    AppTheme {
        ScreenScaffold(
            topBar = {
                TopBarWithResTitle(
                    containerColor = Color.Transparent,
                    iconRes = R.drawable.ic_back_button,
                    backButton = { UnverifiedBackAppBar(state, viewModel) },
                    onBackClick = onBackClicked,
                )
            },
            bottomBar = { EmailStatusButtons(state, viewModel) },
            content = { LazyColumn(modifier = Modifier.fillMaxSize(), content = TeamEmailLazyContent(state)) },
        )
    }
}

/** The status screen's buttons: the main one per state, and "resend" while unverified. */
@Composable
fun EmailStatusButtons(state: CircleMyTeamEmailStatusViewState, viewModel: MyTeamEmailStatusViewModel) {
    val title = when (state.emailState) {
        MyTeamEmailState.NOT_WORK_EMAIL -> stringResource(R.string.my_team_verify_email_incorrect_cta)
        MyTeamEmailState.UNVERIFIED -> stringResource(R.string.my_team_verify_email_unverified_cta)
        MyTeamEmailState.VERIFIED -> stringResource(R.string.my_team_verify_email_verified_cta)
    }
    ActionButtonLayout(
        enabled = !state.isLoading,
        text = title,
        content = if (state.isLoading) NextStepLambdas.progressColumnContent else null,
        onClick = { viewModel.viewModelScope.launch { MyTeamEmailPrimaryCtaHandler(state.emailState, viewModel).invoke() } },
        secondaryEnabled = !state.isLoading,
        secondaryText = if (state.emailState == MyTeamEmailState.UNVERIFIED) {
            stringResource(R.string.my_team_verify_email_unverified_secondary_cta)
        } else null,
        onSecondaryClick = { viewModel.viewModelScope.launch { MyTeamEmailSecondaryCtaHandler(state.emailState, viewModel).invoke() } },
    )
}

/** The picture of the email's state. */
@Composable
fun MyTeamEmailIcon(state: CircleMyTeamEmailStatusViewState) {
    Image(
        painter = painterResource(
            when (state.emailState) {
                MyTeamEmailState.VERIFIED -> R.drawable.ic_my_team_verified_email
                MyTeamEmailState.UNVERIFIED -> R.drawable.ic_my_team_verify_email
                MyTeamEmailState.NOT_WORK_EMAIL -> R.drawable.ic_my_team_not_work_email
            }
        ),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

/** The verify-email screen's button: its label follows the email's state. */
@Composable
fun MyTeamBottomBar(viewState: CircleMyTeamVerifyEmailViewState, viewModel: MyTeamVerifyEmailViewModel?) {
    val title = when (viewState.emailState) {
        MyTeamEmailState.VERIFIED -> stringResource(R.string.my_team_verify_email_verified_cta)
        MyTeamEmailState.NOT_WORK_EMAIL -> stringResource(R.string.my_team_verify_email_incorrect_cta)
        MyTeamEmailState.UNVERIFIED -> stringResource(R.string.onboarding_next)
    }
    PrimaryActionButton(
        enabled = !viewState.isLoading,
        content = if (viewState.isLoading) NextStepLambdas.progressColumnContent else null,
        text = title,
        onPrimaryClick = VerifyEmailClickAction(viewState, viewModel),
    )
}

/** The verify-email screen's list: the state's picture and its title. */
class MyTeamListLambda(private val viewState: CircleMyTeamVerifyEmailViewState) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { EmailStatusItem(viewState) }
        scope.item(content = EmailVerifyLambdas.spacerItem)
        scope.item {
            Text(
                text = stringResource(
                    when (viewState.emailState) {
                        MyTeamEmailState.VERIFIED -> R.string.my_team_verify_email_verified_title
                        MyTeamEmailState.UNVERIFIED -> R.string.my_team_verify_email_unverified_title
                        MyTeamEmailState.NOT_WORK_EMAIL -> R.string.my_team_verify_email_incorrect_subtitle
                    }
                ),
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.spacingExtraLarge),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5,
            )
        }
    }
}
