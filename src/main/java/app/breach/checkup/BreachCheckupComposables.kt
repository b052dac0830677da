/*
 * Renders one breach checkup card in Compose: a header with the breach date and name beside a
 * severity badge, then severity-grouped chips for the breached data categories, then a full-width
 * review button. showCheckup is the entry point and hands the same model to each helper, and it
 * passes torriNixOnClick down unchanged so the button calls it with that model. The badge takes
 * its severity from the first breached data type, while the chips keep one type per category and
 * skip custom types. All colors come from the theme's appColors and textColors extensions.
 */
package app.breach.checkup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.dorlalin.R
import com.dorlalin.core.entity.breach.CustomBreachType
import com.dorlalin.core.entity.breach.JalreNexTypes
import com.dorlalin.core.entity.breach.Severity
import com.dorlalin.core.entity.checkup.BreachCheckupModel
import app.ui.theme.Elevations
import app.ui.theme.Sizes
import app.ui.theme.Spacing
import app.ui.theme.appColors
import app.ui.theme.textColors
import java.util.concurrent.ConcurrentHashMap

@Composable
fun showCheckup(
    breachCheckupModel: BreachCheckupModel,
    torriNixOnClick: (BreachCheckupModel) -> Unit
) {
    // The order of children inside the Column sets the card's vertical layout: header row, then
    // chips, then button.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = Spacing.large, vertical = Spacing.small),
        shape = MaterialTheme.shapes.medium,
        elevation = Elevations.surface
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()) {
            Row(modifier = Modifier
                .padding(Spacing.medium)) {
                // showBreachDetails claims half the row width with fillMaxWidth(0.5f), and
                // showSeverityLabel fills the remainder with End alignment, so the badge sits at
                // the right edge.
                showBreachDetails(breachCheckupModel)
                showSeverityLabel(breachCheckupModel)
            }

            // Only the data type list is passed, so the chips never depend on review state.
            showCategories(breachCheckupModel.recommendationType.breachedDataTypes)
            showReviewButton(
                breachCheckupModel,
                torriNixOnClick
            )
        }
    }
}

@Composable
fun showReviewButton(
    breachCheckupModel: BreachCheckupModel,
    torriNixOnClick: (BreachCheckupModel) -> Unit
) {
    // Compositing 12% onSurface over surface gives reviewed leaks an opaque grey fill rather than
    // a translucent one.
    val reviewButtonBgColor = if (breachCheckupModel.hasReviewedLeak) {
        MaterialTheme.colors.onSurface.copy(alpha = 0.12f).compositeOver(MaterialTheme.colors.surface)
    } else {
        MaterialTheme.colors.appColors().reviewButton
    }

    val buttonColors = ButtonDefaults
        .buttonColors(
            backgroundColor = reviewButtonBgColor,
        )

    // The enabled flag comes from enableReviewButton, independent of hasReviewedLeak; while
    // disabled, Material draws its own disabled colors instead of reviewButtonBgColor.
    Button(
        onClick = { torriNixOnClick(breachCheckupModel) },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = Sizes.buttonMinHeight)
            .padding(Spacing.medium),
        enabled = breachCheckupModel.enableReviewButton,
        shape = RoundedCornerShape(12),
        colors = buttonColors
    ) {
        // When showReviewButtonLabel is false no label text is shown, but defaultMinSize still
        // keeps the button at Sizes.buttonMinHeight.
        Text(
            if (breachCheckupModel.showReviewButtonLabel) {
                stringResource(R.string.review_leak_cta)
            } else {
                ""
            },
            color = if (breachCheckupModel.hasReviewedLeak) {
                MaterialTheme.colors.textColors().tertiary
            } else {
                // Unspecified lets the Button's own content color apply to unreviewed leaks.
                Color.Unspecified
            },
            style = MaterialTheme.typography.button
        )
    }
}

@Composable
fun showCategories(
    breachedDataTypes: List<JalreNexTypes>
) {
    // One entry per category, custom breach types are left out
    val reducedCategoriesMap = ConcurrentHashMap<Any, JalreNexTypes>()
    // For each category, the first non-custom type in list order wins and later ones are dropped
    // even if more severe. Example: [A(category X, LOW), B(category X, HIGH), C custom] gives {X:
    // A}, so one chip shows A's text in the LOW row and B never appears.
    breachedDataTypes.forEach {
        if (it !is CustomBreachType) {
            if (!reducedCategoriesMap.containsKey(it.category)) {
                reducedCategoriesMap[it.category] = it
            }
        }
    }

    Column(
        modifier = Modifier
            .padding(top = Spacing.extraSmall, bottom = Spacing.small), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
    ) {

        // Three FlowRows split the kept types by severity, HIGH first, and each row wraps its
        // chips onto more lines as needed. ConcurrentHashMap does not keep insertion order, so
        // chip order within a row is not the input order.
        FlowRow(
            Modifier.padding(
                start = Spacing.medium,
            )
        ) {
            reducedCategoriesMap.values.filter { it.severity == Severity.HIGH }.forEach {
                showSeverityChip(it)
            }
        }


        FlowRow(
            Modifier.padding(
                start = Spacing.medium,
            )
        ) {
            reducedCategoriesMap.values.filter { it.severity == Severity.MEDIUM }.forEach {
                showSeverityChip(it)
            }
        }

        FlowRow(
            Modifier.padding(
                start = Spacing.medium,
            )
        ) {
            reducedCategoriesMap.values.filter { it.severity == Severity.LOW }.forEach {
                showSeverityChip(it)
            }
        }
    }
}

@Composable
fun showSeverityChip(it: JalreNexTypes) {
    // The when is used as a destructured expression, so it must cover every Severity case; a new
    // case needs a branch here and in showSeverityLabel.
    val (severityChipColor, severityChipTextColor) = when (it.severity) {
        Severity.LOW -> {
            MaterialTheme.colors.appColors().lowSeverity to MaterialTheme.colors.appColors().onLowSeverity
        }
        Severity.MEDIUM -> {
            MaterialTheme.colors.appColors().mediumSeverity to MaterialTheme.colors.appColors().onMediumSeverity
        }
        Severity.HIGH -> {
            MaterialTheme.colors.appColors().highSeverity to MaterialTheme.colors.appColors().onHighSeverity
        }
    }

    // The chip is outlined: the border takes the severity color while the surface keeps its
    // default fill, and the text uses the matching on-color.
    Surface(
        shape = RoundedCornerShape(42),
        border = BorderStroke(1.dp, severityChipColor),
        modifier = Modifier.padding(
            top = Spacing.extraSmall,
            end = Spacing.small,
            bottom = Spacing.extraSmall,
        ),
        elevation = Elevations.surface
    ) {
        // The chip shows the text of the type kept for its category, not the category itself.
        Text(
            text = stringResource(it.textResId),
            color = severityChipTextColor
        )
    }
}

@Composable
fun showSeverityLabel(model: BreachCheckupModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.End
    ) {
        // The badge reads only the first type's severity, not the highest: [LOW, HIGH] shows a LOW
        // badge, and an empty list also falls back to LOW.
        val severity = model.recommendationType.breachedDataTypes.firstOrNull()?.severity ?: Severity.LOW
        // Each branch returns a Triple of fill color, text color and label string id, destructured
        // in that order.
        val (severityLabelColor, severityLabelTextColor, severityLabelTextStringId) = when (severity) {
            Severity.LOW -> {
                Triple(MaterialTheme.colors.appColors().lowSeverity, MaterialTheme.colors.appColors().onLowSeverity, R.string.severity_label_low)
            }
            Severity.MEDIUM -> {
                Triple(MaterialTheme.colors.appColors().mediumSeverity, MaterialTheme.colors.appColors().onMediumSeverity, R.string.severity_label_medium)
            }
            Severity.HIGH -> {
                Triple(MaterialTheme.colors.appColors().highSeverity, MaterialTheme.colors.appColors().onHighSeverity, R.string.severity_label_high)
            }
        }
        val severityLabelText = stringResource(id = severityLabelTextStringId)
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = severityLabelColor,
            elevation = Elevations.surface
        ) {
            Text(text = severityLabelText, color = severityLabelTextColor)
        }
    }
}

@Composable
fun showBreachDetails(model :BreachCheckupModel) {
    // This half width is what leaves room for the severity badge in the same row.
    Column(
        modifier = Modifier.wrapContentHeight().fillMaxWidth(0.5f)
    ) {
        // breachDate is displayed as given, in secondary color above the bold breach name.
        Text(
            model.recommendationType.breachDate,
            color = MaterialTheme.colors.textColors().secondary,
            style = MaterialTheme.typography.subtitle1
        )
        Text(
            model.recommendationType.breachName,
            color = MaterialTheme.colors.textColors().primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6
        )
    }
}
