/*
 * Declares suspend access to per-contact leak counts. It offers bulk insert with row ids, a count
 * of contacts that have a positive count, and lookup by contact ids. EmailDataLeakDaoImpl
 * implements it.
 */
package app.breach;

import com.dorlalin.core.entity.breach.EmailDataLeakCount;

import java.util.List;

public abstract interface EmailDataLeakDao
{
  public abstract Object insertAll(List<EmailDataLeakCount> paramList, kotlin.coroutines.Continuation<? super List<Long>> paramContinuation);
  
  public abstract Object countDistinctContacts(kotlin.coroutines.Continuation<? super Integer> paramContinuation);
  
  public abstract Object getByContactIds(List<Long> paramList, kotlin.coroutines.Continuation<? super List<EmailDataLeakCount>> paramContinuation);
}
