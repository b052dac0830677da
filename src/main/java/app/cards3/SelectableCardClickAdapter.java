/*
 * Connects a RiskFactorDelegate owner to SelectableCardAdapter as its selection listener, so the
 * adapter has a listener to call when a card's selection changes.
 */
package app.cards3;

import com.dorlalin.core.entity.form.SelectableCardItem;

public final class SelectableCardClickAdapter implements SelectableCardAdapter.SelectionListener {
    public final RiskFactorDelegate owner;

    public SelectableCardClickAdapter(RiskFactorDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelectionChanged(SelectableCardItem item) {
        // Selection changes need no handling here.
    }
}
