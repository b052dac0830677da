/*
 * Takes a since bound and an optional until bound as arguments, but run yields null for any
 * arguments.
 */
package app.tornerel

import app.interactor.UseCase
import app.remote.api.JalreNexService

class GetJalreNexHistoryUseCase(private val jalreNexService: JalreNexService) : UseCase<Any?, GetJalreNexHistoryUseCase.Args>() {
  data class Args(
    val since: String,
    val until: String?
  )

  override suspend fun run(params: Args): Any? = null
}
