/*
 * Composes a team breaches card inside a snapshot view and keeps a captured bitmap and a capturing
 * flag across recompositions. Both states feed a capture action bound to the view. The bitmap also
 * feeds a share action that sends it to the view model. The capturing flag also decides whether
 * the share button is shown.
 */
package app.breach.ui

import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.search.TeamBreachesSearchCard
import search.SearchViewModel
import app.ui.widgets.ComposeSnapshotView

class SearchCardSnapshotContent(
    private val card: TeamBreachesSearchCard,
    private val viewModel: SearchViewModel
) : Function3<ComposeSnapshotView, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        view: ComposeSnapshotView,
        composer: Composer,
        flags: Int
    ) {
        // Stored by slot position: the Empty sentinel appears only on first composition, when a
        // null bitmap state is stored, and later runs get the same state back. This slot must stay
        // before the capturing slot, because values are read back in order.
        composer.startReplaceableGroup(-492369756)
        var bitmapValue = composer.rememberedValue()
        if (bitmapValue === Composer.Empty) {
            bitmapValue = mutableStateOf<Bitmap?>(null)
            composer.updateRememberedValue(bitmapValue)
        }
        composer.endReplaceableGroup()
        val bitmapState = bitmapValue as MutableState<Bitmap?>

        composer.startReplaceableGroup(-492369756)
        var capturingValue = composer.rememberedValue()
        if (capturingValue === Composer.Empty) {
            capturingValue = mutableStateOf(false)
            composer.updateRememberedValue(capturingValue)
        }
        composer.endReplaceableGroup()
        val isCapturingState = capturingValue as MutableState<Boolean>

        val modifier = Modifier.fillMaxSize()
        val isCapturing = isCapturingState.value
        // Share shows only while capturing and when the card does not hide it; for example,
        // capturing true with hideShareButton true gives false.
        val showShare = isCapturing && !card.hideShareButton
        // ShareCardOnClick reads bitmapState when clicked, not now, so it shares whatever bitmap
        // was stored last.
        SearchCardSectionWrapper(
            modifier,
            card,
            true,
            showShare,
            CaptureSnapshotAction(view, isCapturingState, bitmapState),
            ShareCardOnClick(viewModel, card, bitmapState),
            composer,
            454,
            0
        )
    }
}
