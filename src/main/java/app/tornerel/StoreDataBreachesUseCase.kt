package app.tornerel

import app.breach.DataBreachesRepository
import app.interactor.UseCase

class StoreDataBreachesUseCase(private val repository: DataBreachesRepository) : UseCase<List<JalreNex>, Any?>() {
  /**
   * Passes the breaches to getAcknowledgmentsByBreachId and returns its result untyped.
   */
  override suspend fun run(params: List<JalreNex>): Any? = repository.getAcknowledgmentsByBreachId(params)
}
