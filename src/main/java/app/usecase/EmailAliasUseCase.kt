package app.usecase

import android.content.Context
import app.interactor.UseCase
import emailalias.EmailAliasService
import com.dorlalin.core.entity.Result
import app.analytics.DeviceIdManager

class EmailAliasUseCase constructor(
    private val deviceIdManager: DeviceIdManager,
    private val emailAliasService: EmailAliasService,
    context: Context
) :
    UseCase<Any?, String>() {

    /**
     * Returns a Result.Failure for every params string.
     */
    override suspend fun run(params: String): Any? {
        return Result.Failure()
    }
}
