/*
 * Adds the first-name list items: a person icon, then the input row only when both the model and
 * its firstNameInputItem are non-null, then a divider.
 */
package app.circle.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.dorlalin.core.entity.form.InputItem
import app.circle.state.CircleFirstNameModel

fun LazyListScope.LazyColumnContent(state: CircleFirstNameModel?, onValueChange: (InputItem, String) -> Unit) {
    item {
        PersonIconItem(state)
    }
    // A null state still yields the icon and divider items.
    state?.firstNameInputItem?.let { inputItem ->
        item {
            InputItemRow(item = inputItem, onValueChange = onValueChange)
        }
    }
    item { SpacerSingletons.dividerContent(this) }
}
