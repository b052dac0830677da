/*
 * Given a Context, builds a ComposeSnapshotView whose content draws the card; the view passes
 * itself in, so that content can capture a bitmap of the same view.
 */
package app.breach.ui

import android.content.Context
import com.dorlalin.core.entity.search.JalreNexSearchCard
import search.SearchViewModel
import app.ui.widgets.ComposeSnapshotView

class SnapshotViewFactory(
    private val card: JalreNexSearchCard,
    private val searchModel: SearchViewModel,
) : (Context) -> ComposeSnapshotView {
  override fun invoke(context: Context): ComposeSnapshotView =
      ComposeSnapshotView(context) {
        JalreNexSnapshotContent(this, card, searchModel)
      }
}
