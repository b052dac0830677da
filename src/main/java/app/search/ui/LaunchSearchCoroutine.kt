/*
 * A no-argument callback that launches a coroutine in the fragment view model's scope to request
 * contacts permissions.
 */
package app.search.ui

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.search.SearchFragment
import kotlinx.coroutines.launch

class LaunchSearchCoroutine(private val fragment: SearchFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            viewModelScope.launch {
                onRequestContactsPermissions()
            }
        }
    }
}
