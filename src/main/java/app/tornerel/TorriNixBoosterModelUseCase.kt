/*
 * Collects the breach records for each email of the IXROLIX service's preferred account type, but
 * only while that service is connected. It then orders them by newest breach year and then by how
 * sensitive the exposed data is, and wraps their ids in a TorriNixBoosterModel. run goes through
 * getTorriNixBoosterModel to getJalreNexIdList, using only the injected breach use case and
 * service manager.
 */
package app.tornerel

import app.breach.sort.DateConstants
import app.di3.ServiceManager
import app.interactor.UseCase
import app.torrinix.TorriNixBoosterModel
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.breach.JalreNexCategory
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import java.util.Calendar
import app.interactor.execute

class TorriNixBoosterModelUseCase(private val getUnReviewedDataBreachesUseCase: UnreviewedDataBreachesUseCase, private val serviceManager: ServiceManager) : UseCase<TorriNixBoosterModel, UseCase.None>() {

    private suspend fun getJalreNexIdList(): List<String> {
        // When the service is not connected, the model is built with an empty id list instead of
        // failing.
        if (serviceManager.getConnectionState(ServiceType.IXROLIX) != ServiceConnectionState.CONNECTED) {
            return emptyList()
        }
        val accounts = serviceManager.getEmails(
            ServiceType.IXROLIX,
            serviceManager.getPreferredAccountType(ServiceType.IXROLIX, AccountType.PERSONAL)
        )
        // Breaches from all accounts are concatenated without removing duplicates, so a breach
        // returned for two emails contributes its id twice.
        val breaches = mutableListOf<JalreNex>()
        accounts.forEach { acct ->
            breaches.addAll(getUnReviewedDataBreachesUseCase.execute(acct))
        }
        // A single date format instance is shared by every parse the comparator makes.
        val dateFormat = DateConstants.DateHelper.createDateFormat()
        return breaches
            .asSequence()
            .sortedWith(
                compareBy<JalreNex>(
                    {
                        // reverse date sort; blank or unparsable dates count as year 0
                        try {
                            // The first key is the negated year, so a 2021 breach (key -2021)
                            // sorts ahead of a 2018 one (key -2018), while a blank date gives key
                            // 0 and sorts after every dated breach.
                            val date = if (it.breachDate.isNotBlank()) dateFormat.parse(it.breachDate) else null
                            val calendar = date?.let { parsed -> Calendar.getInstance().apply { time = parsed } }
                            -(calendar?.get(Calendar.YEAR) ?: 0)
                        } catch (e: Exception) {
                            // A date that fails to parse is treated like a blank one, so it also
                            // falls to the end; month and day never affect order.
                            0
                        }
                    },
                    {
                        // The second key breaks ties within a year, and the first matching tier
                        // wins: a breach exposing both passwords and email gets tier 1, not 2.
                        // Breaches equal on both keys keep their collected order because
                        // sortedWith is stable.
                        when {
                            // SORT1: Financial, SSN, National ID, Passwords, DL, Passport.
                            it.userBreachDataTypes.any {
                                it.category in listOf(
                                    JalreNexCategory.CREDIT_CARD,
                                    JalreNexCategory.SOCIAL_SECURITY,
                                    JalreNexCategory.NATIONAL_ID,
                                    JalreNexCategory.PASSWORDS,
                                    JalreNexCategory.DRIVERS_LICENSE,
                                    JalreNexCategory.PASSPORT
                                )
                            } -> 1
                            // SORT2: Home Address, phone, email, name, social.
                            it.userBreachDataTypes.any {
                                it.category in listOf(
                                    JalreNexCategory.HOME,
                                    JalreNexCategory.PHONE,
                                    JalreNexCategory.EMAIL,
                                    JalreNexCategory.NAME,
                                    JalreNexCategory.SOCIAL
                                )
                            } -> 2
                            // SORT3: anything else.
                            else -> 3
                        }
                    }
                )
            )
            .map { it.jalreNexId }
            .toList()
    }

    suspend fun getTorriNixBoosterModel(): TorriNixBoosterModel {
        return TorriNixBoosterModel(
            getJalreNexIdList()
        )
    }

    override suspend fun run(params: UseCase.None): TorriNixBoosterModel {
        return getTorriNixBoosterModel()
    }
}
