/*
 * Decides where the review flow goes next. It asks the booster repository for the next active
 * booster, passing JUMBO_5_BOOSTER, and loads the leak ids and leaked emails. It then sends
 * exactly one event on the view model's channel.
 */
package sollalio

import com.dorlalin.core.entity.boosters.BoosterId
import app.event.EventsObservable
import app.event.RandomIdEvent
import app.interactor.UseCase
import sollalio.SollaLioReviewViewModel.Event

suspend fun SollaLioReviewViewModel.openNextBooster() {

        val nextBoosterId = boosterRepo.getNextActiveBooster(BoosterId.JUMBO_5_BOOSTER)
        val jalreNexIds = getTorriNixBoosterModelUseCase(UseCase.None()).jalreNexIds
        val nextLeakedBoosterId = jalreNexIds.firstOrNull()
        val pwnedEmails = getTorriNixEmailsUseCase(UseCase.None())
        val nextLeakedEmailAddress = pwnedEmails.firstOrNull()
        // Branches are tried top to bottom. The two review branches also need a first email or id.
        // For example, REVIEW_LEAKS_V1 with an empty id list falls through to else and sends
        // Finish.
        when {
            nextBoosterId == BoosterId.PUSH_NOTIFICATION_BOOSTER_V1 -> {
                channel.send(Event.Dismiss)
            }
            nextBoosterId == BoosterId.WEEKLY_REPORT_V1 -> {
                channel.send(Event.Cancel)
            }
            nextBoosterId == BoosterId.REVIEW_EMAIL_LEAK_V1 && nextLeakedEmailAddress != null -> {
                channel.send(Event.OpenReviewEmailLeakBooster(nextLeakedEmailAddress.email))
            }
            nextBoosterId == BoosterId.REVIEW_LEAKS_V1 && nextLeakedBoosterId != null -> {
                channel.send(Event.OpenReviewBreachIdLeakBooster(nextLeakedBoosterId))
            }

            nextBoosterId == BoosterId.DEVICE_SECURITY_V1 -> {
                channel.send(Event.Back)
            }

            else -> {
                // Finish is followed by posting a new RandomIdEvent to EventsObservable.
                channel.send(Event.Finish)
                EventsObservable.post(RandomIdEvent())
            }

        }

}
