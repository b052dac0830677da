/*
 * Builds the confirm-info screen: a full-size carousel surface with a back button in its top bar,
 * a primary and a secondary action button at the bottom, and a lazy list as its body. The model
 * may be null, and then the buttons get no labels and loading counts as off. While the model
 * reports a form submission in progress, the primary button drops its label for the content of
 * SectionComposables.topBarLambda and takes loading colors, and both buttons are disabled. A
 * primary tap goes to the caller's onConfirmInfoClicked, while a secondary tap goes straight to
 * the view model's edit-phone handler.
 */
package app.form

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.CarouselSurface
import app.ftc.model.FtcConfirmInfoModel
import app.ui.theme.defaultButtonColors
import app.ui.buttons.loadingButtonColors
import app.ui.theme.SystemBarsContent
import ftc.viewmodel.FTCConfirmInfoViewModel

@Composable
 fun InfoFormScreen(
    model: FtcConfirmInfoModel?, viewModel: FTCConfirmInfoViewModel,
    onConfirmInfoClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    SystemBarsContent {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            CarouselSurface(
                topBar = {
                    IconButton(onClick = onBackClicked) {
                        // With a null content description, accessibility services get no label for
                        // the back button.
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                bottomBar = {
                    val isLoading = model?.isSubmittingForm ?: false
                    val primaryText = if (isLoading) null else model?.primaryCtaLabel
                    val secondaryText = model?.secondaryCtaLabel

                    val primaryIcon = if (isLoading) SectionComposables.topBarLambda else null

                    val buttonColors = if (isLoading) {
                        // Loading colors apply only while isSubmittingForm is true, matching the
                        // disabled state set below.
                        loadingButtonColors(MaterialTheme.colors)
                    } else {
                        defaultButtonColors(MaterialTheme.colors)
                    }

                    ActionButtonLayout(
                        enabled = !isLoading,
                        text = primaryText,
                        content = primaryIcon,
                        onClick = onConfirmInfoClicked,

                        secondaryEnabled = !isLoading,
                        secondaryText = secondaryText,
                        onSecondaryClick = {
                            viewModel.onEditPhoneNumberClicked()
                        },

                        buttonColors = buttonColors
                    )
                },
                content = {
                    InfoFormBody(model, viewModel)
                }
            )
        }
    }
}

/**
 * The whole list comes from ListScreenBuilder, which receives the same possibly null model and the
 * view model.
 */
@Composable
private fun InfoFormBody(model: FtcConfirmInfoModel?, viewModel: FTCConfirmInfoViewModel) {
    // The title, the number with its edit button, and the info line (a null model shows them empty).
    LazyColumn(modifier = Modifier.fillMaxSize(), content = ListScreenBuilder(model, viewModel))
}
