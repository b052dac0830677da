/*
 * Returns the breaches stored for an email through the repository's breach DAO, typed as Any?.
 */
package app.tornerel

import app.breach.DataBreachesRepository
import app.interactor.UseCase

class GetBreachesByEmailUseCase(val repository: DataBreachesRepository) :
  UseCase<Any?, String>() {
  override suspend fun run(params: String): Any? =
    repository.dataBreachesDatabase.breachDao().findByEmail(params)
}
