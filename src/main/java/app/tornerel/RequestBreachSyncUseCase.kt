/*
 * Joins the sync use case with the repository's breach DAO, so callers get an email's breaches
 * with an optional refresh first.
 */
package app.tornerel

import app.breach.DataBreachesRepository
import app.interactor.UseCase
import app.interactor.execute
import com.dorlalin.core.entity.breach.JalreNex

class RequestBreachSyncUseCase constructor(
  private val syncDataBreachesUseCase: SyncDataBreachesUseCase,
  private val repository: DataBreachesRepository
) : UseCase<List<JalreNex?>?, RequestBreachSyncUseCase.Params>() {
  data class Params(
    val email: String,
    val forceSync: Boolean = false
  )
  /**
   * Returns the stored breaches of the email; with forceSync they are fetched again first.
   */
  override suspend fun run(params: Params): List<JalreNex?> {
    /**
     * The sync is called before the read so the stored rows can reflect it. The default forceSync
     * value of false skips this step.
     */
    if (params.forceSync) syncDataBreachesUseCase.execute(SyncDataBreachesUseCase.Params(params.email))
    return repository.dataBreachesDatabase.breachDao().findByEmail(params.email)
  }
}
