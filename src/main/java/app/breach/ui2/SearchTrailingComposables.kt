/*
 * Exposes a search icon, drawn from R.drawable.search and tinted with the theme's icon color, as
 * one composable lambda built under a fixed key.
 */
package app.breach.ui2

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import app.theme.appColors
import com.dorlalin.R

object SearchTrailingComposables {
    /**
     * Created once, on first access to the object; every caller gets this same instance, and
     * SearchIconContent keeps no state of its own.
     */
    val searchIconLambda: ComposableLambda = composableLambdaInstance(1774980316, false, SearchIconContent)

    internal object SearchIconContent : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, id: Int) {
            Icon(
                painter = painterResource(R.drawable.search),
                contentDescription = null,
                tint = appColors(MaterialTheme.colorScheme).icon
            )
        }
    }
}
