/*
 * Draws the back-button drawable as a clickable icon whose click runs onBack. The body is skipped
 * when the masked flags equal 2 and the composer is skipping.
 */
package app.solrerel

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dorlalin.R
import icons.ClickableIcon

class BackButtonIcon(
    private val onBack: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.activity.t_2.c0(Modifier)
            // Only bits 7 to 9 of changedFlags survive the shift and mask. For example, 0x380 shl
            // 21 gives 0x70000000, and ORing in the fixed bits gives 0x70c00c30.
            ClickableIcon(
                if (androidx.constraintlayout.widget.i_2.j0(composer)) {
                    androidx.activity.t_2.M(modifier)
                } else {
                    modifier
                },
                null,
                null,
                s1.u_2.f,
                0f,
                R.drawable.ic_back_button,
                null,
                false,
                null,
                onBack,
                composer,
                changedFlags shl 21 and 0x70000000 or 0xc00c30,
                340
            )
        }
    }
}
