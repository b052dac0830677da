/*
 * Returns a new StreetViewBottomSheet event when the card id is 4777 and null otherwise. Each
 * match builds a fresh event and does not share one.
 */
package app.usecase;

import app.cards.ProtectionCategoryViewModel;
import app.interactor.UseCase;
import com.dorlalin.core.entity.item.CategoryCardItem;
import kotlin.coroutines.Continuation;

public final class FamilyCardMapper extends UseCase {
    @Override
    public final Object run(Object input, Continuation continuation) {
        return ((CategoryCardItem) input).getId() == 4777
                ? new ProtectionCategoryViewModel.NavigationEvent.StreetViewBottomSheet()
                : null;
    }
}
