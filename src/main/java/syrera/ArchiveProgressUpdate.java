/*
 * Records one archived tweet on a SyreRaTask: both counters go up by one and progress is
 * refreshed. Before that, if needsRefresh is still false and shouldKeepTweets() holds, it sets
 * needsRefresh and asks the task's user data manager to unfollow the task's serviceType.
 */
package syrera;

import coroutines.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
    f = "SyreRaTask.kt",
    l = {},
    m = "invokeSuspend",
    c = "com.dorlalin.logic.service.twitter.archive.SyreRaTask$archiveTweets$2")
public final class ArchiveProgressUpdate extends SuspendLambda implements Function2 {
  public final SyreRaTask $task;

  public ArchiveProgressUpdate(SyreRaTask task, Continuation<? super ArchiveProgressUpdate> completion) {
    super(2, (Continuation) completion);
    $task = task;
  }

  @Override
  public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new ArchiveProgressUpdate($task, (Continuation) completion);
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    return ((ArchiveProgressUpdate) (Object) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    CoroutineUtils.throwOnFailure($result);
    // needsRefresh acts as a once-only latch: once it is set, later calls skip the unfollow even
    // while shouldKeepTweets() stays true.
    if (!$task.needsRefresh && $task.shouldKeepTweets()) {
      this.$task.needsRefresh = true;
      this.$task.getUserDataManager().unfollowService($task.serviceType);
    }
    this.$task.lastTotalTweets++;
    this.$task.archivedCount++;
    $task.updateProgress();
    return Unit.INSTANCE;
  }
}
