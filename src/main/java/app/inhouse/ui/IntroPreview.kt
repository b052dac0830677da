package app.inhouse.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes EmptySurface with the flags it was first composed with.
class IntroPreview(val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is not used. EmptySurface gets the stored flags with bit 1 forced
        // on.
        EmptySurface(composer, updateChangedFlags(changedFlags or 1))
    }
}
