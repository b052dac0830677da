/*
 * Handles a tap on a home section item by launching SectionClick for that item in the view model's
 * scope.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.home.HomeScreenSectionItem
import com.dorlalin.ui.home.HomeV4Fragment
import app.home4.SectionClick
import kotlinx.coroutines.launch

internal class HomeItemClickAction(private val fragment: HomeV4Fragment) : (HomeScreenSectionItem) -> Unit {
    override fun invoke(it: HomeScreenSectionItem) {
        // The view model is read from the fragment when the tap happens, not when the action is
        // built.
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { SectionClick(it, viewModel).invoke() }
    }
}
