package app.twofa.ui

import com.dorlalin.core.entity.form.InputItem
import app.velrevan.VelreVanManualModel
import androidx.compose.foundation.lazy.LazyListScope

/**
 * LazyColumn content of the manual entry form: a header item, the input item when the
 * model has one, and a trailing item.
 */
class FormLazyColumnContent(private val index: Int = 0,
                            private val item: VelreVanManualModel?,
                            private val title: String?,
                            private val onValueChange: (InputItem, String) -> Unit,
                            private val enabled: Boolean) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { VaultItemContent(item) }
        // The input item is added only when both the model and its inputItem are non-null;
        // otherwise the list holds just the header and footer.
        item?.inputItem?.let { inputItem ->
            scope.item { InputItemRow(inputItem, item, title.orEmpty(), enabled, onValueChange) }
        }
        scope.item(content = ComposableSingletons.iconItemLambda)
    }
}
