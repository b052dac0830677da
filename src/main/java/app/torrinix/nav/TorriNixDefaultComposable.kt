package app.torrinix.nav

import androidx.compose.runtime.Composer
import com.dorlalin.ui.torrinix.TorriNixFragment
import app.torrinix.TorriNixViewState

class TorriNixDefaultComposable(
  private val fragment: TorriNixFragment,
  private val state: TorriNixViewState
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed since the last composition, so the content is skipped
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Only reached when something changed or the composer cannot skip. It renders the captured
      // state.
      TorriNixFragment.TorriNixContent(fragment, state, composer, 72)
    }
  }
}
