package app.usecase

import android.content.Context
import app.interactor.UseCase
import emailalias.EmailAliasService
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.email.EmailAlias
import app.analytics.DeviceIdManager

class EmailAliasUseCase constructor(
    private val deviceIdManager: DeviceIdManager,
    private val emailAliasService: EmailAliasService,
    context: Context
) :
    UseCase<Any?, String>() {

    /**
     * Asks the alias host for an alias of the email: a Success with the alias, or a Failure with
     * the HTTP code or the cause.
     */
    override suspend fun run(params: String): Any? {
        return try {
            val response = emailAliasService.createEmailAlias(deviceIdManager.deviceId, EmailAlias(params))
            val alias = response.body()
            if (response.isSuccessful && alias != null) {
                Result.Success(alias.emailAlias, response.code())
            } else {
                Result.Failure(message = response.message(), code = response.code())
            }
        } catch (e: Exception) {
            Result.Failure(throwable = e)
        }
    }
}
