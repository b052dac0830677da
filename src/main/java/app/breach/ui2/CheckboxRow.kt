/*
 * Compose rows for a list of CheckboxItem entries, each a full-width line with a label, a trailing
 * control and an inset divider shown only when the caller's checked flag is false. CheckboxRow has
 * no checkbox: the whole row is one click target that reports true to onChecked and ends in a
 * badge count or a chevron. StatefulCheckboxRow and ImageCheckboxRow keep their own toggle state,
 * seeded from the item, and pass every toggle on to onChecked; the image variant adds a leading
 * icon. In all three, the checked parameter is read only to decide on the divider.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.R
import app.ui.theme.dividerColors
import app.ui.theme.textColors
import app.ui.theme.BadgeSize
import app.ui.theme.DarkAppColors
import app.ui.theme.DefaultPadding
import app.ui.theme.DividerThickness
import app.ui.theme.LightAppColors
import app.ui.theme.RowMinHeight

/**
 * A tap anywhere on the row calls onChecked(true, checkboxItem) whatever the current state, so the
 * caller decides what a tap means; with enabled false the click is turned off and the label uses
 * the disabled text color.
 */
@Composable
fun CheckboxRow(checkboxItem: CheckboxItem, checked: Boolean,
                shape: Shape? = null,
                backgroundColor: Color? = null,
                enabled: Boolean = true,
                onChecked: (checked: Boolean, checkboxItem: CheckboxItem) -> Unit) {

    // The modifier is built in steps so that shape and background are added only when given; clip
    // comes before background, so the fill is cut to the shape, and a rounded shape gives a
    // rounded fill.
    var rowModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .clickable(enabled = enabled, onClick = {
            onChecked.invoke(true, checkboxItem)
        })
    if (shape != null) {
        rowModifier = rowModifier.clip(shape)
    }
    if (backgroundColor != null) {
        rowModifier = rowModifier.background(backgroundColor)
    }

    Column(modifier = rowModifier) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = RowMinHeight),
                verticalAlignment = Alignment.CenterVertically) {
            // A null label shows as empty text; weight(1f) gives the label all the width left
            // after the trailing badge or chevron, which pushes that control to the end of the
            // row.
            Text(checkboxItem.label ?: "",
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .padding(horizontal = DefaultPadding),
                color = if (enabled) MaterialTheme.colors.textColors.primary else MaterialTheme.colors.textColors.disabled,
                style = MaterialTheme.typography.subtitle1)

            // A positive badge count is shown in a round badge, otherwise a chevron
            val badgeCount = checkboxItem.badgeCount ?: 0
            // A null badgeCount has become 0 above, so a count of 3 draws a circle with "3", while
            // null, 0 or -1 all draw the chevron.
            if (badgeCount > 0) {
                // The badge fill comes from the fixed light or dark palette picked by
                // MaterialTheme.colors.isLight, not from the theme's own colors.
                val badgeColors = if (MaterialTheme.colors.isLight) LightAppColors else DarkAppColors
                Column(
                    modifier = Modifier
                        .padding(end = DefaultPadding)
                        .size(BadgeSize)
                        .clip(CircleShape)
                        .background(badgeColors.accent)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The count is printed in full while size(BadgeSize) keeps the circle fixed,
                    // so more digits do not make the badge grow.
                    Text(badgeCount.toString(),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.caption)
                }
            } else {
                // The chevron's accessibility description reuses the R.string.onboarding_next
                // text.
                Image(
                    painter = painterResource(id = R.drawable.ic_chevron_right_24dp),
                    contentDescription = stringResource(id = R.string.onboarding_next),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(end = DefaultPadding)
                        .align(Alignment.CenterVertically))
            }
        }

        // The divider below the row is left out when checked is set
        if (!checked) {
            // The start padding insets the divider by the same DefaultPadding as the label, so the
            // line starts under the text.
            Divider(
                modifier = Modifier.padding(start = DefaultPadding),
                color = MaterialTheme.colors.dividerColors.line,
                thickness = DividerThickness)
        }
    }
}

/**
 * Unlike CheckboxRow, the row itself is not clickable; only a tap on the Checkbox toggles the
 * value.
 */
@Composable
fun StatefulCheckboxRow(checkboxItem: CheckboxItem, checked: Boolean, onChecked: (checked: Boolean, checkboxItem: CheckboxItem) -> Unit) {

    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(MaterialTheme.colors.surface)) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .sizeIn(minHeight = RowMinHeight),
                verticalAlignment = Alignment.CenterVertically) {
            Text(checkboxItem.label ?: "",
                modifier = Modifier
                    .padding(DefaultPadding)
                    .weight(1f)
                    .wrapContentHeight(),
                style = MaterialTheme.typography.body1)

            // remember has no key, so checkboxItem.checked is read only on the first composition;
            // after that the Checkbox shows this local state, and a new checked value in
            // checkboxItem does not reset it at this call site.
            val checkedState = remember { mutableStateOf(checkboxItem.checked) }
            // The local state is set before onChecked runs, so the box flips even if the caller
            // ignores the callback; tapping an unchecked box calls onChecked(true, checkboxItem).
            Checkbox(
                checked = checkedState.value,
                onCheckedChange = {
                    checkedState.value = it
                    onChecked.invoke(it, checkboxItem)
            },
                modifier = Modifier
                    .padding(end = DefaultPadding)
                    .wrapContentSize())
        }

        // As in CheckboxRow, the checked parameter governs only this divider, not the Checkbox
        // state.
        if (!checked) {
            Divider(
                modifier = Modifier.padding(start = DefaultPadding),
                color = MaterialTheme.colors.dividerColors.line,
                thickness = DividerThickness)
        }
    }
}


/**
 * Works like StatefulCheckboxRow, with a 24 dp icon from checkboxItem.image placed before the
 * label.
 */
@Composable
fun ImageCheckboxRow(checkboxItem: CheckboxItem, checked: Boolean, onChecked: (checked: Boolean, checkboxItem: CheckboxItem) -> Unit) {

    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(MaterialTheme.colors.surface)) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .sizeIn(minHeight = RowMinHeight),
                verticalAlignment = Alignment.CenterVertically) {
            // The icon has no contentDescription, so accessibility services skip it and read only
            // the label.
            Image(
                painter = painterResource(id = checkboxItem.image ?: 0),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = DefaultPadding)
                    .size(24.dp))
            Text(checkboxItem.label ?: "",
                modifier = Modifier
                    .padding(DefaultPadding)
                    .weight(1f)
                    .wrapContentHeight(),
                style = MaterialTheme.typography.body1)

            // The same keyless remembered state as in StatefulCheckboxRow: it is seeded once from
            // checkboxItem.checked and then changed only by taps.
            val checkedState = remember { mutableStateOf(checkboxItem.checked) }
            Checkbox(
                checked = checkedState.value,
                onCheckedChange = {
                    checkedState.value = it
                    onChecked.invoke(it, checkboxItem)
            },
                modifier = Modifier
                    .padding(end = DefaultPadding)
                    .wrapContentSize())
        }

        // The divider is inset by DefaultPadding, the same start padding as the icon.
        if (!checked) {
            Divider(
                modifier = Modifier.padding(start = DefaultPadding),
                color = MaterialTheme.colors.dividerColors.line,
                thickness = DividerThickness)
        }
    }
}
