/*
 * Composable wrapper whose invocation renders showWhatInfo().
 */
package app.circle.ui

import androidx.compose.runtime.Composable

class ContentLambda {
    @Composable
    operator fun invoke() { showWhatInfo() }
}
