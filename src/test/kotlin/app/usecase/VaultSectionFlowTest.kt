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
import circle.repo.CircleRepository
import com.dorlalin.circle.db.circle.Circle
import com.dorlalin.circle.db.circle.CircleMember
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.home.HomeScreenSectionItem
import com.dorlalin.core.entity.home.HomeScreenSectionType
import com.dorlalin.core.entity.service.AccountType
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
import java.lang.reflect.Proxy

/**
 * The home's section flow, as AppComponentImpl builds it, gives the personal sections the home renders,
 * each with its own title and subtitle (no monitored email: no leaks; no family circle: the invite; the US region: money).
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class VaultSectionFlowTest {

    @Test
    fun homeGetsThePersonalSections() = with(ServiceGraph()) {
        val sections = sections(quiet())
        assertEquals(listOf("VAULT", "IDENTITY", "DEVICE", "PRIVACY", "FAMILY", "MONEY"), sections.map { it.sectionType.name })
        assertEquals(listOf("My identity" to "0 leaks to review", "My family" to "Invite your family"),
            sections.filter { it.sectionType.name in setOf("IDENTITY", "FAMILY") }.map { it.title to it.subtitle })
    }

    /** A team member's home also gets the work 2FA row, for the work accounts, which leads to the 2FA setup. */
    @Test
    fun aTeamMemberGetsTheWork2FASection() = with(ServiceGraph()) {
        val me = CircleMember("m1", "Bo", "2026-12-15")
        val team = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CircleRepository::class.java)) { _, method, _ ->
            if (method.name == "getStoredMyTeamCircle") Circle("t1", CircleType.TEAM, listOf(me), me, "work.example") else null
        } as CircleRepository
        val work = sections(team).single { it.sectionType == HomeScreenSectionType.WORK_2FA }
        assertEquals("My work 2FA" to AccountType.WORK, work.title to work.accountType)
    }

    private fun ServiceGraph.sections(circleRepo: CircleRepository): List<HomeScreenSectionItem> {
        val breaches = DataBreachesRepository(context, Room.inMemoryDatabaseBuilder(context, DataBreachesDatabase::class.java).build(),
            Room.inMemoryDatabaseBuilder(context, JalreNexAcknowledgmentDatabase::class.java).build(), scope)
        val unreviewed = UnreviewedDataBreachesUseCase(RequestBreachSyncUseCase(
            SyncDataBreachesUseCase(serviceManager, quiet<RecommendationRepository>()), breaches), StoreDataBreachesUseCase(breaches))
        val flow = VaultSectionFlow(context, unreviewed,
            DeviceSecurityService(quiet(), analytics, serviceManager, userSettings, quiet(), scope, context),
            serviceManager, alertsPolicy, circleRepo, userSettings, quiet(), quiet())

        return runBlocking { flow(UseCase.None(), Dispatchers.IO).toList() }.map {
            when (it) {
                is HomeScreenPvs.RetrievedMyPersonalVaultSectionPVS -> it.myVaultSectionItem
                is HomeScreenPvs.RetrievedMyIdentitySectionPVS -> it.myIdentitySectionItem
                is HomeScreenPvs.RetrievedMyPersonalDeviceSectionPVS -> it.myDeviceSectionItem
                is HomeScreenPvs.RetrievedMyPrivacySectionPVS -> it.myPrivacySectionItem
                is HomeScreenPvs.RetrievedMyFamilySectionPVS -> it.myFamilySectionItem
                is HomeScreenPvs.RetrievedMyMoneySectionPVS -> it.myMoneySectionItem
                is HomeScreenPvs.RetrievedMyWork2FASectionPVS -> it.myWork2FASectionItem
                else -> null
            }
        }.filterNotNull()
    }
}
