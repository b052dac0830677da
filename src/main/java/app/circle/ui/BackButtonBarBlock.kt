/*
 * Renders an optional icon button into a row scope, such as a bar's action slot. Pressing it runs
 * the intro view model's skip handling in that model's coroutine scope.
 */
package app.circle.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewModelScope
import app.circle.viewmodel.CircleIntroViewModel
import app.circle.viewmodel.OnSkipClickedCoroutine
import kotlinx.coroutines.launch

class BackButtonBarBlock(
    private val showBackButton: Boolean,
    private val viewModel: CircleIntroViewModel?
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        if (showBackButton) {
            IconButton(
                onClick = {
                    if (viewModel != null) {
                        // Launching in viewModelScope ties the skip work to the view model's
                        // lifetime. With a null view model the button still shows, but a click
                        // does nothing.
                        viewModel.viewModelScope.launch {
                            OnSkipClickedCoroutine(viewModel)
                        }
                    }
                },
                content = skipButtonContent
            )
        }
    }
}
