package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import app.breach.ui2.StyledCard
import app.cards2.toAnnotatedString
import app.model.DemographicModel
import app.model.RiskIDTheftFormModel
import app.model.RiskProtectWiFiModel
import app.onboarding3.DemographicViewModel
import app.onboarding3.IdTheftFormViewModel
import com.dorlalin.core.entity.form.InputItem

/*
 * The rows of the ID theft form, age group and Wi-Fi protection lists (BreachScreen's content,
 * ProtectionLevelLazyContent, ProtectionLevelListContent, headerItem) that their callers name.
 */

/** The ID theft form: its card, then the email and name fields; each edit is handed on with its item. */
internal fun LazyListScope.idTheftFormItems(
    viewModel: IdTheftFormViewModel,
    model: RiskIDTheftFormModel,
    onValueChanged: (InputItem, String) -> Unit,
) {
    InsuranceFormContent(model, viewModel) { text, item -> onValueChanged(item, text) }(this)
}

/** The ID theft form's card. */
@Composable
internal fun InsuranceFormTitleItem(form: RiskIDTheftFormModel) {
    StyledCard(badgeIcon = form.icon, title = toAnnotatedString(form.title, LocalDensity.current), subtitle = form.subtitle)
}

/** The age group question's card. */
internal class DemographicHeaderItem(private val model: DemographicModel) {
    @Composable
    fun Content() {
        DemographicAgeHeader(model)
    }
}

@Composable
internal fun DemographicAgeHeader(model: DemographicModel, viewModel: DemographicViewModel? = null) {
    StyledCard(badgeIcon = model.headerIcon, title = toAnnotatedString(model.title, LocalDensity.current))
}

/** The age group answers; a tap saves the answer and moves on. */
internal class DemographicContentItem(private val model: DemographicModel, private val viewModel: DemographicViewModel) {
    @Composable
    fun Content() {
        CheckboxListLambda(model, viewModel)()
    }
}

internal object DemographicSingletons {
    val SeparatorItem: @Composable LazyItemScope.() -> Unit = PreviewStubs.spacerPreview
    val TrailingItem: @Composable LazyItemScope.() -> Unit = PreviewStubs.dividerPreview
}

/** The Wi-Fi protection card. */
internal class ProtectWiFiItem(private val model: RiskProtectWiFiModel) {
    @Composable
    fun Content() {
        StyledCard(badgeIcon = model.icon, title = toAnnotatedString(model.title, LocalDensity.current))
    }
}

internal object ProtectWiFiSingletons {
    val TrailingItem: @Composable LazyItemScope.() -> Unit = PreviewStubs.dividerPreview
}
