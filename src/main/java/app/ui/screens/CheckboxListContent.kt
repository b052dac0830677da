/*
 * Renders the model's checkbox options as a top-aligned, full-width column. Each row shows the
 * checked state stored in the model. Any change to a row saves the updated checkbox, records its
 * id as the selected answer for the view model's question key, and sends an analytics event. It
 * then launches the move to the next screen.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.breach.ui2.CheckboxRow
import app.model.HearOfJumboModel
import app.onboarding3.HearOfJumboShowNextScreen
import app.onboarding3.HearOfJumboViewModel
import com.dorlalin.core.entity.form.CheckboxItem
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.wrapContentHeight

@Composable
internal fun CheckboxListContent(model: HearOfJumboModel, viewModel: HearOfJumboViewModel) {
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The index is not used, and rows follow the order of model.list.
        model.list.forEachIndexed { index : Int, item : CheckboxItem ->
            CheckboxRow(checkboxItem = item, checked = item.checked, onChecked = object : Function2< Boolean, CheckboxItem, Unit > { override fun invoke(isChecked : Boolean, checkbox : CheckboxItem) {
                // The handler runs for both checking and unchecking. In either case it saves,
                // tracks and advances.
                val updatedCheckbox = checkbox.copy(checked = isChecked)
                viewModel.preferences.saveCheckbox(updatedCheckbox)
                viewModel.preferences.setSelectionValue(viewModel.questionKey, updatedCheckbox.id)
                // The id is sent with its "attribution-" prefix removed. For example,
                // "attribution-friend" is tracked as "friend".
                viewModel.analyticsManager.trackList(null, viewModel.questionKey, updatedCheckbox.id.replace("attribution-", ""))
                viewModel.viewModelScope.launch { HearOfJumboShowNextScreen(viewModel)() }
            } })
        }
    }
}
