/*
 * Builds the list of authenticator-code entries for one account type. For each service id in the
 * store's knownIds, it merges the account labels kept in user data with the keys kept in the
 * store. Each qualifying account becomes an AuthenticationCodesModel carrying its secret, parsed
 * backup codes, display name, badge icon and counter. Along the way it writes back to both stores,
 * flagging accounts that lack a display value and saving fallback names. The finished list is
 * sorted and wrapped in a RetrievedAuthenticationCodesEvent.
 */
package app.usecase

import app.accounts.AccountDataStore
import app.di3.ServiceManager
import app.interactor.UseCase
import app.velrevan.VelreVanEvent
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.core.service.ServiceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Locale

/**
 * Both collaborators are read and also written to during run, so a call has side effects beyond
 * the returned event.
 */
class AuthCodesLoadUseCase(
    private val serviceManager: ServiceManager,
    private val twoFAManager: AccountDataStore,
) :
    UseCase<VelreVanEvent, AuthCodesLoadUseCase.Params>() {

    /**
     * authCodeModels holds previously built models and is consulted only to carry each entry's
     * isLoading flag into the new list; it may be empty.
     */
    data class Params(
        val authCodeModels: List<AuthenticationCodesModel>,
        val accountType: AccountType,
    )

    override suspend fun run(params: Params): VelreVanEvent {
        val codes = arrayListOf<AuthenticationCodesModel>()
        val moshi = Moshi.Builder().build()
        /**
         * One adapter is built per call and reused for every account's display value, which is
         * read as a JSON array of BackupCodes.
         */
        val jsonAdapter: JsonAdapter<List<BackupCodes>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BackupCodes::class.java))

        twoFAManager.knownIds.forEach { serviceType ->
            val idsListFromTwoFAStore = twoFAManager.listKeys(serviceType, params.accountType)
            val accountLabelsList =
                serviceManager.userDataManager.getAccountLabels(serviceType, params.accountType)
            // Labels from user data come first in their own order, and store ids not already
            // present are appended after them, so an id found in both sources is processed once.
            val idList: MutableList<String> = accountLabelsList.toMutableList()
            //add all twoFA accounts which are not in ID list
            idsListFromTwoFAStore.forEach { twoFAId ->
                if (!idList.contains(twoFAId)) {
                    idList.add(twoFAId)
                }
            }

            // An id produces a model only when isAccountValid returns false for it and a non-null,
            // non-empty secret is stored; any other id is skipped without a model.
            idList.forEach { accountId ->
                if (!twoFAManager.isAccountValid(params.accountType, serviceType, accountId)) {
                    val secretValue =
                        twoFAManager.getSecret(params.accountType, serviceType, accountId)
                    if (secretValue != null && secretValue.isNotEmpty()) {
                        val displayValue =
                            twoFAManager.getDisplayValue(params.accountType, serviceType, accountId)
                        val backupCodes: List<BackupCodes> =
                            if (displayValue.isNullOrEmpty()) {
                                emptyList()
                            } else {
                                // A JSON null literal makes the adapter return null, which is
                                // mapped to an empty list.
                                jsonAdapter.fromJson(displayValue) ?: emptyList()
                            }

                        // no display value stored for this account: flag it in the user data
                        if (displayValue.isNullOrEmpty()) {
                            serviceManager.userDataManager.updateAccount(
                                params.accountType,
                                serviceType,
                                accountId,
                                true,
                            )
                        }

                        var serviceAccountName =
                            twoFAManager.getStoredValue(
                                params.accountType,
                                serviceType,
                                accountId,
                            ) ?: ""

                        // fall back to the service's email address as account name
                        if (serviceAccountName.isEmpty()) {
                            // Emails are looked up only when serviceType is an actual ServiceType;
                            // any other kind of entry in knownIds gets no email fallback.
                            val email = if (serviceType is ServiceType) {
                                (
                                    serviceManager.getEmails(
                                        serviceType,
                                        params.accountType,
                                    ).firstOrNull()
                                )
                            } else {
                                null
                            }

                            // The email is adopted only when it equals the account id, and it is
                            // then saved so later loads find it through getStoredValue.
                            if (!email.isNullOrEmpty() && accountId == email) {
                                twoFAManager.saveValue(serviceType, accountId, email, params.accountType)
                                serviceAccountName = email
                            } else {
                                // For GOOGLE the account id itself is saved as the stored value,
                                // but serviceAccountName stays empty in this pass and the saved
                                // name is only read on a later load.
                                if (serviceType == ServiceType.GOOGLE && accountId.isNotEmpty()) {
                                    twoFAManager.saveValue(serviceType, accountId, accountId, params.accountType)
                                }
                            }
                        }

                        var isServiceRefreshing = false
                        if (params.authCodeModels.isNotEmpty()) {
                            // Matches an earlier model by service type and display name and copies
                            // its isLoading, so a refresh already in progress stays shown as
                            // loading; no match gives false.
                            isServiceRefreshing =
                                params.authCodeModels.firstOrNull {
                                    it.serviceType == serviceType &&
                                            it.serviceAccountName == serviceAccountName
                                }?.isLoading
                                    ?: false
                        }

                        // Lowercasing uses Locale.US so the id does not change with the device
                        // locale; for example, type "Abc" and account "User1" give "abc_user1".
                        val uniqueId =
                            "${serviceType.type.lowercase(Locale.US)}_${accountId.lowercase(Locale.US)}"
                        // A ServiceType, or a ServiceType whose type string matches regardless of case
                        // strings, supplies the badge. No match or a null badge uses the default
                        // icon.
                        val iconRes =
                            if (serviceType is ServiceType) {
                                serviceManager.getBadgeIcon(serviceType)
                            } else {
                                val serviceTypeNetwork =
                                    ServiceType.values().firstOrNull {
                                        it.type.equals(
                                            serviceType.type,
                                            ignoreCase = true,
                                        )
                                    }
                                serviceTypeNetwork?.let {
                                    serviceManager.getBadgeIcon(it)
                                }
                            }
                                ?: R.drawable.default_2fa_icon

                        // The first boolean marks a missing display value, matching the
                        // updateAccount flag written above; the normalized key falls back to an
                        // empty string when normalizeKey returns null.
                        val codeModel =
                            AuthenticationCodesModel(
                                uniqueId,
                                serviceType,
                                iconRes,
                                accountId,
                                serviceAccountName,
                                secretValue,
                                twoFAManager.normalizeKey(secretValue) ?: "",
                                backupCodes,
                                displayValue.isNullOrEmpty(),
                                isServiceRefreshing,
                                false,
                                twoFAManager.getCounter(
                                    params.accountType,
                                    serviceType,
                                    accountId,
                                ),
                            )
                        codes.add(codeModel)
                    }
                }
            }
        }
        /**
         * Entries are gathered service by service, then reordered with AuthCodeCreatedComparator
         * before being returned.
         */
        val sortedCodes = codes.sortedWith(AuthCodeCreatedComparator<AuthenticationCodesModel>())
        return VelreVanEvent.RetrievedAuthenticationCodesEvent(sortedCodes)
    }
}
