package app.home4

import app.circle.GetTeamBreachesUseCase
import com.dorlalin.circle.networking.entities.CircleType
import interactor.invoke

// Fetches the team breaches, then refreshes the team and family circles.
class PullCircles(
    private val viewModel: HomeScreenViewModel,

) {
    suspend fun invoke() {
        // Breaches use the team circle id read before either refresh; a throw here skips both
        // refreshes.
        viewModel.getTeamBreachesUseCase(
            GetTeamBreachesUseCase.TeamBreachParams(
                viewModel.circleRepo.getTeamCircleId(),
            ),
        )

        viewModel.circleRepo.refreshCircles(CircleType.TEAM)

        viewModel.circleRepo.refreshCircles(CircleType.FAMILY)
    }
}
