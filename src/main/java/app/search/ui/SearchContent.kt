/*
 * A composable that locks the screen to portrait, then shows SearchScreen with the fragment's view
 * model and a ShowInviteDialog callback.
 */
package app.search.ui

import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composable
import app.breach.ui.SearchScreen
import app.breach.ui2.LockScreenOrientation
import app.search.SearchViewState
import com.dorlalin.ui.search.SearchFragment

@Composable
fun SearchContent(
    theme: SearchViewState,
    fragment: SearchFragment
) {
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    // A null model falls back to a default SearchModel.
    SearchScreen(theme.model ?: app.search.SearchModel(), fragment.viewModel, ShowInviteDialog(fragment))
}
