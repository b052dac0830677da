package app.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.CarouselSurface
import app.ftc.model.FtcCompletedModel
import app.ftc.model.FtcConfirmInfoModel
import app.ftc.model.FtcInviteFriendsModel
import app.ftc.model.FtcManageNumbersModel
import app.ftc.model.FtcPhoneNumberModel
import app.ftc.model.SignupModel
import app.ui.theme.Dimens
import app.ui.toolbar.TopBarWithStringTitle
import ftc.viewmodel.EnterPhoneNumberViewModel
import ftc.viewmodel.FTCConfirmInfoViewModel
import ftc.viewmodel.FtcCompletedViewModel
import ftc.viewmodel.FtcSignupViewModel
import ftc.viewmodel.InviteFriendsViewModel
import ftc.viewmodel.ManageNumbersViewModel
import ftc.viewmodel.AddNewPhoneNumberContinuation
import ftc.viewmodel.RemovePhoneNumberContinuation
import ftc.viewmodel.completedNextContinuation
import ftc.viewmodel.onCtaClicked
import ftc.viewmodel.onPhoneNumberChange
import ftc.viewmodel.signupCtaContinuation
import kotlinx.coroutines.launch

/*
 * The Do Not Call screens' composables. Their compiler output (app/form/FormScreen.kt and the
 * composable lambda classes beside it) stays out of the build (README "Left out"); these are the
 * plain forms, under the names the screens call.
 */

@Composable
private fun FtcLayout(
    onBackClicked: () -> Unit,
    primaryText: String?,
    onPrimaryClicked: () -> Unit,
    secondaryText: String? = null,
    onSecondaryClicked: (() -> Unit)? = null,
    content: LazyListScope.() -> Unit,
) {
    CarouselSurface(
        topBar = { TopBarWithStringTitle(onBackClick = onBackClicked) },
        bottomBar = {
            ActionButtonLayout(enabled = true, text = primaryText, onClick = onPrimaryClicked,
                secondaryEnabled = true, secondaryText = secondaryText, onSecondaryClick = onSecondaryClicked)
        },
    ) {
        LazyColumn(Modifier.fillMaxSize(), content = content)
    }
}

private fun LazyListScope.header(icon: Int?, title: String?, body: String?) {
    if (icon != null) item { Image(painterResource(icon), contentDescription = null, modifier = Modifier.fillMaxWidth()) }
    if (title != null) item { FtcText(title, MaterialTheme.typography.h5) }
    if (body != null) item { FtcText(body, MaterialTheme.typography.body1) }
}

@Composable
private fun FtcText(text: String, style: androidx.compose.ui.text.TextStyle) =
    Text(text, style = style, modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingMedium))

/** Do Not Call signup: what it does and the button that starts it. */
@Composable
fun TopBar(state: SignupModel?, viewModel: FtcSignupViewModel) {
    ActionButtonLayout(enabled = state != null, text = state?.primaryCtaLabel,
        onClick = { viewModel.viewModelScope.launch { viewModel.signupCtaContinuation() } },
        secondaryEnabled = false, secondaryText = null, onSecondaryClick = null)
}

fun LazyListScope.LazyColumnContent(state: SignupModel?) = header(state?.headerIcon, state?.title, state?.body)

object SignupSingletons {
    val bottomBarLambda: @Composable () -> Unit = {}
}

/** The number to register; next checks whether it is already registered. */
@Composable
fun FormScreen(model: FtcPhoneNumberModel?, viewModel: EnterPhoneNumberViewModel, onBackClicked: () -> Unit) {
    FtcLayout(onBackClicked, model?.buttonText, { viewModel.viewModelScope.launch { onCtaClicked(viewModel) } }) {
        header(model?.icon, model?.title, null)
        val input = model?.inputItem ?: return@FtcLayout
        item {
            with(InputItemContent(input) { item, text -> viewModel.viewModelScope.launch { onPhoneNumberChange(viewModel, text, item) } }) {
                invoke()
            }
        }
    }
}

/** The number as it will be registered; confirm registers it, the second button edits it. */
@Composable
fun CategoryItem(state: FtcConfirmInfoModel?) {
    Column { if (state != null) FtcText(state.title, MaterialTheme.typography.h5) }
}

@Composable
fun HeaderItem2(state: FtcConfirmInfoModel?, actions: FTCConfirmInfoViewModel) {
    Row(Modifier.fillMaxWidth().padding(Dimens.horizontalPadding)) {
        Text(state?.phoneNumber.orEmpty(), style = MaterialTheme.typography.h6, modifier = Modifier.weight(1f))
        TextButton(onClick = actions::onEditPhoneNumberClicked) { Text(state?.secondaryCtaLabel.orEmpty()) }
    }
}

/** Registered: the good news and the button that goes on. */
@Composable
fun SettingsScreen(model: FtcCompletedModel?, viewModel: FtcCompletedViewModel, onBackClicked: () -> Unit) {
    FtcLayout(onBackClicked, model?.primaryCtaLabel, { viewModel.viewModelScope.launch { viewModel.completedNextContinuation() } }) {
        header(model?.icon, model?.title, model?.body)
    }
}

/** Invite friends to register too: invite, or done. */
@Composable
fun DetailScreen(model: FtcInviteFriendsModel?, viewModel: InviteFriendsViewModel, onBackClicked: () -> Unit) {
    FtcLayout(onBackClicked, model?.primaryCtaLabel, LaunchRequestAction(viewModel), model?.doneLabel, LaunchBackAction(viewModel)) {
        header(model?.headerIcon, model?.title, model?.body)
    }
}

/** The registered numbers, each removable (after a confirmation); the button adds another. */
@Composable
fun ManagedNumberScreen(model: FtcManageNumbersModel?, viewModel: ManageNumbersViewModel, onBackClicked: () -> Unit) {
    FtcLayout(onBackClicked, model?.ctaLabel, { viewModel.viewModelScope.launch { AddNewPhoneNumberContinuation(viewModel)() } }) {
        header(null, model?.title, model?.subtitle)
        items(model?.phoneNumbers.orEmpty()) { number ->
            Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingMedium)) {
                Column(Modifier.weight(1f)) {
                    Text(number.displayTitle, style = MaterialTheme.typography.body1)
                    number.displaySubtitle?.let { Text(it, style = MaterialTheme.typography.caption) }
                }
                TextButton(onClick = { viewModel.viewModelScope.launch { RemovePhoneNumberContinuation(viewModel, number)() } }) { Text("✕") }
            }
        }
    }
}
