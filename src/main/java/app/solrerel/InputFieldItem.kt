/*
 * Composes the address input row of the form list: a full-width leading element sized by
 * spacingExtraLarge, then InputField with the item's text, label and enabled flag. Typing goes to
 * InputValueChangeHandler and keyboard actions go to InputActionHandler. Both handlers hold the
 * view model and this input item.
 */
package app.solrerel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.form.InputItem
import components.InputField
import app.ui.theme.Dimens
import state.StreetViewState
import streetview2.GoogleStreetEnterAddressViewModel

class InputFieldItem(
    private val inputItem: InputItem,
    private val form: StreetViewState,
    private val viewModel: GoogleStreetEnterAddressViewModel
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // When the masked change bits equal 16 and the composer is skipping, neither element is
        // composed and no handlers are built.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.activity.s_2.r(
                p0.s1_2.m(p0.s1_2.h(Modifier, 1f), Dimens.spacingExtraLarge),
                composer,
                0
            )
            // The info text shows only while form.suggestions is empty, so it disappears once any
            // suggestion is listed. Null text is shown as an empty string.
            InputField(
                p0.s1_2.u(
                    p0.s1_2.i(
                        androidx.activity.s_2.Y0(
                            Modifier,
                            Dimens.spacingMedium,
                            0f,
                            2
                        )
                    )
                ),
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
