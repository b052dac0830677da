/*
 * Draws the outlined text field border container by forwarding its fields to
 * TextFieldDefaults.OutlinedBorderContainerBox: switchHeight as the enabled flag, switchWidth as
 * the error flag, then thumbContent for focus, checked for colors and switchPadding for the shape.
 */
package app.breach.ui2

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape

class SwitchDemo(
  private val thumbContent: InteractionSource,
  private val checked: TextFieldColors,
  private val switchPadding: Shape,
  private val switchHeight: Boolean,
  private val switchWidth: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        TextFieldDefaults.OutlinedBorderContainerBox(
            switchHeight,
            switchWidth,
            thumbContent,
            checked,
            switchPadding
        )
    }
}
