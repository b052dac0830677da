package app.ui.util

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/**
 * True when the window draws behind the status bar, so content has to keep clear of it itself.
 */
@Composable
fun isEdgeToEdge(): Boolean = WindowInsets.statusBars.getTop(LocalDensity.current) > 0
