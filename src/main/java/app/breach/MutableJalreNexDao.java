package app.breach;

import app.onboarding3.RiskIDTheftModelContinuation;

import com.dorlalin.core.entity.breach.MutableJalreNex;

import java.util.List;

/**
 * Breach rows are keyed by a String id. Most methods take continuation types tied to specific
 * repository calls.
 */
public abstract interface MutableJalreNexDao
{
  public abstract Object observeById(String paramString, RiskIDTheftModelContinuation paramContinuation);
  
  public abstract Object getById(String paramString, oj.d<? super MutableJalreNex> paramContinuation);
  
  public abstract Object getAll(ClearDataBreachesContinuation paramContinuation);
  
  /**
   * Takes a String argument and yields a list of breach ids as Strings.
   */
  public abstract Object getBreachIds(String paramString, oj.d<? super List<String>> paramContinuation);
  
  /**
   * Upsert and the delete methods take the repository's own continuation types, not the general
   * oj.d.
   */
  public abstract Object upsertAll(List paramList, UpsertDataBreachesContinuation paramContinuation);
  
  public abstract Object deleteAll(ClearDataBreachesContinuation paramContinuation);
  
  public abstract Object deleteByBreachId(String paramString, DeleteDataBreachesContinuation paramContinuation);
  
  public abstract Object deleteByBreachIds(List paramList, DeleteDataBreachesContinuation paramContinuation);
}
