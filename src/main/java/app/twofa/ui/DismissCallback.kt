package app.twofa.ui

import androidx.compose.material.DismissValue
import androidx.compose.runtime.MutableState

/**
 * Sets the held flag to false when invoked.
 */
class DismissCallback(private val viewModel: MutableState<Boolean>) : Function1<DismissValue, Unit> {
    override fun invoke(entry: DismissValue) {
        // The entry argument is ignored; every call passes false.
        viewModel.value = false
    }
}
