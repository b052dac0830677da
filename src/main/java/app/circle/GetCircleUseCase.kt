package app.circle

import android.content.Context
import app.interactor.UseCase
import circle.service.CircleService
import java.io.IOException

/**
 * context is a constructor parameter only and is not kept.
 */
class GetCircleUseCase(
    context: Context,
    private val circleService: CircleService
) : UseCase<Any?, GetCircleUseCase.Params>() {

  override suspend fun run(params: Params): Any? {
    // The first of the user's circles on the circle service, or none when the request fails.
    return try {
      circleService.getCircles().body()?.circles?.firstOrNull()
    } catch (e: IOException) {
      null
    }
  }

  /* NOT USED */
  data class Params(val email: String)
}
