package app.ui.summary

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme.Dimens
import com.dorlalin.core.entity.item.SummaryItem

/**
 * A summary's rows, each its icon (none when 0) and its text; a tap on any row calls
 * [onSupportSpecialistItemClicked].
 */
@Composable
fun SummaryItemList(items: List<SummaryItem>, onSupportSpecialistItemClicked: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding)) {
        items.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onSupportSpecialistItemClicked)
                    .padding(vertical = Dimens.itemGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (item.icon != 0) {
                    Image(painter = painterResource(item.icon), contentDescription = null)
                    Spacer(modifier = Modifier.width(Dimens.iconTextSpacing))
                }
                Text(text = item.text.toString(), style = MaterialTheme.typography.body1)
            }
        }
    }
}
