/*
 * Lays out the team email entry screen inside system-bar handling and a carousel surface, with a
 * back button on top, a next button at the bottom and a lazy list of input fields in between. A
 * single saveable submit-enabled flag is shared by the next button and the input change handler,
 * so edits can toggle the button. Info clicks start the view model's info coroutine.
 */
package app.circle.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import com.dorlalin.core.entity.form.InputItem
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.circle.state.CircleTeamEmailEntryViewState
import app.circle.viewmodel.InfoClickedCoroutine
import app.circle.viewmodel.MyTeamEmailEntryViewModel
import app.ui.theme.SystemBarsContent
import app.breach.ui2.CarouselSurface
import app.chat.text.isEmail
import kotlinx.coroutines.launch

@Composable
fun ScreenContent(
    viewState: CircleTeamEmailEntryViewState,
    viewModel: MyTeamEmailEntryViewModel,
    onBackClicked: () -> Unit
) {
    SystemBarsContent(
        content = {
            val isSubmitEnabled = rememberSaveable {
                // emailText is null when there is no input item, and isEmail is called on that
                // nullable value.
                val emailText = viewState.emailInputItem?.text
                val isEmailValid = emailText.isEmail()
                mutableStateOf(isEmailValid && !viewState.isLoading)
            }

            CarouselSurface(
                topBar = { BackButtonContent(onBackClicked) },
                bottomBar = {
                    NextButtonContent2(
                        state = viewState,
                        isSubmitEnabled = isSubmitEnabled,
                        viewModel = viewModel
                    )
                },
                content = {
                    ContentBody(
                        state = viewState,
                        inputChangeHandler = InputChangeHandler(viewModel, isSubmitEnabled),
                        onInfoClicked = {
                            viewModel.viewModelScope.launch {
                                // Runs in viewModelScope so the info work is not cancelled when
                                // this composable leaves the composition.
                                InfoClickedCoroutine(viewModel).run()
                            }
                        }
                    )
                }
            )
        }
    )
}

@Composable
fun ContentBody(
    state: CircleTeamEmailEntryViewState,
    inputChangeHandler: (InputItem, String) -> Unit,
    onInfoClicked: () -> Unit
) {
    // ContentBody only sets up a full-size LazyColumn; the rows themselves come from
    // InputFieldListLambda.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = InputFieldListLambda(state, onInfoClicked, inputChangeHandler)
    )
}
