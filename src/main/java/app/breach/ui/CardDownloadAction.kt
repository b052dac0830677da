/*
 * Click callback that shares the card and the current bitmap, running the suspend share call in
 * the view model's scope.
 */
package app.breach.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.search.JalreNexSearchCard
import kotlinx.coroutines.launch
import search.SearchViewModel

class CardDownloadAction(
    private val searchModel: SearchViewModel,
    private val card: JalreNexSearchCard,
    private val bitmapState: MutableState<Bitmap?>,
) : () -> Unit {
  override fun invoke() {
    // Read before launching, so the coroutine uses the bitmap present at click time, which may
    // still be null.
    val bitmap = bitmapState.value
    searchModel.viewModelScope.launch { searchModel.shareCard(card, bitmap) }
  }
}
