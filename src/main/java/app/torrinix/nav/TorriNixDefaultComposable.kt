package app.torrinix.nav

import androidx.compose.runtime.Composable
import com.dorlalin.ui.torrinix.TorriNixFragment
import app.torrinix.TorriNixViewState

class TorriNixDefaultComposable(
  private val fragment: TorriNixFragment,
  private val state: TorriNixViewState
) {
  @Composable
  operator fun invoke() {
    // The Compose compiler skips this content when nothing changed since the last composition
    run {
      // Renders the captured state.
      TorriNixFragment.TorriNixContent(fragment, state)
    }
  }
}
