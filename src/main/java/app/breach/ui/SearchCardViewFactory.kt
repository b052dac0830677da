package app.breach.ui

import android.content.Context
import com.dorlalin.core.entity.search.TeamBreachesSearchCard
import search.SearchViewModel
import app.ui.widgets.ComposeSnapshotView

class SearchCardViewFactory(
    private val card: TeamBreachesSearchCard,
    private val viewModel: SearchViewModel
) : Function1<Context, ComposeSnapshotView> {
    /**
     * Each call builds a new view that hosts the card's snapshot content.
     */
    override fun invoke(context: Context): ComposeSnapshotView {
        return ComposeSnapshotView(
            context,
            { TeamBreachesSnapshotContent(this, card, viewModel) }
        )
    }
}
