/*
 * Holds a BoxWithConstraintsScope so that a later composable call can draw Clouds within it.
 */
package app.home3

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

class HomeScreenWrapperLambda(private val scope: BoxWithConstraintsScope) {
    @Composable
    operator fun invoke() {
        Clouds(scope)
    }
}
