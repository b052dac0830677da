/*
 * Snapshot view content that draws the card full size, captures the view as a bitmap once, and
 * shares that bitmap on download; both remembered states outlive recomposition.
 */
package app.breach.ui

import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.search.JalreNexSearchCard
import search.SearchViewModel
import app.ui.widgets.ComposeSnapshotView

@Composable
fun JalreNexSnapshotContent(
    snapshotView: ComposeSnapshotView,
    card: JalreNexSearchCard,
    searchModel: SearchViewModel,
) {
  val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
  val captured = remember { mutableStateOf(false) }
  // Reading captured.value here makes this content recompose once the flag turns true; the rebuilt
  // callbacks still share the same remembered states.
  BreachSearchCard(
      Modifier.fillMaxSize(),
      card,
      true,
      captured.value,
      BitmapCaptureOnce(snapshotView, captured, bitmapState),
      CardDownloadAction(searchModel, card, bitmapState),
  )
}
