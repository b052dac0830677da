package app.usecase

import androidx.room.Room
import app.breach.DataBreachesRepository
import app.home.HomeScreenPvs
import app.interactor.UseCase
import app.recommendation.RecommendationRepository
import app.tornerel.RequestBreachSyncUseCase
import app.tornerel.StoreDataBreachesUseCase
import app.tornerel.SyncDataBreachesUseCase
import app.tornerel.UnreviewedDataBreachesUseCase
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import devicesecurity.DeviceSecurityService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.quiet

/**
 * J2: the home's section flow, as AppComponentImpl builds it, gives the personal sections the home renders,
 * each with its own title and subtitle (no monitored email: no leaks; no family circle: the invite; the US region: money, J27's way).
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class VaultSectionFlowTest {

    @Test
    fun homeGetsThePersonalSections() = with(ServiceGraph()) {
        val breaches = DataBreachesRepository(context, Room.inMemoryDatabaseBuilder(context, DataBreachesDatabase::class.java).build(),
            Room.inMemoryDatabaseBuilder(context, JalreNexAcknowledgmentDatabase::class.java).build(), scope)
        val unreviewed = UnreviewedDataBreachesUseCase(RequestBreachSyncUseCase(
            SyncDataBreachesUseCase(serviceManager, quiet<RecommendationRepository>()), breaches), StoreDataBreachesUseCase(breaches))
        val flow = VaultSectionFlow(context, unreviewed,
            DeviceSecurityService(quiet(), analytics, serviceManager, userSettings, quiet(), scope, context),
            serviceManager, alertsPolicy, quiet(), userSettings, quiet(), quiet())

        val sections = runBlocking { flow(UseCase.None(), Dispatchers.IO).toList() }.map {
            when (it) {
                is HomeScreenPvs.RetrievedMyPersonalVaultSectionPVS -> it.myVaultSectionItem
                is HomeScreenPvs.RetrievedMyIdentitySectionPVS -> it.myIdentitySectionItem
                is HomeScreenPvs.RetrievedMyPersonalDeviceSectionPVS -> it.myDeviceSectionItem
                is HomeScreenPvs.RetrievedMyPrivacySectionPVS -> it.myPrivacySectionItem
                is HomeScreenPvs.RetrievedMyFamilySectionPVS -> it.myFamilySectionItem
                is HomeScreenPvs.RetrievedMyMoneySectionPVS -> it.myMoneySectionItem
                else -> null
            }
        }.filterNotNull()

        assertEquals(listOf("VAULT", "IDENTITY", "DEVICE", "PRIVACY", "FAMILY", "MONEY"), sections.map { it.sectionType.name })
        assertEquals(listOf("My identity" to "0 leaks to review", "My family" to "Invite your family"),
            sections.filter { it.sectionType.name in setOf("IDENTITY", "FAMILY") }.map { it.title to it.subtitle })
    }
}
