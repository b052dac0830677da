package app.onboarding5

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chat.text.toAnnotatedString
import app.ui.theme.Dimens
import app.ui.theme.themeColors
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.core.entity.item.SummaryItem

/** The summary lines of a risk-factor screen, icon and text each; a tap on a line reports it. */
@Composable
fun SummaryItemList(items: List<SummaryItem>, onSupportSpecialistItemClicked: (SummaryItem) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding)) {
        items.forEach { item ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onSupportSpecialistItemClicked(item) }
                    .padding(vertical = Dimens.contentGap),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(item.icon), contentDescription = null, modifier = Modifier.size(24.dp))
                Spacer(modifier = Modifier.width(Dimens.contentGap))
                Text(
                    text = item.text.toAnnotatedString(null),
                    color = MaterialTheme.colors.themeColors().primaryText,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}

/** The choices of a risk-factor screen, one card each (CheckboxItemView). */
@Composable
fun CheckboxItemList(items: List<CheckboxItem>, onChecked: (Boolean, CheckboxItem) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        items.forEach { CheckboxItemView(it, onChecked) }
    }
}
