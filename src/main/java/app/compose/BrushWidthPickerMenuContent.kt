/*
 * Supplies the brush-width picker menu body as one labeled slider limited to 0.1 through 2,
 * writing each change straight into valueState, which the slider then reads back on recomposition.
 */
package app.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dorlalin.R

class BrushWidthPickerMenuContent(
    private val valueState: MutableState<Float>,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        LabeledSlider(
            label = stringResource(R.string.photo_width_of_blurring_element),
            value = valueState.value,
            valueRange = 0.1f..2f,
            onValueChange = { valueState.value = it },
        )
    }
}
