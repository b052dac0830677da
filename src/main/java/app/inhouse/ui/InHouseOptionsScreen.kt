/*
 * Shows five toggleable option cards between a back button and a call-to-action button. showScreen
 * creates five boolean selection states and passes the same MutableState objects to both
 * optionGroup, which draws the cards and flips the flags, and InHouseCtaButton, which also
 * receives onCtaClicked. Because both get the same objects, each tap on a card changes the state
 * the button is given, with no extra wiring.
 */
package app.inhouse.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.breach.ui2.CarouselSurface
import app.ui.theme.borderColors
import app.ui.theme.selectionColors
import app.ui.theme.textColors
import app.ui.theme.Dimens
import app.ui.theme.SystemBarsContent
import com.dorlalin.R

@Composable
fun showScreen(
    onCtaClicked: (List<Int>) -> Unit,
    onBackClicked: () -> Unit,
) {
    // rememberSaveable keeps each flag across recomposition and configuration changes such as
    // rotation; all five start false, so no option is selected on first display.
    val optionOne = rememberSaveable { mutableStateOf(false) }
    val optionTwo = rememberSaveable { mutableStateOf(false) }
    val optionThree = rememberSaveable { mutableStateOf(false) }
    val optionFour = rememberSaveable { mutableStateOf(false) }
    val optionFive = rememberSaveable { mutableStateOf(false) }

    SystemBarsContent {
        CarouselSurface(
            topBar = {
                BackIcon(onBackClicked)
            },
            bottomContent = {
                InHouseCtaButton(
                    optionOne,
                    optionTwo,
                    optionThree,
                    optionFour,
                    optionFive,
                    onCtaClicked,
                )
            },
            content = {
                optionGroup(optionOne, optionTwo, optionThree, optionFour, optionFive)
            },
        )
    }
}

@Composable
fun optionGroup(
    optionOne: MutableState<Boolean>,
    optionTwo: MutableState<Boolean>,
    optionThree: MutableState<Boolean>,
    optionFour: MutableState<Boolean>,
    optionFive: MutableState<Boolean>,
) {
    // Each item pairs one label resource with one state. Swapping a pair would make a card toggle
    // another option's flag. The order of items here sets the order on screen.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item { showOption(R.string.in_house_6_option_1, optionOne) }
        item { showOption(R.string.in_house_6_option_2, optionTwo) }
        item { showOption(R.string.in_house_6_option_3, optionThree) }
        item { showOption(R.string.in_house_6_option_4, optionFour) }
        item { showOption(R.string.in_house_6_option_5, optionFive) }
    }
}

// A selectable card that toggles its state when clicked, followed by a spacer.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showOption(optionLabelRes: Int, selected: MutableState<Boolean>) {
    // The click inverts the flag in place. Every composable that reads selected.value, including
    // this card's colors, then recomposes with the new value.
    Card(
        onClick = { selected.value = !selected.value },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.spaceMd)
            .wrapContentHeight(),
        shape = MaterialTheme.shapes.medium,
        backgroundColor = if (selected.value) {
            // The selected background and the darker text below both read the same flag, so a
            // card's fill and text colour always change together.
            MaterialTheme.colors.selectionColors.selectedBackground
        } else {
            MaterialTheme.colors.surface
        },
        border = BorderStroke(1.dp, MaterialTheme.colors.borderColors.outline),
        elevation = 0.dp,
    ) {
        Text(
            text = stringResource(optionLabelRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.spaceMd),
            color = if (selected.value) Color.DarkGray else MaterialTheme.colors.textColors.secondary,
            style = MaterialTheme.typography.subtitle1,
        )
    }
    // A spacer follows every card, including the last, so the list ends with one extra gap of
    // Dimens.spaceMd.
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(Dimens.spaceMd)
    )
}
