/*
 * Keeps the app's 2FA account data in step with a JSON file stored in the user's Google Drive
 * app-data space. Sign-in and permission checks probe Drive with a one-entry listing and return a
 * consent intent or a boolean. A sync first runs restoreFromDrive, which downloads the remote file
 * and imports remote entries into local storage. It then runs buildSyncJson, which serializes
 * local entries plus any restored entries not held locally. Finally it finds or creates the
 * "two_fa" folder and uploads that JSON. Every Drive call goes through getGoogleDriveService,
 * which builds one cached Drive client.
 */
package app.googledrive

import android.content.Context
import android.content.Intent
import app.accounts.AccountDataStore
import app.analytics2.AnalyticsTracker
import app.deeplink.ServiceEntityType
import app.deeplink.VelreVanServiceType
import app.di3.ServiceManager
import app.event.EventsObservable
import app.events2.GoogleDriveSyncEvent
import app.report.ReportRepository
import app.service.ServiceController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.http.FileContent
import com.google.api.client.http.HttpResponseException
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.dorlalin.core.entity.googledrive.GoogleDriveSigninResult
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.core.entity.two_fa.GoogleDrive2FAData
import com.dorlalin.core.entity.two_fa.Service2FAData
import com.dorlalin.core.service.ServiceType
import com.dorlalin.core.service.TwoFAServiceTypeMoshiAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.FileWriter
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Implements GoogleDriveClient by combining Google Sign-In, the Drive REST client and the app's
 * account stores. Public entry points are either suspend functions that move to Dispatchers.IO, or
 * syncGoogleDrive2FAData, which launches on applicationScope so callers do not wait.
 */
class GoogleDriveRepositoryImpl (
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val userDataManager: ServiceController,
    private val twoFAManager: AccountDataStore,
    private val serviceManager: ServiceManager,
    private val applicationScope: CoroutineScope,
    private val reportRepository: ReportRepository
) : GoogleDriveClient {

    /**
     * Lazily built Drive client shared by all Drive calls. It stays null while no signed-in
     * account exists, and signOut resets it to null.
     */
    private var drive: Drive? = null
    /**
     * Single-thread dispatcher used only by getGoogleDriveService, so two coroutines cannot build
     * the Drive client at the same time.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Moshi instance with the app's adapter for 2FA service types. The adapters for
     * GoogleDrive2FAData, Service2FAData and BackupCodes lists all depend on it.
     */
    private val moshi = Moshi.Builder().apply {
        add(TwoFAServiceTypeMoshiAdapter())
    }.build()

    /**
     * Reads and writes the whole Drive payload, which is a JSON array of GoogleDrive2FAData.
     */
    private val googleDrive2FADataAdapter: JsonAdapter<List<GoogleDrive2FAData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GoogleDrive2FAData::class.java))


    /**
     * Returns null when a minimal appDataFolder listing succeeds, meaning no user action is
     * needed. Otherwise it returns the intent the caller must launch.
     */
    override suspend fun getSignInIntent(): Intent? = withContext(Dispatchers.IO) {
        // With no signed-in account there is no client, so the plain sign-in intent from
        // getSigninResult is returned instead of probing Drive.
        val service = getGoogleDriveService() ?: return@withContext getSigninResult().signinIntent
        try {
            service.files()?.list()
                ?.setSpaces("appDataFolder")
                ?.setFields("nextPageToken, files(id, name)")
                ?.setPageSize(1)
                ?.execute()
            // Reaching this line means the account can already read the app-data space.
            null
        } catch (e: UserRecoverableAuthIOException) {
            // The account is signed in but Drive access still needs user consent; this intent
            // shows that consent screen.
            e.intent
        } catch (e: Exception) {
            analyticsManager.trackImpression("Exception: ${e.message}")
            // Any other failure, such as no network, is logged and passed to the caller rather
            // than turned into an intent.
            throw e
        }
    }

    /**
     * Both checks must pass: the last account must hold the drive.appdata scope, and a live Drive
     * listing must succeed. A granted scope with revoked access therefore reports false.
     */
    override suspend fun isSignedIn(): Boolean {
        if (getSigninResult().signedIn){
            return hasDrivePermission()
        }
        return false
    }

    /**
     * Sends the same one-entry probe as getSignInIntent but only reports the outcome. Any
     * exception, including a consent request, gives false, and so does a missing client.
     */
    override suspend fun hasDrivePermission(): Boolean = withContext(Dispatchers.IO) {
        getGoogleDriveService()?.let { service ->
            try {
                service.files()?.list()
                    ?.setSpaces("appDataFolder")
                    ?.setFields("nextPageToken, files(id, name)")
                    ?.setPageSize(1)
                    ?.execute()
                // Returns from withContext directly, so the false at the end is reached only when
                // there is no client or the probe threw.
                return@withContext true
            } catch (e: UserRecoverableAuthIOException) {
            } catch (e: Exception) {
                analyticsManager.trackImpression("Exception: ${e.message}")
            }
        }
        return@withContext false
    }

    /**
     * Returns at once; the work runs on applicationScope. The order matters: the restore imports
     * newer remote entries into local storage before buildSyncJson reads local storage, so the
     * uploaded file reflects both sides.
     */
    override fun syncGoogleDrive2FAData(){
        applicationScope.launch(Dispatchers.IO){
            // When signed out, the coroutine returns before the try block, so no
            // GoogleDriveSyncEvent is posted in that case.
            if(isSignedIn() == false) return@launch
            try{
                // Listing errors inside restoreFromDrive are rethrown, so they skip the upload and
                // land in the catch below.
                val restoredData = restoreFromDrive()

                // Restored items act only as a fallback here: an item is included only when no
                // local entry has the same userId and serviceType.
                val jData = buildSyncJson(restoredData)

                // Null means the first listing page held no "two_fa" entry. The folder is then
                // created and its new id is used.
                val fileID = findTwoFaFolderId()

                if(fileID != null){
                    uploadTwoFaData(fileID, jData)
                }
                else{
                    // Null when the client is missing or creation failed; nothing is uploaded in
                    // that case.
                    val folderID = createAppDataFolder()
                    if(folderID != null){
                        uploadTwoFaData(folderID, jData)
                    }
                    else{
                        analyticsManager.trackImpression("")
                    }
                }
            }
            catch (e: Exception) {
                analyticsManager.trackImpression("Exception: ${e.message}")
            }
            finally {
                // Posted after every attempt made while signed in, whether it succeeded or failed,
                // so listeners can refresh.
                EventsObservable.post(GoogleDriveSyncEvent())
            }
        }
    }

    /**
     * Reports whether the last signed-in account already holds the drive.appdata scope. If it does
     * not, the result carries a sign-in intent that requests that scope and the email. This check
     * is local and makes no network call.
     */
    override fun getSigninResult(): GoogleDriveSigninResult {

        val requiredScopes = listOf(
            Scope("https://www.googleapis.com/auth/drive.appdata")
        )

        val account = GoogleSignIn.getLastSignedInAccount(context)

        // containsAll means an account that is signed in without the Drive scope is treated as not
        // signed in, so the user is asked again.
        if (account != null && account.grantedScopes.containsAll(requiredScopes)) {
            // Already signed in
            return GoogleDriveSigninResult(true, null)
        } else {
            // Not signed in, request sign-in with required scopes
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))
                .requestEmail()
                .build()

            val client = GoogleSignIn.getClient(context, gso)
            // The intent is built fresh on each call from a new client with the scope-requesting
            // options.
            return GoogleDriveSigninResult(false, client.signInIntent)
        }
    }

    /**
     * Signs the Google account out of this app and drops the cached Drive client, so the next
     * sync asks for sign-in again.
     */
    override fun signOut() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        GoogleSignIn.getClient(context, gso).signOut()
        drive = null
    }

    /**
     * Builds the client at most once per sign-in and then returns the cached one. It returns null
     * when no account is signed in, and the next call tries again.
     */
    suspend fun getGoogleDriveService(): Drive? = withContext(dispatcher) {
        // Checked and assigned on the single-thread dispatcher, so the null check and the
        // assignment cannot interleave with another caller.
        if (drive == null) {
            val account = GoogleSignIn.getLastSignedInAccount(context)?.account

            account?.let {
                val credential = GoogleAccountCredential.usingOAuth2(
                    context, setOf(
                        "https://www.googleapis.com/auth/drive.appdata"
                    )
                )
                // Binds the credential to the signed-in account; tokens are then fetched for the
                // drive.appdata scope only.
                credential.selectedAccount = it

                drive = Drive.Builder(
                    NetHttpTransport.Builder().build(),
                    GsonFactory.getDefaultInstance(),
                    credential
                )
                    .setApplicationName("ExampleApp")
                    .build()
            }
        }
        // Still null here when GoogleSignIn had no last account.
        return@withContext drive
    }

    /**
     * Writes folderData to a local file and uploads it as a new two_fa_data.json with folderId as
     * its parent. Upload failures are logged and not rethrown, so sync still posts its event.
     */
    private suspend fun uploadTwoFaData(folderId: String, folderData: String){
        val driveService = getGoogleDriveService()

        val googleFile = File()
        googleFile.name = "two_fa_data.json"
        googleFile.parents = listOf(folderId)

        // Local staging directory under filesDir; each upload overwrites the same two_fa_codes
        // file inside it.
        val directory = java.io.File(context.filesDir, "2fa")
        if (!directory.exists()) {
            directory.mkdir()
        }

        var googleDriveFile: java.io.File? = null

        try {
            // FileWriter truncates any earlier content, so the file holds only this payload.
            googleDriveFile = java.io.File(directory, "two_fa_codes")
            val fos = FileWriter(googleDriveFile)

            fos.append(folderData)

            fos.flush()
            fos.close()
        } catch (fileNotFound: Exception) {
            googleDriveFile = null
        }

        // FileContent streams the staged file with a JSON media type as the body of the create
        // request.
        val mediaContent = FileContent("application/json", googleDriveFile)
        try {
            // Uses create, so each call adds a new Drive file rather than changing an existing
            // one.
            driveService?.files()?.create(googleFile, mediaContent)
                ?.setFields("id, parents")
                ?.execute()
            // An empty string or an empty JSON array "[]" means nothing was synced, so the
            // analytics call is skipped.
            if (folderData.isNotEmpty() && folderData != "[]") {
                analyticsManager.start()
            }
        } catch (ex: Exception) {
            analyticsManager.trackEvent("UnknownHostException:" + ex.message)
        }
    }

    /**
     * Creates the "two_fa" folder directly under the app-data root and returns its id. It returns
     * null when there is no client, Drive returns nothing, or the call throws.
     */
    private suspend fun createAppDataFolder(): String? {
        val driveService = getGoogleDriveService()

        val folder = File()
        folder.name = "two_fa"
        // The appDataFolder alias places the folder in the hidden per-app space that the
        // drive.appdata scope allows.
        folder.parents = listOf("appDataFolder")
        folder.mimeType = "application/vnd.google-apps.folder"

        try {
            val file = driveService?.files()?.create(folder)
                ?.setFields("id")
                ?.execute()
            file?.let {
                // Only the id field was requested, so the returned File carries just that.
                return it.id
            }
        } catch (ex: Exception) {
            analyticsManager.trackEvent("UnknownHostException:" + ex.message)
        }
        return null
    }

    /**
     * Downloads two_fa_data.json, if it is found among the first 10 app-data entries, and merges
     * each entry into local storage. It returns the parsed list, or an empty list when no file was
     * found.
     */
    private suspend fun restoreFromDrive(): List<GoogleDrive2FAData>{
        val driveService = getGoogleDriveService()
        val googleFileContent = ByteArrayOutputStream()

        var fileId: String? = null

        try {
            val result: FileList? = driveService?.files()?.list()
                ?.setSpaces("appDataFolder")
                ?.setFields("nextPageToken, files(id, name)")
                ?.setPageSize(10)
                ?.execute()
            // A null result or an empty listing leaves fileId null, which skips the download and
            // the merge.
            if (result?.isEmpty() == false) {
                fileId = result.files.firstOrNull { it.name == "two_fa_data.json" }?.id
            }
        } catch (ex: UnknownHostException) {
            analyticsManager.logScreen("UnknownHostException:" + ex.message)
            // Listing errors are rethrown so the sync aborts before any upload.
            throw ex
        } catch (ex: Exception) {
            analyticsManager.logScreen("Exception:" + ex.message)
            throw ex
        }

        // Stays empty when no remote file exists, so buildSyncJson then serializes local data
        // only.
        var data: List<GoogleDrive2FAData> = emptyList()

        val id = fileId

        if (id != null) {

            try {
                driveService?.files()?.get(id)?.executeMediaAndDownloadTo(googleFileContent)
            } catch (ex: HttpResponseException) {
                analyticsManager.logScreen("HttpResponseException:" + ex.message)
            } catch (ex: UnknownHostException) {
                analyticsManager.logScreen("UnknownHostException:" + ex.message)
            } catch (ex: Exception) {
                analyticsManager.logScreen("Exception:" + ex.message)
            }

            // A JSON null document yields null, which is turned into an empty list.
            data = googleDrive2FADataAdapter.fromJson(googleFileContent.toString()) ?: emptyList()
            // All VelreVanServiceType caches are cleared before the merge loop below, so they are
            // cleared even for entries that end up keeping local data.
            if(data.isNotEmpty()) {
                analyticsManager.onBack()
                data.forEach { drive2FAData ->
                    val serviceType = drive2FAData.serviceType
                    if(serviceType is VelreVanServiceType) {
                        twoFAManager.clearCache(serviceType)
                    }

                }
                // Remote accountType maps to WORK only when it equals WORK's type string; any
                // other value, including an unknown one, maps to PERSONAL.
                data.forEach { drive2FAData ->
                    var type = AccountType.WORK
                    if (!(drive2FAData.accountType == type.type)) {
                        type = AccountType.PERSONAL
                    }
                    val secretKey = twoFAManager.getSecret(
                        type,
                        drive2FAData.serviceType,
                        drive2FAData.userId
                    )
                    val timeStamp = twoFAManager.getCounter(
                        type,
                        drive2FAData.serviceType,
                        drive2FAData.userId
                    )
                    // Local data is kept when a secret exists and the local counter is unset (0)
                    // or not older than the remote one. Example: local 5000 and remote 3000 keeps
                    // local; local 3000 and remote 5000 imports remote. A missing local secret
                    // always imports.
                    if (secretKey != null &&
                        (timeStamp == 0L || timeStamp >= drive2FAData.timeStamp)) {
                        // A kept secret with no counter gets the current time, so the next
                        // comparison has a real value.
                        if(timeStamp == 0L){
                            twoFAManager.saveTimestamp(
                                drive2FAData.serviceType,
                                drive2FAData.userId, System.currentTimeMillis(), type
                            )
                        }
                    }
                    else {
                        // The remote entry wins; its secret, backup codes, account name and
                        // timestamp overwrite local values for this user.
                        twoFAManager.importCodes(
                            drive2FAData.userId,
                            drive2FAData.serviceType,
                            drive2FAData.secretKey,
                            drive2FAData.backupCodes,
                            type
                        )
                        val serviceType = drive2FAData.serviceType
                        // Only ServiceType services have a connection state; a CONNECTED service
                        // is marked as reported.
                        if (serviceType is ServiceType) {
                            val updatedState =
                                serviceManager.getConnectionState(serviceType)
                            if (updatedState == ServiceConnectionState.CONNECTED) {
                                reportRepository.setReported(serviceType, true)
                            }
                        }
                        twoFAManager.saveValue(
                            drive2FAData.serviceType,
                            drive2FAData.userId,
                            drive2FAData.accountName,
                            type
                        )
                        // Stores the remote timestamp, not the current time, so later comparisons
                        // measure the same clock as the remote copy.
                        twoFAManager.saveTimestamp(
                            drive2FAData.serviceType,
                            drive2FAData.userId,
                            drive2FAData.timeStamp,
                            type
                        )
                        // Registers the account in the user data store through two separate calls,
                        // the add call and then the create call.
                        userDataManager.addAccountEntry(
                            type,
                            drive2FAData.serviceType,
                            drive2FAData.userId
                        )

                        userDataManager.createAccountEntry(
                            type, drive2FAData.serviceType,
                            drive2FAData.userId
                        )
                    }
                }
            }
        }
        return data
    }

    /**
     * Builds the JSON payload from local storage. For each known ServiceEntityType id and each
     * AccountType, it collects account names from labels and stored keys, with duplicates removed.
     * It then reads each account's record from its stored key JSON. Restored items are appended
     * last and only when missing locally.
     */
    private fun buildSyncJson(restoredData: List<GoogleDrive2FAData>) : String{

        val twoFaList = ArrayList<GoogleDrive2FAData>()

        // filterIsInstance drops known ids that are not ServiceEntityType, so they are never
        // uploaded.
        val knownIds = twoFAManager.knownIds.filterIsInstance<ServiceEntityType>()

        // Every combination of id and AccountType is scanned, so one account can produce an entry
        // under both types.
        knownIds.forEach{ id ->
            AccountType.values().forEach { type ->

                val accountNames = ArrayList<String>()

                accountNames.addAll(
                    serviceManager.userDataManager.getAccountLabels(id, type)
                )

                // Adds accounts that have a stored key but no label, so they are synced too.
                val storedSecrets = twoFAManager.listKeys(id, type)
                storedSecrets.forEach { secret ->
                    if (!accountNames.contains(secret)) {
                        accountNames.add(secret)
                    }
                }

                accountNames.forEach { account ->

                    val  storedKey = twoFAManager.getAccountKey(type, id, account)

                    // An absent stored value becomes an empty string in the payload.
                    val googleDrive2FADataValue = twoFAManager.getStoredValue(type, id, account)?:""

                    // A counter of 0 means "never stamped". It is replaced with the current time
                    // and saved, so the next restore compares a real value.
                    var timeStamp = twoFAManager.getCounter(type, id, account)
                    if (timeStamp == 0L) {
                        timeStamp = System.currentTimeMillis()
                        twoFAManager.saveTimestamp(id, account, timeStamp, type)
                    }

                    // A null or empty stored key produces no entry, even when the account name
                    // exists.
                    storedKey?.let {
                        if (storedKey.isNotEmpty()) {

                            val jsonKey = JSONObject(storedKey)

                            val adapter: JsonAdapter<List<Service2FAData>> =
                                moshi.adapter(Types.newParameterizedType(List::class.java, Service2FAData::class.java))

                            // The stored key JSON is keyed by the lowercased service type. For
                            // example, an id whose type is "Mail" is looked up under "mail".
                            val value = id.type.lowercase(Locale.US)

                            val gdArray = jsonKey.optJSONArray(value)

                            var fileData : GoogleDrive2FAData? = null

                            gdArray?.let { array ->

                                val usArray = array.toString()

                                val gdList = adapter.fromJson(usArray)

                                // Only the first Service2FAData entry whose userId matches this
                                // account name is used.
                                val fileEntry = gdList?.firstOrNull { it.userId == account }

                                fileEntry?.let { googleDriveEntry ->

                                    val backupArray = JSONArray()

                                    // Backup codes are stored as a JSON list of BackupCodes
                                    // objects; only their code values go into the payload array.
                                    if (!googleDriveEntry.backupCodes.isBlank()){
                                        val jsonBackupCodeToList = moshi.adapter<List<BackupCodes>>(
                                            Types.newParameterizedType(List::class.java, BackupCodes::class.java)
                                        ).fromJson(googleDriveEntry.backupCodes)

                                        if (jsonBackupCodeToList != null && jsonBackupCodeToList.isNotEmpty()) {
                                            jsonBackupCodeToList.forEach {
                                                backupArray.put(it.code)
                                            }
                                        }
                                    }

                                    // Secret and accountType come from the key record, while name
                                    // and timestamp come from the stores read above.
                                    fileData = GoogleDrive2FAData(
                                        id,
                                        googleDrive2FADataValue,
                                        account,
                                        googleDriveEntry.secretKey,
                                        backupArray,
                                        timeStamp,
                                        googleDriveEntry.accountType
                                    )
                                }
                            }
                            fileData?.let {
                                twoFaList.add(it)
                            }
                        }
                    }
                }
            }
        }

        if (restoredData.isNotEmpty()) {
            // Deduplication uses userId and serviceType only. For example, local (A, s1) and
            // restored (A, s1), (B, s1) give local A plus restored B.
            restoredData.forEach { restoredItem ->
                // Check if this item already exists in twoFaList
                val existsInNow = twoFaList.any { nowItem ->
                    restoredItem.userId == nowItem.userId &&
                            restoredItem.serviceType == nowItem.serviceType
                }
                if (!existsInNow) {
                    twoFaList.add(restoredItem) // Add only missing items
                }
            }

        }
        // Serialized with the same adapter restoreFromDrive uses to parse, so a later restore
        // reads exactly this format.
        return googleDrive2FADataAdapter.toJson(twoFaList)
    }

    /**
     * Looks for the "two_fa" folder in the first listing page. Any exception is rethrown, so
     * syncGoogleDrive2FAData skips the upload and logs it in its catch.
     */
    private suspend fun findTwoFaFolderId(): String? {

        val drive = getGoogleDriveService()
        var twoFaFolderID: String? = null

        try {
            val result = drive?.files()?.list()
                ?.setSpaces("appDataFolder")
                ?.setFields("nextPageToken, files(id, name)")
                ?.setPageSize(10)
                ?.execute()

            if (result?.isEmpty() == false) {
                // The folder is matched by name within the first 10 appDataFolder entries only.
                // A lookup that finds no match returns null, which triggers folder creation.
                twoFaFolderID = result.files.firstOrNull { it.name == "two_fa" }?.id
            }
        } catch (ex: UnknownHostException) {
            throw ex
        } catch (ex: Exception) {
            throw ex
        }
        return twoFaFolderID
    }

}
