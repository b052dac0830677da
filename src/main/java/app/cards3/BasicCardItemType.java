/*
 * Registers BasicCardItem as the item class this adapter handles and passes the click listener and
 * the item_card_with_buttons layout to BasicCardAdapter.
 */
package app.cards3;

import com.dorlalin.R;
import com.dorlalin.core.entity.item.BasicCardItem;
import com.dorlalin.core.entity.item.CardItem;

public final class BasicCardItemType extends BasicCardAdapter {

    @Override
    public final Class<?> getItemClass() {
        return BasicCardItem.class;
    }

    public BasicCardItemType(CardItem.ClickListener<CardItem> clickListener) {
        super(clickListener, R.layout.item_card_with_buttons);
    }

}
