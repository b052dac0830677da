package app.circle.nav

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.circle.CircleMyTeamEmailStatusFragment
import kotlinx.coroutines.launch

public class CircleMyTeamEmailStatusStartLambda(
  private val fragment: CircleMyTeamEmailStatusFragment
) : Function0<Unit> {

  override fun invoke() {
    val viewModel = fragment.viewModel
    // The flow name is only reported when the screen was opened during onboarding
    val flow = if (viewModel.isInOnboarding) "onboarding" else null
    // Start is tracked before the coroutine launches, so it is recorded even if start() later
    // fails.
    viewModel.analyticsManager.logButtonTapped("myTeam:verifyLater", flow)
    viewModel.viewModelScope.launch {
      viewModel.checkCircleMembers()
    }
  }


}
