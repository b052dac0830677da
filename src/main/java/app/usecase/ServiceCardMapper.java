/*
 * Maps a card id to a two-factor setup event for a work account. Ids 100, 200, 300, 400 and 500
 * select Google, GitHub, Dropbox, Microsoft 365 and Slack, in that order. Any other id gives null,
 * and each match builds a new event.
 */
package app.usecase;

import app.cards.ProtectionCategoryViewModel;
import app.interactor.UseCase;
import com.dorlalin.core.entity.item.CategoryCardItem;
import com.dorlalin.core.entity.service.AccountType;
import com.dorlalin.core.service.ServiceType;
import kotlin.coroutines.Continuation;

public final class ServiceCardMapper extends UseCase {

    @Override
    public final Object run(Object o, Continuation d) {
        CategoryCardItem card = (CategoryCardItem) o;
        // Only exact matches count. For example, id 300 opens the Dropbox setup, while 250 or 600
        // falls to the default and returns null.
        switch (card.getId()) {
            case 400:
                // Every case passes AccountType.WORK. No path here leads to a setup for any other
                // account type.
                return new ProtectionCategoryViewModel.NavigationEvent.NavigateTo2faSetupScreen(
                        ServiceType.MICROSOFT_365, AccountType.WORK);
            case 500:
                return new ProtectionCategoryViewModel.NavigationEvent.NavigateTo2faSetupScreen(
                        ServiceType.SLACK, AccountType.WORK);
            case 300:
                return new ProtectionCategoryViewModel.NavigationEvent.NavigateTo2faSetupScreen(
                        ServiceType.DROPBOX, AccountType.WORK);
            case 200:
                return new ProtectionCategoryViewModel.NavigationEvent.NavigateTo2faSetupScreen(
                        ServiceType.GITHUB, AccountType.WORK);
            case 100:
                return new ProtectionCategoryViewModel.NavigationEvent.NavigateTo2faSetupScreen(
                        ServiceType.GOOGLE, AccountType.WORK);
            default:
                return null;
        }
    }
}
