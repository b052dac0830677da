/*
 * Exposes an untinted search image, with no content description, as one composable lambda built
 * under a fixed key.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import com.dorlalin.R

object SearchIconComposables {
    /**
     * Created once, when the object is first accessed, and shared by every caller.
     */
    val searchIconLambda: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(962004719, false, SearchIconDemo)

    internal object SearchIconDemo : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, id: Int) {
            Image(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = null
            )
        }
    }
}
