/*
 * Checks and stores a new two-factor account. It rejects blank input, resolves the service type
 * from the issuer or the account name, refuses an existing account unless overriding, and checks
 * that the secret normalizes to a non-blank key. It then records the account entries, secret,
 * timestamp and value, turns on auto-sync, starts a Drive sync and reports analytics. Every
 * failure returns before any write, so a rejected request leaves storage unchanged.
 */
package app.twofa.refresh

import android.util.Log
import app.accounts.AccountDataStore
import app.analytics2.AnalyticsTracker
import app.deeplink.ServiceEntityType
import app.deeplink.VelreVanServiceType
import app.googledrive.GoogleDriveClient
import app.interactor.UseCase
import app.service.ServiceController
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.service.AccountType

class AddTwoFAAccountUseCase(
    private val twoFAManager: AccountDataStore,
    private val googleDriveRepository: GoogleDriveClient,
    private val userDataManager: ServiceController,
    private val analyticsManager: AnalyticsTracker,
) : UseCase<Result<AddTwoFAAccountUseCase.Data>, AddTwoFAAccountUseCase.AddAccountParams>() {
    data class Data(val serviceType: ServiceEntityType)

    data class AddAccountParams(
        val account: String,
        val secret: String,
        val addedWith: String?,
        val source: String?,
        val accountType: AccountType,
        val issuer: String?,
        val overrideAccount: Boolean
    )

    override suspend fun run(params: AddAccountParams): Result<Data> {
        /**
         * Blank means empty or whitespace only, so an account of "  " fails here.
         */
        if (params.secret.isBlank() || params.account.isBlank()) {
            return Result.Failure(message = "Account and Code Params cannot be null")
        }

        val account = params.account
        val secret = params.secret

        /**
         * Without an issuer, the account name doubles as the service id; known ids match
         * case-insensitively, otherwise a VelreVanServiceType is built.
         */
        val serviceId = params.issuer ?: account
        val service = twoFAManager.getKnownIds().find { it.type.equals(serviceId, ignoreCase = true) }
        val serviceType = service ?: VelreVanServiceType(serviceId)
        /**
         * The existing-account check matches stored account names case-insensitively and fails
         * only if a secret is stored under the matched name. With an account "Bob" saved, adding
         * "bob" fails unless overrideAccount is true.
         */
        if (!params.overrideAccount && twoFAManager.listKeys(
                serviceType,
                params.accountType
            ).find { it.equals(account, ignoreCase = true) }?.let {
                twoFAManager.getSecret(
                    params.accountType,
                    serviceType,
                    it
                )
            } != null
        ) {
            return Result.Failure(message = "Account Already Exists")
        }

        // Validate code
        val normalizedKey = try {
            val key = twoFAManager.normalizeKey(secret)
            !(key ?: "").isBlank()
        } catch (e: Exception) {
            Log.e(null, StringBuilder("Error generating opt code ").append(e.message).toString())
            false
        }

        if (!normalizedKey) {
            return Result.Failure(message = "Invalid Key")
        }

        userDataManager.addAccountEntry(params.accountType, serviceType, account)
        userDataManager.createAccountEntry(params.accountType, serviceType, account)

        /**
         * Only a service type built here has its cache cleared, not one found among the known ids.
         */
        if (serviceType is VelreVanServiceType) {
            twoFAManager.clearCache(serviceType)
        }

        twoFAManager.importCodes(account, serviceType, secret, null, params.accountType)

        twoFAManager.saveTimestamp(
            serviceType,
            account,
            System.currentTimeMillis(),
            params.accountType
        )

        twoFAManager.saveValue(
            serviceType,
            account,
            account,
            params.accountType
        )

        /**
         * The new account is stored disabled, while auto-sync is switched on for its whole service
         * type, and the accounts are backed up to Drive.
         */
        twoFAManager.setEnabled(params.accountType, serviceType, account, false)

        twoFAManager.setAutoSync(serviceType, true)
        googleDriveRepository.syncGoogleDrive2FAData()

        analyticsManager.setUserProperty(params.addedWith, params.source)
        analyticsManager.trackPairThree(params.addedWith, params.source)

        /**
         * The returned type is either the matched known entry or the newly built
         * VelreVanServiceType, so callers learn which service the account was stored under.
         */
        return Result.Success(Data(serviceType = serviceType))
    }
}
