package app.circle

import android.content.Context
import app.interactor.UseCase
import circle.service.CircleService

/**
 * context is a constructor parameter only and is not kept.
 */
class GetCircleUseCase(
    context: Context,
    private val circleService: CircleService
) : UseCase<Any?, GetCircleUseCase.Params>() {

  override suspend fun run(params: Params): Any? {
    // Always returns no circle.
    return null
  }

  /* NOT USED */
  data class Params(val email: String)
}
