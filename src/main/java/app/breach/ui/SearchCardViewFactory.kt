package app.breach.ui

import android.content.Context
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dorlalin.core.entity.search.TeamBreachesSearchCard
import search.SearchViewModel
import app.ui.widgets.ComposeSnapshotView

class SearchCardViewFactory(
    private val card: TeamBreachesSearchCard,
    private val viewModel: SearchViewModel
) : Function1<Context, ComposeSnapshotView> {
    /**
     * Each call builds a new view that hosts the card's snapshot content. Tracking stays on
     * because the block captures card and viewModel.
     */
    override fun invoke(context: Context): ComposeSnapshotView {
        return ComposeSnapshotView(
            context,
            composableLambdaInstance(
                block = SearchCardSnapshotContent(card, viewModel),
                key = 1411428414,
                tracked = true
            )
        )
    }
}
