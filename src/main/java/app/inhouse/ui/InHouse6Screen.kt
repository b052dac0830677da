package app.inhouse.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Despite the on- prefix, these are state holders, not callbacks. Each is handed to the option
 * group as is.
 */
@Composable
fun InHouse6Screen(onOption1Selected: MutableState<Boolean>, onOption2Selected: MutableState<Boolean>, onOption3Selected: MutableState<Boolean>, onOption4Selected: MutableState<Boolean>, onOption5Selected: MutableState<Boolean>) {
    InHouseOptionsScreen.optionGroup(
        option1Selected = onOption1Selected,
        option2Selected = onOption2Selected,
        option3Selected = onOption3Selected,
        option4Selected = onOption4Selected,
        option5Selected = onOption5Selected
    )
}
