package app.ui.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dorlalin.R

/**
 * Top bar with a back button, an optional title and an optional action at the end, with a
 * divider below it unless [showDivider] is false.
 */
@Composable
fun BackButtonAppBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    backgroundColor: Color = MaterialTheme.colors.surface,
    @DrawableRes backButtonImageResId: Int = R.drawable.ic_back_button,
    showDivider: Boolean = true,
    actionButton: @Composable RowScope.() -> Unit = {},
    onBackClicked: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        TopBarWithStringTitle(
            title = title,
            containerColor = backgroundColor,
            iconRes = backButtonImageResId,
            backButton = actionButton,
            onBackClick = onBackClicked,
        )
        if (showDivider) {
            Divider()
        }
    }
}
