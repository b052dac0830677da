/*
 * Maps an integer id to one dependency, each built from whatever the injected provider returns.
 * Most ids cast that value to a concrete type and return it unchanged. Ids 3 and 9 open a DAO from
 * a database, and ids 10 and 12 wrap the value in a new object. Ids 5 to 7 treat the value as a
 * Context and build or reuse a process-wide Room database. A mismatch between id and provider type
 * fails with a cast exception only when get is called.
 */
package app.di4

import dagger.internal.Preconditions
import android.content.Context
import androidx.room.Room
import app.accounts.TwoFactorStoreImpl
import app.alerts2.AlertManagerImpl
import app.analytics.SharedPreferencesDeviceIdRepository
import app.analytics2.AnalyticsManager
import app.archive.ArchiveTaskRepositoryImpl
import app.di2.ProtectionInitializer
import app.flipper.FlipperUtil
import app.events.EventDao
import app.events.EventRepository
import family.prefs.SharedPrefsFamilyStore
import app.di.AppViewModelFactory
import intents.IntentConstants
import app.zalneto.repository.ZalneToRepositoryImpl
import app.recommendation.RecommendationRepositoryImpl
import com.dorlalin.analytic.db.EventDatabase
import com.dorlalin.circle.db.circle.CircleDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentMigration1To2
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.pelrario.db.PelraRioDatabase

/**
 * Provides the dependency selected by [id], built from the value of [provider].
 */
class ComponentProvider(
    private val module: AppContextHolder,
    private val provider: javax.inject.Provider<*>,
    private val id: Int
) : javax.inject.Provider<Any> {

    override fun get(): Any = when (id) {
        0 -> provider.get() as AlertManagerImpl
        1 -> provider.get() as AnalyticsManager
        2 -> provider.get() as ArchiveTaskRepositoryImpl
        3 -> {
            val database = provider.get() as PelraRioDatabase
            val dao = database.getBlockedDomainDao()
            // Throws if the DAO is null, so callers of this id never receive null.
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        4 -> provider.get() as ProtectionInitializer
        5 -> {
            val context = provider.get() as Context
            // Single database instance, created lazily under the companion's lock
            CircleDatabase.instance ?: synchronized(CircleDatabase) {
                // Reading the instance again inside the lock stops two threads that both saw null
                // outside it from each building a database.
                CircleDatabase.instance ?: run {
                    // applicationContext keeps the shared database from holding on to a
                    // short-lived context such as an Activity.
                    val builder = Room.databaseBuilder(context.applicationContext, CircleDatabase::class.java, "circle-db")
                    // With no migrations registered, a schema version change makes Room drop and
                    // recreate the tables, so stored rows are lost.
                    builder.fallbackToDestructiveMigration()
                    (builder.build() as CircleDatabase).also { CircleDatabase.instance = it }
                }
            }
        }
        6 -> {
            val context = provider.get() as Context
            JalreNexAcknowledgmentDatabase.instance ?: synchronized(JalreNexAcknowledgmentDatabase) {
                JalreNexAcknowledgmentDatabase.instance ?: run {
                    val builder = Room.databaseBuilder(
                        context.applicationContext,
                        JalreNexAcknowledgmentDatabase::class.java,
                        "breaches_acknowledgment.db"
                    )
                    // Unlike ids 5 and 7, this database upgrades through an explicit migration and
                    // keeps its data across that step; a version change with no matching migration
                    // makes Room fail when it opens the database.
                    builder.addMigrations(JalreNexAcknowledgmentMigration1To2())
                    (builder.build() as JalreNexAcknowledgmentDatabase).also {
                        JalreNexAcknowledgmentDatabase.instance = it
                    }
                }
            }
        }
        7 -> {
            val context = provider.get() as Context
            DataBreachesDatabase.instance ?: synchronized(DataBreachesDatabase) {
                DataBreachesDatabase.instance ?: run {
                    val builder = Room.databaseBuilder(context.applicationContext, DataBreachesDatabase::class.java, "breaches.db")
                    builder.fallbackToDestructiveMigration()
                    (builder.build() as DataBreachesDatabase).also { DataBreachesDatabase.instance = it }
                }
            }
        }
        8 -> provider.get() as SharedPreferencesDeviceIdRepository
        9 -> {
            val database = provider.get() as EventDatabase
            val dao = database.getEventDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        // Each call builds a new EventRepository, whereas the database ids reuse a single stored
        // instance.
        10 -> EventRepository(provider.get() as EventDao)
        11 -> provider.get() as SharedPrefsFamilyStore
        // Each call builds a new FlipperUtil from the Context.
        12 -> FlipperUtil(provider.get() as Context)
        13 -> provider.get() as ZalneToRepositoryImpl
        14 -> provider.get() as RecommendationRepositoryImpl
        15 -> provider.get() as TwoFactorStoreImpl
        else -> {
            // The cast only checks that the module is the app's AppViewModelFactory, throwing otherwise; its
            // result is not used.
            module as AppViewModelFactory
            // Every id above 15, and any negative id, lands in this branch.
            provider.get() as IntentConstants
        }
    }
}
