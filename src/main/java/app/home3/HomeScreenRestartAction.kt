/*
 * A composable function object whose invocation renders Background with no arguments.
 */
package app.home3

import androidx.compose.runtime.Composable

class HomeScreenRestartAction : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Background()
    }
}
