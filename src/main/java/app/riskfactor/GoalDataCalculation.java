/*
 * Computes progress for one goal in a coroutine body that never suspends. It keeps only the
 * GoalTask values whose goal is goalName. Tasks that land on case 1 are dropped while the
 * tracker's alerts policy is neither enabled nor forced on. It then counts how many of the kept
 * tasks the tracker reports as completed. From that count it derives a status, a whole percentage,
 * and the total and remaining counts, and returns them in a GoalData.
 */
package app.riskfactor;

import app.alerts.AlertsPolicy;

import coroutines.util.CoroutineUtils;

import com.dorlalin.core.entity.onboarding.v2.GoalData;
import com.dorlalin.core.entity.onboarding.v2.GoalName;
import com.dorlalin.core.entity.onboarding.v2.GoalStatus;
import com.dorlalin.core.entity.onboarding.v2.GoalTask;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
    f = "RiskFactorGoalTracker.kt",
    l = {},
    m = "invokeSuspend",
    c = "com.dorlalin.logic.riskfactor.RiskFactorGoalTracker$getGoalData$2")
public final class GoalDataCalculation extends SuspendLambda implements Function2 {
  public final GoalName goalName;

  public final RiskFactorGoalTracker goalTracker;

  public GoalDataCalculation(RiskFactorGoalTracker goalTracker, GoalName goalName, Continuation<? super GoalDataCalculation> completion) {
    super(2, (Continuation) completion);
    this.goalTracker = goalTracker;
    this.goalName = goalName;
  }

  @Override
  public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new GoalDataCalculation(goalTracker, goalName, (Continuation) completion);
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    return ((GoalDataCalculation) (Object) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    CoroutineUtils.throwOnFailure($result);
    RiskFactorGoalTracker tracker = goalTracker;
    GoalTask[] tasks = GoalTask.values();
    ArrayList<GoalTask> goalTasks = new ArrayList<>();
    int completedCount = 0;
    for (GoalTask task : tasks) {
      boolean included;
      if (task.getGoal() == goalName) {
        boolean available;
        // Tasks mapped to 1 only count while the alerts policy is enabled or forced on.
        switch (RiskFactorGoalTracker.WhenMappings.$SwitchMap$com$dorlalin$core$entity$onboarding$v2$GoalName[task.ordinal()]) {
          case 1:
            {
              AlertsPolicy alertsPolicy = tracker.alertsPolicy;
              if (!alertsPolicy.isEnabled() && !alertsPolicy.forceEnabled) {
                available = false;
                break;
              }
            }
          // Reached directly by every other task, and by fall-through from case 1 when the policy
          // is enabled or forced, so those tasks count as available too.
          default:
            available = true;
            break;
        }
        included = available;
      } else {
        included = false;
      }
      if (included) {
        goalTasks.add(task);
      }
    }
    if (!goalTasks.isEmpty()) {
      for (GoalTask task : goalTasks) {
        // Because && short-circuits, the increment runs only for completed tasks; the < 0 test
        // trips only if the count wraps past Integer.MAX_VALUE.
        if (tracker.isTaskCompleted(task) && ++completedCount < 0) {
          CoroutineUtils.throwCountOverflow();
          throw null;
        }
      }
    }
    // Example: 2 of 5 tasks done gives IN_PROGRESS, 0 gives NOT_STARTED and 5 gives COMPLETED.
    // With no matching tasks, 0 >= 0 marks the goal COMPLETED.
    GoalStatus status = completedCount >= goalTasks.size() ? GoalStatus.COMPLETED
        : completedCount > 0 ? GoalStatus.IN_PROGRESS : GoalStatus.NOT_STARTED;
    // The double division keeps the fraction before truncation: 2 of 3 gives 66.66…, cast to 66.
    // With no tasks, 0.0/0 is NaN, which the int cast turns into 0.
    int progressPercent = (int) ((double) completedCount / goalTasks.size() * 100);
    int totalCount = goalTasks.size();
    // Example: 5 tasks with 2 done leaves 3.
    int remainingCount = goalTasks.size() - completedCount;
    return new GoalData(goalName, status, progressPercent, completedCount, totalCount, remainingCount);
  }
}
