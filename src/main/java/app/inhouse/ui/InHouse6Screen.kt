/*
 * Shows the sixth in-house question by passing its five selection states, in order, to
 * optionGroup; the screen keeps no state of its own, so the caller owns all five.
 */
package app.inhouse.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun InHouse6Screen(onOption1Selected: MutableState<Boolean>, onOption2Selected: MutableState<Boolean>, onOption3Selected: MutableState<Boolean>, onOption4Selected: MutableState<Boolean>, onOption5Selected: MutableState<Boolean>) {
    optionGroup(
        optionOne = onOption1Selected,
        optionTwo = onOption2Selected,
        optionThree = onOption3Selected,
        optionFour = onOption4Selected,
        optionFive = onOption5Selected
    )
}
