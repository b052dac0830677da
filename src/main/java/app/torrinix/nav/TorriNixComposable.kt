package app.torrinix.nav

import androidx.compose.runtime.Composable
import com.dorlalin.ui.torrinix.TorriNixFragment
import app.torrinix.TorriNixViewState

class TorriNixComposable(
  private val fragment: TorriNixFragment,
  private val state: TorriNixViewState,
  private val flags: Int
) {
  @Composable
  operator fun invoke() {
    // The captured flags were the compiler's change bits; the Compose compiler tracks them itself.
    TorriNixFragment.TorriNixContent(fragment, state)
  }
}
