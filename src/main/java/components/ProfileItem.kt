package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.Dimens
import app.ui.theme.themeValues

/**
 * A centred profile header: the icon, the name under it and an optional line of description.
 * Each part that is null is left out.
 */
@Composable
fun ProfileItem(icon: Int?, name: String?, description: String?) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimens.screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon?.let { Image(painter = painterResource(it), contentDescription = null) }
        name?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = Dimens.itemSpacing),
                color = MaterialTheme.colors.themeValues.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5,
            )
        }
        description?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = Dimens.itemGap),
                color = MaterialTheme.colors.themeValues.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
