/*
 * Holds every argument of one SearchField call and replays that exact call whenever it is invoked
 * with a Composer.
 */
package app.home3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class SearchBarLambda(
    @JvmField val state: t0.r_2,
    @JvmField val modifier: Modifier,
    @JvmField val enabled: Boolean,
    @JvmField val onSearch: () -> Unit,
    @JvmField val onClear: () -> Unit,
    @JvmField val paddingValues: p0.r_2,
    @JvmField val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored; the stored changed bits, with the lowest bit set, pass
        // through updateChangedFlags instead.
        SearchField(state, modifier, enabled, onSearch, onClear, paddingValues, composer, updateChangedFlags(this.changed or 1))
    }
}
