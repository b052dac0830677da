/*
 * Returns a ReferralBonusScreen event built with the fixed string myMoney:idInsuranceCard when the
 * card id is 1, and null for any other id.
 */
package app.usecase;

import app.cards.ProtectionCategoryViewModel;
import app.interactor.UseCase;
import com.dorlalin.core.entity.item.CategoryCardItem;
import kotlin.coroutines.Continuation;

public final class InsuranceCardMapper extends UseCase {

    @Override
    public final Object run(Object card, Continuation d) {
        return ((CategoryCardItem) card).getId() == 1
                ? new ProtectionCategoryViewModel.NavigationEvent.ReferralBonusScreen(
                "myMoney:idInsuranceCard")
                : null;
    }
}
