/*
 * Shows the signup screen in ScreenContent with the view state's model and the fragment's view
 * model.
 */
package ftc.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ftc.model.SignupViewState
import app.form.ScreenContent
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.ftc.FTCSignupFragment

/////////////////////////////////////////////////////////////////////
/// Mvvm: Signup

@Composable
fun SignupContent(
    viewState: SignupViewState,
    fragment: FTCSignupFragment
) {
    // The back lambda is remembered per fragment.
    ScreenContent(
        viewState.model, fragment.viewModel,
        remember(fragment) { { fragment.popBackStackWithResultRoot() } }
    )
}
