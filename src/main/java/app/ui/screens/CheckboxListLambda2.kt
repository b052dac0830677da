/*
 * Renders one CheckboxRow per checkbox in list order and routes every check change to the
 * presenter's onCheckedChange.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import com.dorlalin.core.entity.form.CheckboxItem
import app.model.OnboardingCheckboxListModel
import app.onboarding3.RiskWiFiPrimaryCtaCoroutine

@Composable
internal fun CheckboxListLambda2(
    list: OnboardingCheckboxListModel,
    presenter: RiskWiFiPrimaryCtaCoroutine
) {
    var index = 0
    while (index < list.checkboxes.size) {
        val item: CheckboxItem = list.checkboxes.get(index)
        // isLast is true only at lastIndex; for three rows, only index 2 gets it, and an empty
        // list draws no rows.
        CheckboxRow(
            item = item,
            isLast = index == list.checkboxes.lastIndex,
            onCheckedChange = { presenter.onCheckedChange(it) }
        )
        index++
    }
}
