/*
 * A no-argument callback that, each time it is invoked, launches a coroutine in the fragment's
 * view model scope and runs ContactPermissionDialogResultHandler with false and that view model.
 */
package app.circle.nav

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.circle.CircleCreatedFragment
import kotlinx.coroutines.launch
import app.circle.viewmodel.ContactPermissionDialogResultHandler

public class CircleCreatedFragmentRetryLambda(
  private val fragment: CircleCreatedFragment
) : Function0<Unit> {

  override fun invoke() {
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch {
      ContactPermissionDialogResultHandler(false, viewModel).invoke()
    }
  }


}
