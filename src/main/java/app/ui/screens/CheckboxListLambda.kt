/*
 * Renders DemographicModel's list as a top-aligned, full-width column of checkbox rows, one row
 * per item in list order. Each row shows the checked flag stored on its item and reports toggles
 * through a handler bound to DemographicViewModel, so the displayed check state comes from the
 * model.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.breach.ui2.CheckboxRow
import app.model.DemographicModel
import app.onboarding3.DemographicViewModel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight

class CheckboxListLambda(
    private val state: DemographicModel,
    private val viewModel: DemographicViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            state.list.forEachIndexed { index, item ->
                val isLast = index == state.list.lastIndex
                CheckboxRow(
                    checkboxItem = item,
                    checked = item.checked,
                    onChecked = CheckboxChangeHandler(viewModel)
                )
            }
        }
    }
}
