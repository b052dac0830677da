/*
 * Declares the contract for acknowledgment records. Callers can look them up or delete them by
 * lists of breach ids, insert them in bulk and get row ids back, remove every row, or check the
 * reviewed flag for one id. AcknowledgmentDaoImpl implements it on Room.
 */
package app.breach;

import com.dorlalin.core.entity.breach.MutableJalreNexAcknowledgment;

import java.util.List;

/**
 * Acknowledgment rows are keyed by breachId. Its methods are suspend functions: each takes a kotlin.coroutines.Continuation last.
 */
public abstract interface AcknowledgmentDao
{
  public abstract Object getByBreachIds(List<String> paramList, kotlin.coroutines.Continuation<? super List<MutableJalreNexAcknowledgment>> paramContinuation);

  /**
   * Resolves to the row ids from an INSERT OR REPLACE, so an element whose breachId already exists
   * overwrites that row.
   */
  public abstract Object insertAll(List<MutableJalreNexAcknowledgment> paramList, kotlin.coroutines.Continuation<? super List<Long>> paramContinuation);

  public abstract Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> paramContinuation);

  public abstract Object deleteByBreachIds(List<String> paramList, kotlin.coroutines.Continuation<? super kotlin.Unit> paramContinuation);

  /**
   * In the Room implementation this resolves to null when no row matches the id or the stored flag
   * is NULL.
   */
  public abstract Object isReviewedByUser(String paramString, kotlin.coroutines.Continuation<? super Boolean> paramContinuation);
}
