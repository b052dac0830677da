package app.inhouse.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.breach.ui2.PrimaryActionButton
import com.dorlalin.R

// Hands the string ids of the selected options, in list order, to onCtaClicked.
@Composable
fun InHouseCtaButton(
    optionOne: MutableState<Boolean>,
    optionTwo: MutableState<Boolean>,
    optionThree: MutableState<Boolean>,
    optionFour: MutableState<Boolean>,
    optionFive: MutableState<Boolean>,
    onCtaClicked: (List<Int>) -> Unit,
) {
    PrimaryActionButton(enabled = true, text = stringResource(R.string.onboarding_next), onPrimaryClick = {
        onCtaClicked(
            listOf(
                R.string.in_house_6_option_1 to optionOne,
                R.string.in_house_6_option_2 to optionTwo,
                R.string.in_house_6_option_3 to optionThree,
                R.string.in_house_6_option_4 to optionFour,
                R.string.in_house_6_option_5 to optionFive,
            ).filter { it.second.value }.map { it.first }
        )
    })
}
