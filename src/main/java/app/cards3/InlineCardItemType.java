/*
 * Registers InlineBasicCardItem as the item class this adapter handles and passes the click
 * listener and the item_inline_card layout to BasicCardAdapter.
 */
package app.cards3;

import com.dorlalin.R;
import com.dorlalin.core.entity.item.CardItem;
import com.dorlalin.core.entity.item.InlineBasicCardItem;

public final class InlineCardItemType extends BasicCardAdapter {

    @Override
    public final Class<?> getItemClass() {
        return InlineBasicCardItem.class;
    }

    public InlineCardItemType(CardItem.ClickListener<CardItem> clickListener) {
        super(clickListener, R.layout.item_inline_card);
    }

}
