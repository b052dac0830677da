package app.twofa.ui

import com.dorlalin.core.entity.form.InputItem
import app.velrevan.VelreVanManualModel
import androidx.compose.foundation.lazy.LazyListScope

/**
 * LazyColumn content of the manual entry form: a header item, the input item when the
 * model has one, and a trailing item.
 */
class FormLazyColumnContent(private val index: Int,
                            private val item: VelreVanManualModel?,
                            private val title: String?,
                            private val onValueChange: (InputItem, String) -> Unit,
                            private val enabled: Boolean) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        q0.o0_2.c(scope, null, j1.b_2.c(FormHeaderItem(item), 736779812, true), 3)
        // The input item is added only when both the model and its inputItem are non-null;
        // otherwise the list holds just the header and footer.
        item?.inputItem?.let { inputItem ->
            q0.o0_2.c(scope, null, j1.b_2.c(FormInputItemContent(inputItem, item, title, enabled, index, onValueChange), 506283020, true), 3)
        }
        q0.o0_2.c(scope, null, FormComposableLambdas.footerContent, 3)
    }
}
