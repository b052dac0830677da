/*
 * Looks up acknowledgments for the given breach ids through the repository and returns them as a
 * map keyed by string, storing nothing itself.
 */
package app.tornerel

import app.breach.DataBreachesRepository
import app.interactor.UseCase
import com.dorlalin.core.entity.breach.MutableJalreNexAcknowledgment

class StoreDataBreachesUseCase(private val repository: DataBreachesRepository) : UseCase<Map<String, MutableJalreNexAcknowledgment>, List<String>>() {
  override suspend fun run(params: List<String>): Map<String, MutableJalreNexAcknowledgment> = repository.getAcknowledgmentsByBreachId(params)
}
