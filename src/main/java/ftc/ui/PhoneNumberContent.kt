/*
 * Shows the phone-number form in FormScreen, with a back action that first clears the signup
 * number.
 */
package ftc.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ftc.model.PhoneNumberViewState
import app.form.FormScreen
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.ftc.FTCPhoneNumberFragment

/////////////////////////////////////////////////////////////////////
/// Mvvm: PhoneNumber

@Composable
fun PhoneNumberContent(
    viewState: PhoneNumberViewState,
    fragment: FTCPhoneNumberFragment,
) {
    FormScreen(
        viewState.model, fragment.viewModel,
        remember(fragment) {
            {
                // Sets the repository's signup phone number to null before popping back, so that
                // value does not persist once the user leaves this screen.
                fragment.viewModel.ftcServiceRepository.setSignupPhoneNumber(null)
                fragment.popBackStackWithResultRoot()
            }
        }
    )
}
