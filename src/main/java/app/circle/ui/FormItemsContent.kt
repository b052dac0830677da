/*
 * Lazy-list builder for the last-name form: a person icon, an optional input row, then a gap.
 */
package app.circle.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.circle.state.CircleLastNameModel
import com.dorlalin.core.entity.form.InputItem

class FormItemsContent(
    private val item: CircleLastNameModel?,
    private val onValueChange: (InputItem, String) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(receiver: LazyListScope) {
        receiver.item { PersonIconItem2(item) }

        // With a null model or a null input item, the input row is skipped, but the icon and the
        // gap remain.
        item?.lastNameInputItem?.let { inputItem ->
            receiver.item {
                InputItemRow(item = inputItem, onValueChange = onValueChange)
            }
        }

        receiver.item { SpacerSingletons.dividerContent.invoke(this) }
    }
}
