/*
 * Keeps a suspended SyreRaTask.archiveTweets call alive across suspensions: the storage in use,
 * the tweet list with its iterator and current tweet, the resumed value, and the resume label.
 * invokeSuspend saves the value, marks the frame as resumed through the label's top bit, and
 * re-enters archiveTweets with this frame.
 */
package syrera;

import app.period.ArchiveStorage;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.json.JSONObject;

@DebugMetadata(
    f = "SyreRaTask.kt",
    l = {226, 247},
    m = "archiveTweets",
    c = "com.dorlalin.logic.service.twitter.archive.SyreRaTask")
@SuppressWarnings("all")
public final class ArchiveTweetsContinuation extends ContinuationImpl {
  /** A reference to the outer object. */
  public SyreRaTask cachedTask;

  public ArchiveStorage storage;

  public List tweets;

  public Iterator iterator;

  public JSONObject currentTweet;

  public Object result;

  public int resumeLabel;

  public final SyreRaTask task;

  public ArchiveTweetsContinuation(
      final SyreRaTask task, final Continuation<? super ArchiveTweetsContinuation> completion) {
    super((Continuation) completion);
    this.task = task;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.resumeLabel |= (int) 0x80000000L;
    return SyreRaTask.archiveTweets(task, null, null, this);
  }
}
