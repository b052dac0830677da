package app.tornerel

import app.breach.DataBreachesRepository
import app.interactor.UseCase

class RequestBreachSyncUseCase constructor(
  syncDataBreachesUseCase: SyncDataBreachesUseCase,
  repository: DataBreachesRepository
) : UseCase<RequestBreachSyncUseCase.Params, List<JalreNex?>?>() {
  data class Params(
    val email: String,
    val forceSync: Boolean = false
  )
  /**
   * Always returns an empty list, whatever the email or forceSync value.
   */
  override suspend fun run(params: Params): List<JalreNex?> {
    return emptyList()
  }
}
