/*
 * Finish action for the circle created screen. It runs ContactPermissionDialogResultHandler with
 * true and the fragment's view model, inside that view model's scope.
 */
package app.circle.nav

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.circle.CircleCreatedFragment
import app.circle.viewmodel.ContactPermissionDialogResultHandler
import kotlinx.coroutines.launch

class CircleCreatedFinishNavigation(
    private val fragment: CircleCreatedFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            // invoke returns at once. The handler runs in the coroutine and is cancelled if the
            // view model's scope is cleared first.
            viewModelScope.launch(
                block = { ContactPermissionDialogResultHandler(true, this@with).invoke() }
            )
        }
    }

}
