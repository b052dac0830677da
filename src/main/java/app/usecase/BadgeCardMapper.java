/*
 * Turns a category card into a navigation event. Card 7 with a checkmark badge gives the shared
 * success state, card 7 with an error badge gives the shared error state, and every other card
 * gives null.
 */
package app.usecase;

import app.cards.ProtectionCategoryViewModel;
import app.interactor.UseCase;
import com.dorlalin.core.entity.item.CategoryCardItem;
import kotlin.coroutines.Continuation;

public final class BadgeCardMapper extends UseCase {

    @Override
    public final Object run(Object o, Continuation continuation) {
        CategoryCardItem card = (CategoryCardItem) o;
        // Any other badge on card 7, including a null badge, falls through to null without an
        // exception.
        if (card.getId() == 7
                && (card.getIconBadge() == CategoryCardItem.IconBadge.CHECKMARK
                || card.getIconBadge() == CategoryCardItem.IconBadge.ERROR)) {
            return (card.getIconBadge() == CategoryCardItem.IconBadge.CHECKMARK)
                    ? ProtectionCategoryViewModel.NavigationEvent.SuccessState.INSTANCE
                    : ProtectionCategoryViewModel.NavigationEvent.ErrorState.INSTANCE;
        }
        return null;
    }
}
