/*
 * Declares suspend access to MutableJalreNex rows. It covers lookups by id, by email and over all
 * rows, an Integer-valued observeById, a String-to-ids query, bulk upsert that resolves to row
 * ids, and deletion of all rows or of given entities.
 */
package app.breach;


import com.dorlalin.core.entity.breach.MutableJalreNex;

import java.util.List;

/**
 * Breach rows are keyed by a String id. Its methods are suspend functions: each takes a kotlin.coroutines.Continuation last.
 */
public abstract interface MutableJalreNexDao
{
  /**
   * Resolves once to an Integer for the given id rather than returning a stream.
   */
  public abstract Object observeById(String paramString, kotlin.coroutines.Continuation<? super Integer> paramContinuation);
  
  public abstract Object getById(String paramString, kotlin.coroutines.Continuation<? super MutableJalreNex> paramContinuation);
  
  public abstract Object getAll(kotlin.coroutines.Continuation<? super List<MutableJalreNex>> paramContinuation);
  
  /**
   * Maps one String argument to a list of breach id Strings.
   */
  public abstract Object getBreachIds(String paramString, kotlin.coroutines.Continuation<? super List<String>> paramContinuation);
  
  /**
   * Upsert and the delete methods yield kotlin.Unit.
   */
  public abstract Object upsertAll(List<MutableJalreNex> paramList, kotlin.coroutines.Continuation<? super List<Long>> paramContinuation);
  
  /**
   * Resolves to kotlin.Unit once every row is removed.
   */
  public abstract Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> paramContinuation);
  
  /**
   * Resolves to a list, so any number of rows, including none, may come back for one email string.
   */
  public abstract Object findByEmail(String paramString, kotlin.coroutines.Continuation<? super List<MutableJalreNex>> paramContinuation);
  
  /**
   * Takes MutableJalreNex entities rather than id strings and resolves to kotlin.Unit.
   */
  public abstract Object deleteByBreachIds(List<MutableJalreNex> paramList, kotlin.coroutines.Continuation<? super kotlin.Unit> paramContinuation);
}
