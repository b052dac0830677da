/*
 * Supplies the ID-theft form screen's lazy list content as a LazyListScope function, adding four
 * items in this order: title, spacer, input fields and a closing item.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import com.dorlalin.core.entity.form.InputItem
import app.model.RiskIDTheftFormModel
import app.onboarding3.IdTheftFormViewModel

internal class InsuranceFormContent(
    private val form: RiskIDTheftFormModel,
    private val presenter: IdTheftFormViewModel,
    private val onInputChanged: (String, InputItem) -> Unit
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            InsuranceFormTitleItem(form)
        }
        lazyColumn.item(content = PreviewStubs.spacerPreview)
        lazyColumn.item {
            // Field edits flow from the inputs through the per-field change handlers to the
            // presenter and onInputChanged.
            InsuranceFormItemsLambda(
                form = form,
                handler = presenter,
                onFieldChanged = onInputChanged
            )
        }
        // dividerPreview draws the same full-width Spacer as spacerPreview, so both gaps are
        // ThemeDimens.spacing high.
        lazyColumn.item(content = PreviewStubs.dividerPreview)
    }
}
