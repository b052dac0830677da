package app.form2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.CarouselSurface
import app.identity.IDInsuranceCertificateModel
import app.identity.IDInsuranceConfirmInfoModel
import app.identity.IDInsuranceCoverageModel
import app.identity.InsuranceActiveViewState
import app.identity2.EditInfoClickedCoroutine
import app.identity2.EnrollInInsuranceProgramCoroutine
import app.identity2.IDInsuranceCertificateViewModel
import app.identity2.IdInsuranceConfirmInfoViewModel
import app.identity2.IdInsuranceCoverageViewModel
import app.identity2.onInviteFriendsClicked
import app.identity2.showNextScreen
import app.ui.theme.Dimens
import app.ui.toolbar.TopBarWithStringTitle
import com.dorlalin.R
import kotlinx.coroutines.launch

/*
 * The ID insurance screens' composables. Their compiler output (app/form2/FormScreen.kt and the
 * lambda classes beside it) stays out of the build (README "Left out"); these are the plain forms.
 */

/** A screen of the flow: a back bar, an optional header image, its texts and its buttons at the bottom. */
@Composable
internal fun InsuranceFormLayout(
    @DrawableRes icon: Int?,
    onBackClicked: (() -> Unit)?,
    primaryText: String?,
    onPrimaryClicked: (() -> Unit)?,
    secondaryText: String? = null,
    onSecondaryClicked: (() -> Unit)? = null,
    loading: Boolean = false,
    content: @Composable () -> Unit,
) {
    CarouselSurface(
        topBar = { if (onBackClicked != null) TopBarWithStringTitle(onBackClick = onBackClicked) },
        bottomBar = {
            ActionButtonLayout(enabled = !loading, text = primaryText, onClick = onPrimaryClicked,
                secondaryEnabled = !loading, secondaryText = secondaryText, onSecondaryClick = onSecondaryClicked)
        },
    ) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = Dimens.horizontalPadding)) {
            if (icon != null) Image(painterResource(icon), contentDescription = null, modifier = Modifier.fillMaxWidth())
            content()
        }
    }
}

@Composable
internal fun FormText(text: CharSequence?, title: Boolean = false, onClick: (() -> Unit)? = null) {
    if (text == null) return
    val modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.spacingMedium)
    Text(text.toString(), modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        style = if (title) MaterialTheme.typography.h5 else MaterialTheme.typography.body1)
}

/** Confirm the name and email: yes enrols, edit goes back to the first name, the email opens its own step. */
@Composable
fun FormScreen(model: IDInsuranceConfirmInfoModel?, viewModel: IdInsuranceConfirmInfoViewModel, onBackClicked: () -> Unit) {
    InsuranceFormLayout(
        icon = model?.icon, onBackClicked = onBackClicked,
        primaryText = model?.primaryCtaLabel,
        onPrimaryClicked = { viewModel.viewModelScope.launch { EnrollInInsuranceProgramCoroutine(viewModel).run() } },
        secondaryText = model?.secondaryCtaLabel,
        onSecondaryClicked = { viewModel.viewModelScope.launch { EditInfoClickedCoroutine(viewModel).run() } },
        loading = model?.isSubmittingForm == true,
    ) {
        FormText(model?.title, title = true)
        FormText(listOfNotNull(model?.firstName, model?.lastName).joinToString(" "))
        FormText(model?.email, onClick = LaunchOnClick(viewModel))
        FormText(model?.footNotes)
    }
}

/** The active insurance: its level, the insured name and email; the button asks for support. */
@Composable
fun FormScreen(
    state: InsuranceActiveViewState,
    onBackClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onCtaClicked: (Boolean) -> Unit,
) {
    InsuranceFormLayout(
        icon = R.drawable.blue_checkmark_badge, onBackClicked = if (state.isNewlyActivatedScreen) onCloseClicked else onBackClicked,
        primaryText = stringResource(R.string.identity_service_call_support_hotline),
        onPrimaryClicked = { onCtaClicked(state.isNewlyActivatedScreen) },
        loading = state.isLoading,
    ) {
        FormText(stringResource(R.string.id_insurance_active_title, state.formattedPriceInsuranceLevel), title = true)
        FormText(state.userFullName)
        FormText(state.userEmail)
    }
}

/** The certificate of the new coverage; next goes on to the coverage screen. */
@Composable
fun InsuranceScreen(model: IDInsuranceCertificateModel?, viewModel: IDInsuranceCertificateViewModel) {
    InsuranceFormLayout(
        icon = model?.headerIcon, onBackClicked = null,
        primaryText = model?.ctaLabel, onPrimaryClicked = viewModel::onNextClicked,
    ) {
        FormText(model?.title, title = true)
        FormText(model?.subtitle)
    }
}

/** The coverage and the invitation to friends; skip or done goes on. */
@Composable
fun CoverageForm(model: IDInsuranceCoverageModel?, viewModel: IdInsuranceCoverageViewModel) {
    InsuranceFormLayout(
        icon = model?.headerIcon, onBackClicked = null,
        primaryText = model?.ctaLabel,
        onPrimaryClicked = { viewModel.viewModelScope.launch { viewModel.onInviteFriendsClicked() } },
        secondaryText = model?.skipLabel,
        onSecondaryClicked = { viewModel.viewModelScope.launch { viewModel.showNextScreen() } },
    ) {
        FormText(model?.title, title = true)
        FormText(model?.subtitle)
    }
}
