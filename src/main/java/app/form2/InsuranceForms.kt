package app.form2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import app.chat.text.isEmail
import app.identity.IDInsuranceEmailModel
import app.identity.IDInsuranceFirstNameModel
import app.identity.IDInsuranceLastNameModel
import app.identity2.IDInsuranceEmailViewModel
import app.identity2.IDInsuranceFirstNameViewModel
import app.identity2.IDInsuranceLastNameViewModel
import app.identity2.onNextClicked
import androidx.compose.material.MaterialTheme
import app.ui.theme.textPalette
import app.ui.theme.Dimens
import com.dorlalin.core.entity.form.InputItem
import kotlinx.coroutines.launch

/**
 * Email step of the ID insurance signup: back bar, header and email field, and a Next button that
 * is enabled while the field holds a valid email. Each edit is stored as the ID insurance email.
 */
@Composable
fun EmailForm(model: IDInsuranceEmailModel?, viewModel: IDInsuranceEmailViewModel, onBack: () -> Unit) {
    val isNextAvailable = remember(model) { mutableStateOf(model?.emailInputItem?.text.isEmail()) }
    Scaffold(
        topBar = { BackButtonBar(onBack, 0) },
        bottomBar = { SubmitButtonBar(model, isNextAvailable, viewModel) }
    ) { padding ->
        Box(Modifier.padding(padding)) {
            PersonalInfoBlockHost(model, { _, text ->
                viewModel.idInsurancePreferences.setIdInsuranceEmail(text)
                isNextAvailable.value = text.isEmail()
            }, 0)
        }
    }
}

/**
 * First-name step: back bar, header and first-name field; Next is enabled while the name is not
 * blank and stores nothing more than the edits already saved.
 */
@Composable
fun DetailScreen(model: IDInsuranceFirstNameModel?, viewModel: IDInsuranceFirstNameViewModel, onBack: () -> Unit) {
    val isNextAvailable = remember(model) { mutableStateOf(!model?.firstNameInputItem?.text.isNullOrBlank()) }
    val onInputSaved: (InputItem, String) -> Unit = { _, text ->
        viewModel.idInsurancePreferences.riskPrefs.edit().putString("id_insurance_first_name", text).apply()
        isNextAvailable.value = text.isNotBlank()
    }
    Scaffold(
        topBar = { BackButtonBar(onBack, 0) },
        bottomBar = {
            ActionButtonLayout(
                enabled = isNextAvailable.value, text = model?.ctaLabel,
                onClick = { viewModel.viewModelScope.launch { viewModel.onNextClicked() } },
                secondaryEnabled = false, secondaryText = null, onSecondaryClick = null
            )
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            item { FormHeader(model?.icon, model?.title) }
            model?.firstNameInputItem?.let { inputItem ->
                item(content = plainInputItem(inputItem, onValueChange = onInputSaved))
            }
            item(content = SubmitHolder.submitContent)
        }
    }
}

/**
 * Last-name step: back bar, header and last-name field; Next runs the view model's next step.
 */
@Composable
fun LastNameForm(model: IDInsuranceLastNameModel?, viewModel: IDInsuranceLastNameViewModel, onBack: () -> Unit) {
    val isNextAvailable = remember(model) { mutableStateOf(!model?.lastNameInputItem?.text.isNullOrBlank()) }
    Scaffold(
        topBar = { BackButtonBar(onBack, 0) },
        bottomBar = {
            ActionButtonLayout(
                enabled = isNextAvailable.value, text = model?.ctaLabel,
                onClick = ResetClickAction(viewModel),
                secondaryEnabled = false, secondaryText = null, onSecondaryClick = null
            )
        }
    ) { padding ->
        Box(Modifier.padding(padding)) {
            ContactInfoBlockHost(model, { _, text ->
                viewModel.idInsurancePreferences.riskPrefs.edit().putString("id_insurance_last_name", text).apply()
                isNextAvailable.value = text.isNotBlank()
            }, 0)
        }
    }
}

@Composable
fun EmailFormContent(inputForm: IDInsuranceEmailModel?, onInputSaved: (InputItem, String) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize(), content = PersonalInfoBlock(inputForm, onInputSaved))
}

@Composable
fun LastNameFormContent(inputForm: IDInsuranceLastNameModel?, onInputSaved: (InputItem, String) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize(), content = ContactInfoBlock(inputForm, onInputSaved))
}

/** Header of the email step. */
@Composable
fun AddressItemContent(address: IDInsuranceEmailModel?) = FormHeader(address?.icon, address?.title)

/** Header of the last-name step. */
@Composable
fun PhoneItemContent(phone: IDInsuranceLastNameModel?) = FormHeader(phone?.icon, phone?.title)

/** Spacer that ends ContactInfoBlock, like SubmitHolder ends PersonalInfoBlock. */
object ContactFooterHolder {
    val footerContent: @Composable LazyItemScope.() -> Unit = SubmitHolder.submitContent
}

/** Centred step icon above the step question; either may be absent. */
@Composable
fun FormHeader(icon: Int?, title: String?) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon?.let { Image(painterResource(it), contentDescription = null) }
        title?.let {
            Text(text = it, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
                color = MaterialTheme.colors.textPalette.primary)
        }
    }
}
