/*
 * Returns the shared Card21Screen event when the card id is 21 and null for any other id. The
 * input must be a CategoryCardItem, or the cast throws.
 */
package app.usecase;

import app.cards.ProtectionCategoryViewModel;
import app.interactor.UseCase;
import com.dorlalin.core.entity.item.CategoryCardItem;
import kotlin.coroutines.Continuation;

public final class Card21Mapper extends UseCase {

    @Override
    public final Object run(Object card, Continuation d) {
        return ((CategoryCardItem) card).getId() == 21
                ? ProtectionCategoryViewModel.NavigationEvent.Card21Screen.INSTANCE
                : null;
    }
}
