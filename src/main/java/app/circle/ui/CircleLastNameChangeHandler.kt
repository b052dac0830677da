/*
 * Handles each edit of the family last-name field. It re-checks the text, stores it in the circle
 * repository, and pushes a rebuilt screen model to the view model so the field shows the new text.
 * As a function object it can be passed wherever an (InputItem, String) callback is expected.
 */
package app.circle.ui

import app.circle.viewmodel.CircleLastNameViewModel
import androidx.compose.runtime.MutableState
import app.chat.text.isAlphabetic
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.form.InputItem
import app.circle.state.CircleLastNameModel

class CircleLastNameChangeHandler(
    private val viewModel: CircleLastNameViewModel,
    private val isValid: MutableState<Boolean>
) : (InputItem, String) -> Unit {

    override fun invoke(inputItem: InputItem, value: String) {
        // The shared isValid flag only records whether the latest text is alphabetic. The value is
        // still stored below when the check fails.
        this.isValid.value = isAlphabetic(value)
        this.viewModel.circleRepo.setUserLastName(CircleType.FAMILY, value)
        // Without a deepLinkCode the user creates the circle, so the value is also the owner's.
        if (this.viewModel.currentViewState().deepLinkCode == null) {
            this.viewModel.circleRepo.setCircleOwnerLastName(CircleType.FAMILY, value)
        }
        // If no model has been loaded yet, only the repository is updated and the screen is left
        // unchanged.
        val model: CircleLastNameModel? = this.viewModel.currentViewState().model
        if (model != null) {
            this.viewModel.updateScreen(
                CircleLastNameModel(model.icon, model.title, model.ctaLabel, inputItem.copy(text = value), model.isSubmittingForm)
            )
        }
    }
}
