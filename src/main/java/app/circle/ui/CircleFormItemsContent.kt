package app.circle.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.circle.state.CircleFirstNameModel
import app.circle.viewmodel.FirstNameViewModel

class CircleFormItemsContent(val circle: CircleFirstNameModel?, val changedFlags: Int, val viewModel: FirstNameViewModel, val isLoading: MutableState<Boolean>) {
    /**
     * p2 is ignored and a new handler is built on each call, with isLoading receiving each input's
     * validity. For example, 0x6 becomes 0xe and 0 becomes 8.
     */
    @Composable
    operator fun invoke() {
        // Keeps the caller's change bits for the model and marks the callback as uncertain
        DetailContent(circle, OnInputValueChanged(viewModel, isLoading))
    }
}
