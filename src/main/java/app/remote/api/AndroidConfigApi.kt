package app.remote.api

import rn.a0_2
import vn.f_2

/**
 * Suspending, so it can only be called from a coroutine or another suspend function.
 */
interface AndroidConfigApi {
    @f_2("/android.json")
    suspend fun fetchAndroidConfig(): a0_2<String>
}
