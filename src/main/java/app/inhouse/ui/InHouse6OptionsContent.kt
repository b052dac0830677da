/*
 * Adds the rows for the sixth in-house question to a lazy list: one header item, then five option
 * rows, each tied to its own MutableState so the caller can read and change that option's
 * selection.
 */
package app.inhouse.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.dorlalin.R

object InHouse6OptionsContent : (LazyListScope, Int, MutableState<Boolean>, MutableState<Boolean>, MutableState<Boolean>, MutableState<Boolean>, MutableState<Boolean>) -> Unit {

    override fun invoke(
        listScope: LazyListScope,
        changedFlags: Int,
        option1Selected: MutableState<Boolean>,
        option2Selected: MutableState<Boolean>,
        option3Selected: MutableState<Boolean>,
        option4Selected: MutableState<Boolean>,
        option5Selected: MutableState<Boolean>
    ) {
        listScope.item(content = InHouseItemsHolder.inHouseSixItem)
        // Each option's string resource id is also its item key, so every row gets a distinct,
        // stable key; reusing one id for two rows would give them the same key, which lazy lists
        // reject.
        listScope.item(R.string.in_house_6_option_1) { showOption(R.string.in_house_6_option_1, option1Selected) }
        listScope.item(R.string.in_house_6_option_2) { showOption(R.string.in_house_6_option_2, option2Selected) }
        listScope.item(R.string.in_house_6_option_3) { showOption(R.string.in_house_6_option_3, option3Selected) }
        listScope.item(R.string.in_house_6_option_4) { showOption(R.string.in_house_6_option_4, option4Selected) }
        listScope.item(R.string.in_house_6_option_5) {
            showOption(
                optionLabelRes = R.string.in_house_6_option_5,
                selected = option5Selected
            )
        }
    }
}
