/*
 * Runs its steps one after another inside a single suspending call. The breaches request uses the
 * circle email read from the repository, both refreshes target the FAMILY circle type, and the
 * family circle check starts only after both refreshes finish. If any step throws, the steps after
 * it do not run.
 */
package app.activity2

import app.circle.GetTeamBreachesUseCase
import app.interactor.execute
import com.dorlalin.AppActivity
import com.dorlalin.circle.networking.entities.CircleType
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the team breaches, refreshes the circles twice and then runs
 * [AppActivity.ensureFamilyCircle].
 */
class SyncFamilyCirclesCoroutine(
  private val activity: AppActivity,
) : suspend (CoroutineScope) -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
    activity.syncManager
        .execute(GetTeamBreachesUseCase.Params(activity.circleRepo.getCircleEmail()))

    activity.circleRepo.also { repo ->
      val type = CircleType.FAMILY
      repo.refreshCircles(type)
    }

    activity.circleRepo.also { repo ->
      val type = CircleType.FAMILY
      repo.refreshCircles(type)
    }

    AppActivity.ensureFamilyCircle(activity)
  }
}
