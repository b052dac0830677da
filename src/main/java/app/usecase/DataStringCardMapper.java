/*
 * Picks a navigation event from a card's id. Ids 4671, 1066 and 7 each map to an event and every
 * other id maps to null. Only id 4671 also reads the card's data string.
 */
package app.usecase;

import app.cards.ProtectionCategoryViewModel;
import app.interactor.UseCase;
import com.dorlalin.core.entity.item.CategoryCardItem;
import kotlin.coroutines.Continuation;

public final class DataStringCardMapper extends UseCase {
    @Override
    public final Object run(Object o, Continuation continuation) {
        CategoryCardItem card = (CategoryCardItem) o;
        switch (card.getId()) {
            case 4671:
                // A null data string starts FtcRegisterFlow, and any non-null value starts
                // ManagedNumbersFlow.
                return card.getDataString() == null
                        ? new ProtectionCategoryViewModel.NavigationEvent.FtcRegisterFlow()
                        : new ProtectionCategoryViewModel.NavigationEvent.ManagedNumbersFlow();
            case 1066:
                return new ProtectionCategoryViewModel.NavigationEvent
                        .AlleVexDialog(true, 2);
            case 7:
                // Unlike BadgeCardMapper, card 7 here always gives the error state, whatever its
                // badge is.
                return ProtectionCategoryViewModel.NavigationEvent.ErrorState.INSTANCE;
            default:
                return null;
        }
    }
}
