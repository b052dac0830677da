/*
 * Wraps a NoDataBreachesModel as a no-argument composable that renders SettingsContent with it.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.model.NoDataBreachesModel

class ContentLambda2(
    private val state: NoDataBreachesModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SettingsContent(state)
    }
}
