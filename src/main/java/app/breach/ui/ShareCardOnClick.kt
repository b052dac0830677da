package app.breach.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.search.TeamBreachesSearchCard
import kotlinx.coroutines.launch
import search.SearchViewModel

/**
 * Click handler that shares a search card along with whatever snapshot bitmap has been stored so
 * far.
 */
class ShareCardOnClick(
    private val viewModel: SearchViewModel,
    private val card: TeamBreachesSearchCard,
    private val bitmapState: MutableState<Bitmap?>
) : Function0<Unit> {
    override fun invoke() {
        // Read at click time; this is null if no snapshot has been stored yet and is passed on as
        // null.
        val currentBitmap = bitmapState.value
        // Shares the card together with its captured snapshot in the view model's scope
        viewModel.viewModelScope.launch { viewModel.shareCard(card, currentBitmap) }
    }
}
