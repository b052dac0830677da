package app.home4

import app.circle.GetTeamBreachesUseCase
import com.dorlalin.circle.networking.entities.CircleType

// Fetches the team breaches, then refreshes the team and family circles.
class PullCircles(
    private val viewModel: HomeScreenViewModel,

) {
    suspend fun invoke() {
        // Breaches use the circle email read before either refresh; a throw here skips both
        // refreshes.
        viewModel.getTeamBreachesUseCase(
            GetTeamBreachesUseCase.Params(
                viewModel.circleRepo.getCircleEmail(),
            ),
        )

        viewModel.circleRepo.refreshCircles(CircleType.TEAM)

        viewModel.circleRepo.refreshCircles(CircleType.FAMILY)
    }
}
