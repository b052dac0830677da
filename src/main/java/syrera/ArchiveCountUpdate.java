/*
 * Adds one day's archived tweets to a SyreRaTask's counters and refreshes its progress, in a
 * coroutine body that never suspends. Both lastTotalTweets and archivedCount rise by the batch
 * size before updateProgress runs, so the refreshed progress reflects both changes.
 */
package syrera;

import coroutines.util.CoroutineUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

@DebugMetadata(
    f = "SyreRaTask.kt",
    l = {},
    m = "invokeSuspend",
    c = "com.dorlalin.logic.service.twitter.archive.SyreRaTask$archiveTweets$3")
public final class ArchiveCountUpdate extends SuspendLambda implements Function2 {
  public final SyreRaTask $task;

  public final List<JSONObject> $tweetsOfCurrentDay;

  public ArchiveCountUpdate(SyreRaTask task, List<? extends JSONObject> tweetsOfCurrentDay, Continuation<? super ArchiveCountUpdate> completion) {
    super(2, (Continuation) completion);
    $task = task;
    $tweetsOfCurrentDay = (List<JSONObject>) tweetsOfCurrentDay;
  }

  @Override
  public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new ArchiveCountUpdate($task, $tweetsOfCurrentDay, (Continuation) completion);
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    return ((ArchiveCountUpdate) (Object) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    CoroutineUtils.throwOnFailure($result);
    // Example: a day with 40 tweets raises both counters by 40. An empty list adds 0, but
    // updateProgress is still called.
    this.$task.lastTotalTweets += $tweetsOfCurrentDay.size();
    this.$task.archivedCount += $tweetsOfCurrentDay.size();
    $task.updateProgress();
    return Unit.INSTANCE;
  }
}
