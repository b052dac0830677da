/*
 * Runs on each edit of the first-name field. It flags whether the new text is alphabetic, stores
 * it as the family circle's user first name, and puts the edited input item into a new screen
 * model.
 */
package app.circle.ui

import androidx.compose.runtime.MutableState
import app.circle.viewmodel.FirstNameViewModel
import app.chat.text.isAlphabetic
import app.circle.state.CircleFirstNameModel
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.form.InputItem
import circle.repo.CircleRepository

class OnInputValueChanged(val viewModel: FirstNameViewModel, val inputValid: MutableState<Boolean>) : Function2<InputItem, String, Unit> {
    override fun invoke(p1: InputItem, p2: String) {
        inputValid.value = isAlphabetic(p2)
        val circleType = CircleType.FAMILY
        val circleRepo: CircleRepository = viewModel.circleRepo
        circleRepo.setUserFirstName(circleType, p2)
        // The owner's first name is also written, but only when the view state has no deep-link
        // code.
        if (viewModel.currentViewState().deepLinkCode == null) {
            circleRepo.setCircleOwnerFirstName(circleType, p2)
        }

        val currentState = viewModel.currentViewState()
        val content = currentState.model
        // The repository writes above happen even when no model exists yet; only the state update
        // is skipped.
        if (content == null)
            return

        val newItem = p1.copy(text = p2)
        viewModel.updateState(
            CircleFirstNameModel(
                title = content.title,
                ctaLabel = content.ctaLabel,
                firstNameInputItem = newItem,
                isSubmittingForm = content.isSubmittingForm
            )
        )
    }
}
