/*
 * Passes the intro state and change callback straight to ButtonRow.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.model.IntroModel

@Composable
private fun ScreenContentWrapper(state: IntroModel, onChange: (String) -> Unit) {
    ButtonRow(state,onChange)
}
