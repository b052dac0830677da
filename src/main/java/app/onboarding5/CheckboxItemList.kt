package app.onboarding5

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.breach.ui2.CheckboxRow
import com.dorlalin.core.entity.form.CheckboxItem

/**
 * The choices of a risk-factor screen: a card each (CheckboxItemView) where the choice has an image, a row
 * (CheckboxRow) where it has none, as the profession and career answers.
 */
@Composable
fun CheckboxItemList(items: List<CheckboxItem>, onChecked: (Boolean, CheckboxItem) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        items.forEach { if (it.image != null) CheckboxItemView(it, onChecked) else CheckboxRow(it, it.checked, onChecked = onChecked) }
    }
}
