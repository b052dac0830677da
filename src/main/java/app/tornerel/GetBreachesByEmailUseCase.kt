package app.tornerel

import app.breach.DataBreachesRepository
import app.interactor.UseCase

class GetBreachesByEmailUseCase(private val repository: DataBreachesRepository) :
  UseCase<String, Any?>() {
  /**
   * Queries the DAO directly with the email and returns its result untyped.
   */
  override suspend fun run(params: String): Any? =
    repository.breachesDatabase.jalreNexDao().getBreachesByEmail(params)
}
