/*
 * Renders a review screen as a carousel surface with a top navigation icon, a scrollable header
 * with an optional three-field form, and a bottom bar built from classic Android buttons. The form
 * text and the form visibility live in saveable states created in SollaLioReviewScreen. These
 * states are shared with Description, and when the primary button is clicked, the visibility
 * decides whether the three field values are submitted or ctaOnClick runs. HeaderSection derives
 * an italicised title from the model. A confetti overlay and a loading box are declared last
 * inside the Box, so they draw above the carousel.
 */
package app.sollalio.ui

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.viewinterop.AndroidView
import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel
import app.breach.ui2.CarouselSurface
import app.breach.ui2.ConfettiOverlay
import app.breach.ui2.InfoCard
import app.ui.components.LoadingIndicator
import app.breach.ui2.StyledCard
import app.ui.theme.extendedColors
import app.ui.theme.Dimens
import app.ui.theme.ThemedContent

@Composable
fun SollaLioReviewScreen(
    screenModel: SollaLioReviewScreenModel,
    showSkipButton: Boolean,
    onBackButtonPressed: () -> Unit,
    onSkipPressed: () -> Unit,
    ctaOnClick: () -> Unit,
    ctaSecondaryOnClick: () -> Unit,
    submitInsuranceOnClick: (
        id: String, policyPath: String, policyDocumentName: String
    ) -> Unit,
) {
    // FalseStateProvider is passed as the init factory, so this saveable flag starts false and
    // keeps its value across activity recreation; it is handed to ConfettiOverlay below.
    val isActive = rememberSaveable(init = FalseStateProvider)
    ThemedContent {
        Box(modifier = Modifier.fillMaxSize()) {
            // Seeded from the model only on first composition, so later model changes do not reset
            // text the user typed; a null model value starts as an empty string.
            val insuranceId = rememberSaveable { mutableStateOf(screenModel.firstName.orEmpty()) }
            val policyPath = rememberSaveable { mutableStateOf(screenModel.lastName.orEmpty()) }
            val policyDocumentName = rememberSaveable { mutableStateOf(screenModel.userEmail.orEmpty()) }
            // Shown on the screen that asks for the insurance inputs. While it is false, the form
            // fields are not composed and the primary button runs ctaOnClick.
            val insuranceFormVisible = rememberSaveable { mutableStateOf(screenModel.showInsuranceInputs) }
            val scrollState = rememberScrollState()

            // Skippable screens show a close button instead of the back arrow
            val navigationIcon: @Composable () -> Unit = if (screenModel.showSkipButton) {
                {
                    IconButton(onClick = onSkipPressed) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            } else {
                {
                    IconButton(onClick = onBackButtonPressed) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            }

            CarouselSurface(
                topBar = navigationIcon,
                bottomBar = {
                    Description(
                        model = screenModel,
                        insuranceFormVisible = insuranceFormVisible,
                        onCtaClick = {
                            if (insuranceFormVisible.value) {
                                submitInsuranceOnClick(
                                    insuranceId.value,
                                    policyPath.value,
                                    policyDocumentName.value
                                )
                            } else {
                                ctaOnClick()
                            }
                        },
                        onSecondaryCtaClick = ctaSecondaryOnClick,
                    )
                },
            ) {
                Column(modifier = Modifier.verticalScroll(scrollState)) {
                    HeaderSection(model = screenModel)
                    // The fields are composed only while the flag is true, but their text stays in
                    // the saveable states above, so hiding and re-showing the form keeps the typed
                    // values.
                    if (insuranceFormVisible.value) {
                        OutlinedTextField(
                            value = insuranceId.value,
                            onValueChange = { insuranceId.value = it },
                        )
                        OutlinedTextField(
                            value = policyPath.value,
                            onValueChange = { policyPath.value = it },
                        )
                        OutlinedTextField(
                            value = policyDocumentName.value,
                            onValueChange = { policyDocumentName.value = it },
                        )
                    }
                }
            }

            // Composed only while the flag is still false; once the shared state becomes true, the
            // overlay leaves composition and stays gone after recreation.
            if (screenModel.isActiveInsuranceScreen && !isActive.value) {
                ConfettiOverlay(hasShownConfetti = isActive)
            }

            // Full-screen overlay blocking the content while busy
            if (showSkipButton) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.extendedColors().overlay),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingIndicator()
                }
            }
        }
    }
}

@Composable
fun HeaderSection(
    model: SollaLioReviewScreenModel,
) {
    val firstName = model.firstName
    if (firstName == null) {
        InfoCard(
            badgeIcon = model.icon,
            title = model.title,
            subtitle = model.subtitle,
        )
        return
    }
    val title = model.title
    // Both calls fall back to the whole title when the name is missing, so before and after are
    // then equal and the plain card is shown. Example: title "Welcome, Ana!" with name "Ana" gives
    // before "Welcome, " and after "!", which differ, so the styled card is built. The title
    // "xAnax" gives "x" and "x", which also falls back to the plain card.
    val before = title.substringBefore(firstName)
    val after = title.substringAfter(firstName, title)
    if (before == after) {
        InfoCard(
            badgeIcon = model.icon,
            title = model.title,
            subtitle = model.subtitle,
        )
    } else {
        // Highlights the name inside the title in italics
        val styledTitle = buildAnnotatedString {
            append(before)
            withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                append(firstName)
            }
            append(after)
        }
        StyledCard(
            model.icon,
            styledTitle,
            model.subtitle,
        )
    }
}

@Composable
fun Description(
    model: SollaLioReviewScreenModel,
    insuranceFormVisible: MutableState<Boolean>,
    onCtaClick: () -> Unit,
    onSecondaryCtaClick: () -> Unit,
) {
    // The factory runs once per view instance, so the button texts and listeners come from the
    // first model and callbacks seen. The update block re-runs when insuranceFormVisible changes
    // because it reads that state, and it refreshes only the secondary button's visibility.
    AndroidView(
        factory = { context ->
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                contentDescription = model.title
                // Added first, so it is child 0; the update block finds the secondary button at
                // index 1 only because of this order.
                addView(Button(context).apply {
                    text = context.getString(model.ctaButtonText)
                    setOnClickListener { onCtaClick() }
                })
                addView(Button(context).apply {
                    // Hidden while the form is visible or when the model has no secondary text, so
                    // a null text never shows an empty button.
                    visibility = if (insuranceFormVisible.value || model.ctaSecondaryButtonText == null) View.GONE else View.VISIBLE
                    model.ctaSecondaryButtonText?.let { text = context.getString(it) }
                    setOnClickListener { onSecondaryCtaClick() }
                })
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding()
            .background(MaterialTheme.colors.background)
            .defaultMinSize(minHeight = Dimens.bottomBarMinHeight),
        update = { view ->
            view.getChildAt(1).visibility =
                if (insuranceFormVisible.value || model.ctaSecondaryButtonText == null) View.GONE else View.VISIBLE
        },
    )
}
