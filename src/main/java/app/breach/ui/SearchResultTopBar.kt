package app.breach.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeDimensZero

/**
 * Top bar over the search results: a back button that takes the bar's enabled state.
 */
@Composable
fun SearchResultTopBar(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit) {
    TopAppBar(modifier = modifier, backgroundColor = MaterialTheme.colors.background, elevation = ThemeDimensZero.ZERO_DP) {
        IconButton(onClick = onClick, enabled = enabled) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
