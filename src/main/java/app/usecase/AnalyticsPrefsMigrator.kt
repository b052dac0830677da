/*
 * Runs a preferences migration for the "analytics_prefs_v2" store while the object is being built,
 * unless that store's "last_migrated_version_key" entry already reads "_v2". Any exception from
 * the migration is swallowed. The object then keeps the service reference, and run does no work
 * and returns false.
 */
package app.usecase

import android.content.Context
import app.chat.text.PreferencesMigrator
import app.interactor.UseCase
import app.remote.api.WithJumboService
import com.dorlalin.logic.repository.push.FirebaseTokenRepository

class AnalyticsPrefsMigrator(
    context: Context,
    withJumboService: WithJumboService,
    firebaseTokenRepository: FirebaseTokenRepository
) : UseCase<Boolean, UseCase.None>() {

    private val withJumboService: WithJumboService

    init {

        val analyticsPreferences = context.getSharedPreferences(
            "analytics_prefs_v2",
            Context.MODE_PRIVATE
        )

        val migrationPreferencesKey =
            analyticsPreferences.getString("last_migrated_version_key", "") as String

        // An absent key reads as the empty default, which differs from "_v2", so a store never
        // marked as migrated goes through the migration.
        if (migrationPreferencesKey != "_v2") {
            try {
                PreferencesMigrator.migratePreferences(
                    "analytics_prefs_v2",
                    analyticsPreferences,
                    context,
                    false
                )
            } catch (ignored: Exception) {

            }
        }

        this.withJumboService = withJumboService
    }

    override suspend fun run(params: UseCase.None): Boolean {
        return false
    }
}
