/*
 * Composable lambda that renders SearchContent in the stored ColumnScope with the stored model and
 * view model. It has no skip check on the composer or change bits.
 */
package app.breach.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import search.SearchViewModel
import app.search.SearchModel

class ScreenContent(
    val scope: ColumnScope,
    val state: SearchModel,
    val actions: SearchViewModel,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(guard: Composer, changed: Int) {
        scope.SearchContent(
            searchModel = state,
            viewModel = actions,
        )
    }
}
