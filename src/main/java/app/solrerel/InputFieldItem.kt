package app.solrerel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.form.InputItem
import components.InputField
import app.ui.theme.Dimens
import state.StreetViewState
import viewmodels.StreetViewViewModel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight

/**
 * Row content for the input field; it keeps the form state because the hint depends on the
 * suggestion list.
 */
class InputFieldItem(
    private val inputItem: InputItem,
    private val form: StreetViewState,
    private val viewModel: StreetViewViewModel
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skips the body when the change bits report nothing new and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.activity.s_2.r(
                Modifier.fillMaxWidth().height(Dimens.spacingExtraLarge),
                composer,
                0
            )
            // A null text becomes an empty string. The info text appears only while suggestions
            // are empty, so the hint and the list never show together.
            InputField(
                Modifier.padding(horizontal = Dimens.spacingMedium).fillMaxWidth().wrapContentHeight(),
                inputItem.text.orEmpty(),
                inputItem.label,
                if (form.suggestions.isEmpty()) inputItem.infoText else null,
                true,
                inputItem.enabled,
                InputValueChangeHandler(viewModel, inputItem),
                InputActionHandler(viewModel, inputItem),
                composer,
                28672,
                0
            )
        }
    }
}
