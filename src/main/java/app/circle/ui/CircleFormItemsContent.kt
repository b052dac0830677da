package app.circle.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.circle.state.CircleFirstNameModel
import app.circle.viewmodel.FirstNameViewModel

class CircleFormItemsContent(val circle: CircleFirstNameModel?, val changedFlags: Int, val viewModel: FirstNameViewModel, val isLoading: MutableState<Boolean>) : Function2<Composer, Int, Unit> {
    /**
     * p2 is ignored and a new handler is built on each call, with isLoading receiving each input's
     * validity. For example, 0x6 becomes 0xe and 0 becomes 8.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Keeps the caller's change bits for the model and marks the callback as uncertain
        DetailContent(circle, OnInputValueChanged(viewModel, isLoading), p1, changedFlags and 0xe or 8)
    }
}
