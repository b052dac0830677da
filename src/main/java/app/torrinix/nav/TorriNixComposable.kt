package app.torrinix.nav

import androidx.activity.s_2
import androidx.compose.runtime.Composer
import com.dorlalin.ui.torrinix.TorriNixFragment
import app.torrinix.TorriNixViewState

class TorriNixComposable(
  private val fragment: TorriNixFragment,
  private val state: TorriNixViewState,
  private val flags: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The incoming changed value is ignored. The captured flags are passed with bit 0 forced on.
    TorriNixFragment.TorriNixContent(fragment, state, composer, s_2.A1(flags or 1))
  }
}
