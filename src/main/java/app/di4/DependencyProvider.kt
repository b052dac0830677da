/*
 * Returns one Room database or DAO, chosen by caseIndex. The database cases (0, 9, 11) build a
 * process-wide instance once and store it on the database's companion, so later calls return that
 * same object. The DAO cases (1, 2 and else) read an already-built database from the wrapped
 * provider, which must yield the matching database type or the cast throws ClassCastException.
 */
package app.di4

import android.content.Context
import androidx.room.Room
import app.di.provider.WebClientVersionStore
import app.googledrive.GoogleDriveRepositoryImpl
import app.injection.FlaggerImpl
import app.provider.SdCardExporter
import app.report.ReportRepositoryImpl
import app.service.UserSettingsStore
import app.subscription.SubscriptionEndpointManagerImpl
import com.dorlalin.circle.db.breaches.TeamBreachesDatabase
import com.dorlalin.logic.data.WeeklyBriefingScanCountDatabase
import com.dorlalin.logic.pelrario.db.PelraRioDatabase
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * module supplies the context only for case 0, and provider is the single upstream dependency,
 * whose expected type depends on caseIndex.
 */
class DependencyProvider(
    private val module: AppContextHolder,
    private val provider: Provider<*>,
    private val caseIndex: Int
) : Provider<Any?> {

    override fun get(): Any? {
        // Any caseIndex outside 0 to 11, including negatives, falls to the else branch and returns
        // the briefing DAO.
        return when (caseIndex) {
            0 -> {
                // The scope and context reach buildDatabase only on first creation; once an
                // instance exists, later calls still read the scope but do not use it.
                val scope = provider.get() as CoroutineScope
                val context = module.context
                // Double-checked singleton, locked on the companion object
                var database = PelraRioDatabase.instance
                if (database == null) {
                    synchronized(PelraRioDatabase) {
                        // Reading again inside the lock stops a second thread that passed the
                        // outer null check, before the first thread finished, from building
                        // another database.
                        database = PelraRioDatabase.instance
                        if (database == null) {
                            database = PelraRioDatabase.buildDatabase(context, scope)
                            PelraRioDatabase.instance = database
                        }
                    }
                }
                return database
            }
            1 -> {
                     val pelraRioDatabase =provider.get() as PelraRioDatabase
         val dao= pelraRioDatabase.getStaleDomainDao()
         // Dagger's check throws if the DAO getter returned null, so consumers never receive a
         // null DAO.
         Preconditions.checkNotNullFromProvides(dao)
        return dao
                    }
            2 -> {
                    val weeklyBriefingScanCountDatabaseimpl =provider.get() as WeeklyBriefingScanCountDatabase
        val dao= weeklyBriefingScanCountDatabaseimpl.scanCountDao()
         Preconditions.checkNotNullFromProvides(dao)
        return dao
                    }
            3 -> {
                    // Cases 3 to 8 and 10 only narrow the upstream value by casting, so a
                    // mismatched binding fails here with ClassCastException rather than in the
                    // consumer.
                    return provider.get() as SdCardExporter
            }
            4 -> {
                    return provider.get() as FlaggerImpl
                    }
            5 -> {
                    return provider.get() as GoogleDriveRepositoryImpl
                    }
            6 -> {
                    return provider.get() as WebClientVersionStore
                    }
            7 -> {
                    return provider.get() as ReportRepositoryImpl
                    }
            8 -> {
                    return provider.get() as SubscriptionEndpointManagerImpl
                    }
            9 -> {
                    val appContext: Context = provider.get() as Context
                // Double-checked singleton, locked on the companion object
                var database = TeamBreachesDatabase.instance
                if (database == null) {
                    synchronized(TeamBreachesDatabase) {
                        database = TeamBreachesDatabase.instance
                        if (database == null) {
                            // The application context is used so the long-lived database does not
                            // keep a reference to whatever shorter-lived context the provider
                            // supplied.
                            val applicationContext = appContext.applicationContext
                            val builder = Room.databaseBuilder(
                                applicationContext,
                                TeamBreachesDatabase::class.java,
                                TeamBreachesDatabase.DB_NAME
                            )
                            // If the stored schema version differs and no migration is registered,
                            // Room drops and recreates the tables, so breach data is lost rather
                            // than the open failing.
                            builder.fallbackToDestructiveMigration()
                            database = builder.build()
                            TeamBreachesDatabase.instance = database
                        }
                    }
                }
                return database
                    }
            10 -> {
                    return provider.get() as UserSettingsStore
                    }
            11 -> {
                    val context: Context = provider.get() as Context
                // Double-checked singleton, locked on the companion object
                var database = WeeklyBriefingScanCountDatabase.instance
                if (database == null) {
                    synchronized(WeeklyBriefingScanCountDatabase) {
                        database = WeeklyBriefingScanCountDatabase.instance
                        if (database == null) {
                            val applicationContext = context.applicationContext
                            // Unlike case 9, no destructive fallback is set here, so if the schema
                            // version changes with no registered migration, Room throws when the
                            // database is opened.
                            database = Room.databaseBuilder(
                                applicationContext,
                                WeeklyBriefingScanCountDatabase::class.java,
                                "data_leak_monitoring_scans_count.db"
                            ).build()
                            WeeklyBriefingScanCountDatabase.instance = database
                        }
                    }
                }
                return database
                    }
            else -> {
                    // This shares the WeeklyBriefingScanCountDatabase binding with case 2 but
                    // returns briefingDao instead of scanCountDao.
                    val weeklyBriefingScanCountDatabaseimpl =provider.get() as WeeklyBriefingScanCountDatabase
        val dao= weeklyBriefingScanCountDatabaseimpl.briefingDao()
         Preconditions.checkNotNullFromProvides(dao)
        return dao
                    }
            }
        }

}
