package app.onboarding5

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.form.CheckboxItem

/** The choices of a risk-factor screen, one card each (CheckboxItemView). */
@Composable
fun CheckboxItemList(items: List<CheckboxItem>, onChecked: (Boolean, CheckboxItem) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        items.forEach { CheckboxItemView(it, onChecked) }
    }
}
