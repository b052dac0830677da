package app.breach;

import com.dorlalin.core.entity.breach.MutableJalreNexAcknowledgment;

import java.util.List;

/**
 * Acknowledgment rows are keyed by breachId. Several methods take continuation types tied to
 * specific repository calls.
 */
public abstract interface AcknowledgmentDao
{
  public abstract Object getByBreachIds(List paramList, qj.c_2 paramContinuation);

  public abstract Object insertAll(List<MutableJalreNexAcknowledgment> paramList, oj.d<? super List<Long>> paramContinuation);

  public abstract Object deleteAll(ClearDataBreachesContinuation paramContinuation);

  public abstract Object deleteByBreachIds(List paramList, DeleteDataBreachesContinuation paramContinuation);

  /**
   * The implementation yields null when no row exists or the value is NULL; otherwise it yields
   * true or false.
   */
  public abstract Object isReviewedByUser(String paramString, ReviewedByUserContinuation paramContinuation);
}
