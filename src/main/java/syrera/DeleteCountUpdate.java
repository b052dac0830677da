/*
 * Counts one deleted tweet on a SyreRaTask by raising lastArchivedTweets by one and refreshing
 * progress, in a coroutine body that never suspends.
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
    c = "com.dorlalin.logic.service.twitter.archive.SyreRaTask$deleteTweets$2$1")
public final class DeleteCountUpdate extends SuspendLambda implements Function2 {
  public final SyreRaTask $task;

  public DeleteCountUpdate(SyreRaTask task, Continuation<? super DeleteCountUpdate> completion) {
    super(2, (Continuation) completion);
    $task = task;
  }

  @Override
  public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new DeleteCountUpdate($task, (Continuation) completion);
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    return ((DeleteCountUpdate) (Object) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    CoroutineUtils.throwOnFailure($result);
    // Only lastArchivedTweets moves here. archivedCount and lastTotalTweets, which the archive
    // updates raise, stay as they are, so updateProgress sees the deletion alone.
    this.$task.lastArchivedTweets++;
    $task.updateProgress();
    return Unit.INSTANCE;
  }
}
