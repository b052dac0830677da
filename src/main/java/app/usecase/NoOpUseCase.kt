package app.usecase

import android.content.Context
import app.alerts.AlertsPolicy
import app.interactor.UseCase

class NoOpUseCase(context: Context, contentAccessManager: AlertsPolicy) : UseCase<Any?, UseCase.None>() {
    /**
     * Returns a new empty list for every call.
     */
    override suspend fun run(params: UseCase.None): Any? {
        return emptyList<Any>()
    }
}
