/*
 * Keeps one reusable composable lambda that draws the share icon tinted with the accent colour.
 */
package app.breach.ui

import androidx.compose.material.Icon
import androidx.compose.material.LocalColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import app.ui.theme.extendedColors
import com.dorlalin.R

object ShareIconComposables {
    /**
     * Created once around ShareIconSlot, so every use gets the same lambda instance.
     */
    val shareIconLambda: ComposableLambda =
        composableLambdaInstance(block = ShareIconSlot, key = 1502211494, tracked = false)

    object ShareIconSlot : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // Masked flags of 2 with a skipping composer end the group without drawing; for
            // example, changed 2 or 6. Changed 3 gives 3 and draws.
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The painter comes from the ios_share drawable, and the tint is the accent of the
                // extended colors built from LocalColors.
                Icon(
                    painterResource(R.drawable.ios_share, composer),
                    null,
                    null,
                    extendedColors(composer.consume(LocalColors), composer).accent,
                    composer,
                    56,
                    4
                )
            }
        }
    }
}
