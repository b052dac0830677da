/*
 * Fills the screen with a box, and the item overlay appears only when a requested model exists.
 */
package app.solrerel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.selvador.GoogleStreetRequestedModel

@Composable
fun ScreenLayout(uiState: GoogleStreetRequestedModel?) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // A null state leaves the box empty.
        uiState?.let {
            ItemScreens.ItemOverlay(requestedModel = it)
        }
    }
}
