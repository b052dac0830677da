/*
 * Supplies the automatic-blur picker menu body as one labeled slider bound both ways to
 * valueState, so each drag step writes the state and the slider recomposes from it.
 */
package app.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dorlalin.R

class BlurAutoPickerMenuContent(
    private val valueState: MutableState<Float>,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        LabeledSlider(
            label = stringResource(R.string.photo_blur_auto),
            value = valueState.value,
            onValueChange = { valueState.value = it },
        )
    }
}
