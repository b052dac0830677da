/*
 * Builds the Facebook-specific requests and tasks that the service layer runs. Each request pairs
 * a FacebookOperation with a fresh random UUID correlation id, a parameter map, a setting name and
 * a response handler that reports back to the given listener. Read, alert, archive and settings
 * batches come from fixed operation lists, some filtered by results stored in userDataManager.
 * Resolve requests wrap a recommendation's resolve operation in a callback that sends success or
 * error to the listener. Setting names are chosen per branch, or else looked up in
 * OPERATION_SETTINGS, and archiving goes through FacebookPostArchiveTask.
 */
package app.facebook

import android.content.Context
import android.net.Uri
import app.recommendation2.RecommendationActions
import app.period.ArchiveStorage
import app.report.ReportRepository
import app.resolve2.Facebook2FARecoveryCodesTask
import app.resolve2.FacebookMessengerResolveTask
import app.resolve2.FacebookMessengerResolveTask.MessengerRecommendationFactory
import app.resolve2.FacebookResponseHandler
import app.resolve2.Facebook2FAResolveTask
import app.resolution.ResolveSettings
import app.resolution.ResolveTask
import app.service.ServiceController
import app.service.data.FileUploader
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.service.data.ServiceLogin
import account.AccountManager
import app.analytics2.AnalyticsTracker
import app.archive6.FacebookPostArchiveTask
import app.accounts.AccountDataStore
import archive.task.ArchiveTask
import app.webview.WebViewWrapper
import scripts.ServiceReadListener
import com.google.gson.JsonArray
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.MessengerRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.vault.ArchivedContent
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import java.io.File
import java.util.UUID

/**
 * The class plays two roles, request provider and FileUploader. Its own upload simply forwards to
 * the injected exportableArchiveContent, so export behaviour depends entirely on that
 * collaborator.
 */
class FacebookService(
  internal val appContext: Context,
  internal val analyticsManager: AnalyticsTracker,
  internal val serviceAccountManager: AccountManager,
  internal val reportRepository: ReportRepository,
  internal val exportableArchiveContent: FileUploader,
  internal val twoFAManager: AccountDataStore,
  internal val userDataManager: ServiceController) : ServiceOperationRequestProvider,
    FileUploader {

  /**
   * Keys every userDataManager lookup and is passed to the archive task. saveDeletedDataCount and
   * exportArchivedContent use ServiceType.FACEBOOK directly instead of this field.
   */
  internal val serviceType: ServiceType = FacebookServiceConstants.SERVICE_TYPE

  /**
   * The service type handed to the task comes from the recommendation's resolve operation, not
   * from the serviceType field. The web view may be null here, while the recovery-codes variant
   * below requires one and takes no request id.
   */
  override fun get2FATask(
    recommendation: TwoFARecommendationModel,
    webView: WebViewWrapper?,
    resolveTrigger: ResolveTrigger,
    requestId: String
  ): ResolveTask =

      Facebook2FAResolveTask(
          appContext,
          recommendation,
          resolveTrigger,
          recommendation.resolveOperation.serviceType,
          webView,
          requestId)

  override fun get2FARecoveryCodesTask(
    recommendation: TwoFARecommendationModel,
    resolveTrigger: ResolveTrigger,
    requestId: String,
    webView: WebViewWrapper
  ): ResolveTask =
      Facebook2FARecoveryCodesTask(
          appContext,
          recommendation,
          resolveTrigger,
          recommendation.resolveOperation.serviceType,
          webView)

  override fun getArchiveTask(
    archivableRecommendationType: ArchivableRecommendationType,
    resolveTrigger: ResolveTrigger,
    correlationId: String,
    webView: WebViewWrapper,
    settings: ResolveSettings?
  ): ArchiveTask? {
    // The operation decides which task type is built; only READ_HAS_POST_TO_DELETE yields a task,
    // so any other operation returns null even when archiving is configured.
    val op = archivableRecommendationType.readOperation
    val archivePreferences = settings?.archivePreferences
    // The period in the passed settings wins; the stored value is only a fallback. Example:
    // settings null and a stored value present gives the stored period; a deletePeriod in the
    // settings gives that one.
    val period = archivePreferences?.deletePeriod ?: userDataManager.getServiceCallback(serviceType, null)

    // An empty storages list gives null from firstOrNull, so the stored operation list is then
    // tried as well. Both folder and period must end up non-null before a task can be created.
    val folder = archivePreferences?.storages?.firstOrNull() ?: userDataManager.getServiceOperations(serviceType)?.firstOrNull()
    if (folder != null && period != null) {
      return when (op) {
        FacebookOperation.READ_HAS_POST_TO_DELETE -> {
          FacebookPostArchiveTask(appContext,
              folder,
              period,
              archivableRecommendationType,
              resolveTrigger,
              serviceType,
              webView,
              correlationId)
        }
        else -> null
      }
    }
    // Archiving has not been set up, so no archive task can be created
    return null
  }

  /**
   * Content is always read from ArchiveStorage.PHONE, whatever folder the archive task was
   * configured with.
   */
  override suspend fun getArchivedContent(): List<ArchivedContent> =
      FacebookPostArchiveTask.getArchivedContent(appContext, ArchiveStorage.PHONE)

  override fun getResolveServiceOperationRequest(listener: ServiceEventListener, recommendation: RecommendationType, webView: WebViewWrapper): ServiceOperationRequest {
    // The hard cast throws ClassCastException if a recommendation from another service reaches
    // this provider.
    val operation = recommendation.resolveOperation as FacebookOperation

    // Accepts mostly by substring of the enum name, plus three exact matches; anything else throws
    // IllegalArgumentException. Example: READ_PROFILE matches none of the substrings and is
    // rejected, while READ_HAS_POST_TO_DELETE passes through its explicit equality check.
    require(operation.name.contains("UPDATE") ||
        operation.name.contains("DELETE") ||
        operation.name.contains("DISABLE") ||
        operation == FacebookOperation.READ_HAS_POST_TO_DELETE ||
        operation == FacebookOperation.READ_CONVERSATIONS ||
        operation == FacebookOperation.DELETE_CONVERSATIONS ||
        operation.name.contains("READ_LOGIN_2FA_CHECK") ||
        operation.name.contains("LOGIN_2FA") ||
        operation.name.contains("ENABLE_2FA") ||
        operation.name.contains("RECOVERY_CODES_REFRESH")) {
      "The Resolve Operation $operation must be an Update " +
          "or Delete operation"
    }

    // Each call makes a new correlation id, so resolving the same recommendation twice yields two
    // distinct requests.
    val requestId = UUID.randomUUID().toString()
    // The fixed keys go in first and the recommendation's settingParam entries are laid over them.
    // A settingParam holding "appIsBeta" or "devicePlatform" therefore replaces the default value.
    val params: MutableMap<String, Any?> = hashMapOf("appIsBeta" to false, "devicePlatform" to "android")
    recommendation.settingParam?.let {
      params.putAll(it)
    }

    // A response with no error counts as success, and anything else goes to
    // onRecommendationFailed. The lambda returns true in both cases.
    val callback: suspend (JSResponse) -> Boolean = { response ->
      when (val error = response.error) {
        null -> {
          // The safe cast only succeeds for an actual Array<String>. Any other value type, such as
          // a list, gives null, and the username write below is then skipped.
          val setting = recommendation.settingParam?.get("settings") as? Array<String>
          if (setting?.contains("relationshipStatusAdsTargeting") == true) {
            userDataManager.setServiceUsername(serviceType, "relationshipStatusAdsTargeting")
          }
          // A 2FA recommendation is reported as saved, with the response body and web view. The
          // last flag is true only when the operation is ENABLE_2FA; every other recommendation is
          // reported as resolved.
          if (recommendation is TwoFARecommendationModel) {
            listener.onRecommendationSaved(
                serviceType,
                recommendation,
                response.body,
                webView,
                operation == FacebookOperation.ENABLE_2FA)
          } else {
            listener.onRecommendationResolved(
                serviceType, recommendation)
          }
        }
        else -> listener.onRecommendationFailed(
            recommendation,
            serviceType,
            error)
      }
      true
    }
    // The map is cast to non-null values even though settingParam may add null entries; the
    // private builder below casts it again.
    return ServiceOperationRequest(recommendation.resolveOperation, requestId, params as Map<String, Any>, recommendation.settingName, callback)
  }

  /**
   * Facebook contributes no A/B-testing reads, so callers always get an empty list.
   */
  override fun getAllABTestingReadOperationRequests(recommendationActions: RecommendationActions): List<ServiceOperationRequest> = emptyList()

  override fun getAllArchiveServiceOperationRequests(listener: ServiceEventListener): List<ServiceOperationRequest> {
    // The list has a single operation, kept only when its stored result is exactly true; null or
    // false drops it. The result therefore holds zero or one request.
    val operations = listOf<ServiceOperation>(FacebookOperation.READ_HAS_POST_TO_DELETE)
        .filter { userDataManager.getOperationResult(it) == true }
    val serviceOperationRequestList: MutableList<ServiceOperationRequest> = ArrayList()
    for (op in operations) {
      val requestId = UUID.randomUUID().toString()
      // The when only maps READ_HAS_POST_TO_DELETE, which is the only operation that can pass the
      // filter above.
      val settingName: SettingName? = when (op) {
        FacebookOperation.READ_HAS_POST_TO_DELETE -> SettingName.FACEBOOK_ARCHIVING_POSTS
        else -> null
      }
      // A non-null setting name seeds the map with the current timestamp as beforeDate; otherwise
      // an empty map is used. The two fixed keys are then added in both cases.
      val params: HashMap<String, Any?> = settingName?.let { hashMapOf<String, Any?>("beforeDate" to FacebookPostArchiveTask.currentTimestamp()) } ?: HashMap()
      params["appIsBeta"] = false
      params["devicePlatform"] = "android"
      // The listener must also implement ServiceReadListener; if it does not, the cast throws
      // ClassCastException.
      val responseHandlerInstance = FacebookReadResponseHandler(operation = op as FacebookOperation,
          operationId = requestId,
          dependencies = this,
          client = listener as ServiceReadListener)
      val serviceOperationRequest = ServiceOperationRequest(
          operation = op,
          correlationId = requestId,
          params = params,
          settingName = settingName ?: getSetting(op),
          onResponse = responseHandlerInstance)
      serviceOperationRequestList.add(serviceOperationRequest)
    }
    return serviceOperationRequestList
  }

  override fun getReadServiceOperationRequest(
    data: List<ServiceOperationData>,
    listener: ServiceEventListener,
    webView: WebViewWrapper,
    type: AccountType
  ): List<ServiceOperationRequest> {
    // Each entry in data is handled on its own, so duplicate entries produce duplicate requests.
    // Operations without a branch below add nothing.
    val serviceOperationRequests = arrayListOf<ServiceOperationRequest>()

    for (serviceOperationListData in data) {
      val serviceOperation = serviceOperationListData.serviceOperation
      when {
        // Either operation triggers both reads, emails first. Example: data holding READ_PROFILE
        // and READ_EMAILS yields four requests, each with its own UUID. No params are passed, so
        // these requests carry null params.
        serviceOperation == FacebookOperation.READ_PROFILE || serviceOperation == FacebookOperation.READ_EMAILS -> {
          serviceOperationRequests.addAll(listOf(FacebookOperation.READ_EMAILS, FacebookOperation.READ_PROFILE).map { op ->
            val requestId = UUID.randomUUID().toString()
            // Inside run, this is the operation, so the handler's dependencies must name the
            // service explicitly as this@FacebookService.
            op.run {
              val setting = getSetting(this)
              ServiceOperationRequest(
                  operation = this,
                  correlationId = requestId,
                  settingName = setting,
                  onResponse = FacebookReadResponseHandler(
                      operation = this,
                      operationId = requestId,
                      dependencies = this@FacebookService,
                      client = listener as ServiceReadListener))
            }
          })
        }
        // Unlike the profile reads, this request carries the two fixed keys and takes its setting
        // name from OPERATION_SETTINGS.
        serviceOperation == FacebookOperation.READ_2FA_SETTING -> {
          val requestId = UUID.randomUUID().toString()
          val responseHandlerInstance = FacebookReadResponseHandler(operation = FacebookOperation.READ_2FA_SETTING,
              operationId = requestId,
              dependencies = this,
              client = listener as ServiceReadListener)
          val params = hashMapOf<String, Any?>("appIsBeta" to false,
              "devicePlatform" to "android")
          serviceOperationRequests.add(ServiceOperationRequest(
              operation = FacebookOperation.READ_2FA_SETTING,
              correlationId = requestId,
              params = params,
              settingName = getSetting(FacebookOperation.READ_2FA_SETTING),
              onResponse = responseHandlerInstance))
        }
        serviceOperation == FacebookOperation.GET_POST_LIST -> {
          // The caller's params are copied first and the fixed keys written after them. A
          // caller-supplied beforeDate or appIsBeta is therefore overwritten with the current
          // values.
          val params = hashMapOf<String, Any?>().apply {
            serviceOperationListData.params?.also { this.putAll(it) }
            this["appIsBeta"] = false
            this["devicePlatform"] = "android"
            this["beforeDate"] = FacebookPostArchiveTask.currentTimestamp()
          }
          val requestId = UUID.randomUUID().toString()
          val onResponse = FacebookReadResponseHandler(operation = serviceOperation as FacebookOperation,
              operationId = requestId,
              dependencies = this,
              client = listener as ServiceReadListener)

          serviceOperationRequests.add(ServiceOperationRequest(
              operation = serviceOperation,
              correlationId = requestId,
              params = params,
              settingName = SettingName.FACEBOOK_ARCHIVING_POSTS,
              onResponse = onResponse))
        }
        serviceOperation == FacebookOperation.READ_HAS_POST_TO_DELETE -> {
          // This is the reverse order of the branch above: fixed keys first, caller params last.
          // Here a caller's beforeDate or appIsBeta replaces the default.
          val params = hashMapOf<String, Any?>("beforeDate" to FacebookPostArchiveTask.currentTimestamp()).apply {
            this["appIsBeta"] = false
            this["devicePlatform"] = "android"
            serviceOperationListData.params?.also { this.putAll(it) }
          }
          val requestId = UUID.randomUUID().toString()
          val onResponse = FacebookReadResponseHandler(operation = serviceOperation as FacebookOperation,
              operationId = requestId,
              dependencies = this,
              client = listener as ServiceReadListener)
          serviceOperationRequests.add(ServiceOperationRequest(
              operation = serviceOperation,
              correlationId = requestId,
              params = params,
              settingName = SettingName.FACEBOOK_ARCHIVING_POSTS,
              onResponse = onResponse))
        }
        serviceOperation == FacebookOperation.READ_CONVERSATIONS -> {
          // The expiration date comes from the Messenger cutoff stored in userDataManager, and
          // caller params may override it. This branch adds neither appIsBeta nor devicePlatform.
          val params = hashMapOf<String, Any?>(
              "expirationDate" to FacebookMessengerResolveTask.MessengerRecommendationFactory.getCutoffDate(userDataManager)
          ).apply {
            this.putAll(serviceOperationListData.params ?: HashMap())
          }

          val requestId = UUID.randomUUID().toString()
          // Conversations get FacebookResponseHandler, which also receives the app context and
          // userDataManager, instead of the generic read handler.
          val onResponse = FacebookResponseHandler(appContext,
              serviceOperation,
              listener as ServiceReadListener,
              userDataManager, requestId)

          serviceOperationRequests.add(ServiceOperationRequest(
              operation = serviceOperation,
              correlationId = requestId,
              params = params,
              settingName = SettingName.FACEBOOK_CONVERSATIONS,
              onResponse = onResponse))
        }
        // The 2FA key read passes the web view to its handler and sends no params.
        serviceOperation == FacebookOperation.READ_2FA_KEY -> {
          val requestId = UUID.randomUUID().toString()
          val onResponse = TwoFAResponseHandler(
              serviceOperation,
              webView,
              this,
              listener as ServiceReadListener,
              requestId)
          serviceOperationRequests.add(ServiceOperationRequest(
              operation = serviceOperation,
              correlationId = requestId,
              settingName = SettingName.FACEBOOK_2FA,
              onResponse = onResponse))
        }
        // This is the same shape as the 2FA key read, but with TwoFAReadResponseHandler. The
        // recovery-codes check below also follows this pattern.
        serviceOperation == FacebookOperation.READ_LOGIN_2FA_CHECK -> {
          val requestId = UUID.randomUUID().toString()
          val onResponse = TwoFAReadResponseHandler(serviceOperation, webView, this, listener as ServiceReadListener, requestId)
          serviceOperationRequests.add(ServiceOperationRequest(
              operation = serviceOperation,
              correlationId = requestId,
              settingName = SettingName.FACEBOOK_2FA,
              onResponse = onResponse))
        }
        serviceOperation == FacebookOperation.READ_RECOVERY_CODES_LOGIN_CHECK -> {
          val requestId = UUID.randomUUID().toString()
          val onResponse = TwoFARecoveryResponseHandler(serviceOperation, webView, this, listener as ServiceReadListener, requestId)
          serviceOperationRequests.add(ServiceOperationRequest(
              operation = serviceOperation,
              correlationId = requestId,
              settingName = SettingName.FACEBOOK_2FA,
              onResponse = onResponse))
        }
        serviceOperation == FacebookOperation.LOGIN -> {
          val requestId = UUID.randomUUID().toString()

          // Credentials are assembled from the account, 2FA and user data stores for the requested
          // account type, and sent under the "credentials" key.
          val credentials = ServiceLogin.buildLoginParams(serviceType, serviceAccountManager, twoFAManager, userDataManager, type)
          val params = hashMapOf<String, Any?>(
              "appIsBeta" to false,
              "devicePlatform" to "android",
              "credentials" to credentials)
          // Login uses the NO_OPT setting rather than an OPERATION_SETTINGS lookup.
          val setting = SettingName.NO_OPT
          val onResponse = LoginResponseHandler(listener as ServiceReadListener, this, requestId)
          serviceOperationRequests.add(ServiceOperationRequest(
              operation = serviceOperation,
              correlationId = requestId,
              params = params,
              settingName = setting,
              onResponse = onResponse))
        }
      }
    }
    // The order of the result follows the order of data, with the two profile reads expanded in
    // place.
    return serviceOperationRequests
  }

  /**
   * These are the six keys of OPERATION_SETTINGS, in their declaration order, since mapOf keeps
   * insertion order.
   */
  override fun getAllAlertServiceOperations(): List<FacebookOperation> = OPERATION_SETTINGS.keys.toList()

  override fun getAllAlertServiceOperationRequests(listener: ServiceEventListener, type: AccountType): List<ServiceOperationRequest> {
    // These two are always polled; the other alert operations are kept only when their stored
    // result is exactly true.
    val loginOperations = listOf(FacebookOperation.READ_2FA_SETTING, FacebookOperation.READ_PROFILE)
    val operations: List<FacebookOperation> = getAllAlertServiceOperations().filter { op ->
      userDataManager.getOperationResult(op) == true || loginOperations.contains(op)
    }

    val operationRequests = mutableListOf<ServiceOperationRequest>()
    for (op in operations) {
      val requestId = UUID.randomUUID().toString()
      // Each when branch below assigns this val exactly once, which Kotlin's definite-assignment
      // check requires.
      val settingName: SettingName?
      val params: MutableMap<String, Any?> = when (op) {
        FacebookOperation.READ_HAS_POST_TO_DELETE -> {
          settingName = SettingName.FACEBOOK_ARCHIVING_POSTS
          hashMapOf("beforeDate" to FacebookPostArchiveTask.currentTimestamp())
        }
        FacebookOperation.READ_CONVERSATIONS -> {
          settingName = SettingName.FACEBOOK_CONVERSATIONS
          hashMapOf(
              "expirationDate" to FacebookMessengerResolveTask.MessengerRecommendationFactory.getCutoffDate(userDataManager)
          )
        }
        else -> {
          // A null here falls back to getSetting. Every operation in this loop is an
          // OPERATION_SETTINGS key, so the fallback always finds a name.
          settingName = null
          HashMap()
        }
      }
      // The fixed keys are added after the per-operation map, so every alert request carries them.
      params["appIsBeta"] = false
      params["devicePlatform"] = "android"
      val onResponse = FacebookReadResponseHandler(op, requestId, this, listener as ServiceReadListener)
      val serviceOperationRequest = ServiceOperationRequest(
          operation = op,
          correlationId = requestId,
          params = params,
          settingName = settingName ?: getSetting(op),
          onResponse = onResponse)
      operationRequests.add(serviceOperationRequest)
    }
    return operationRequests
  }


  /**
   * Requests are built in the order of recs. A recommendation failing the require check throws and
   * aborts the whole batch, so no partial list is returned.
   */
  override fun getResolveServiceOperationRequests(listener: ServiceEventListener, recs: List<RecommendationType>, webView: WebViewWrapper): List<ServiceOperationRequest> {
    val resolveServiceOperationRequests: MutableList<ServiceOperationRequest> = ArrayList()
    for (rec in recs) {
      resolveServiceOperationRequests.add(getResolveServiceOperationRequest(listener, rec, webView))
    }
    return resolveServiceOperationRequests
  }

  /**
   * Archivable types need a stored handle that reports isConfigured. Messenger types only need a
   * stored cutoff date, and all other types are never treated as set up.
   */
  override fun isArchivingSetup(recommendationType: RecommendationType): Boolean =
      if (recommendationType is ArchivableRecommendationType) {
        val serviceArchiveSetting = userDataManager.getServiceHandle(serviceType, null)
        serviceArchiveSetting != null && serviceArchiveSetting.isConfigured()
      } else if (recommendationType is MessengerRecommendationModel) {
        MessengerRecommendationFactory.hasCutoffDate(userDataManager)
      } else {
        false
      }

  /**
   * Returns 0 for operations not listed, including a readOperation that is not a
   * FacebookOperation, because the safe cast then gives null.
   */
  override fun getRecommendationDataCount(recommendationType: RecommendationType): Int {
    val operation = recommendationType.readOperation as? FacebookOperation
    return when (operation) {
      FacebookOperation.READ_SEARCH_ACTIVITY_LOGS, FacebookOperation.READ_ADVERTISERS_LIST -> {
        val data = recommendationType.data
        // The "count" in data is used whenever data exists; dataCount is read only when data
        // itself is null.
        data?.optInt("count") ?: recommendationType.dataCount
      }
      FacebookOperation.READ_HAS_POST_TO_DELETE -> {
        val data = recommendationType.data
        data?.optInt("count") ?: recommendationType.dataCount
      }
      FacebookOperation.READ_CONVERSATIONS -> {
        val data = recommendationType.data
        if (data != null) {
          // When data is present, its "count" entry is the result.
          data.optInt("count")
        } else {
          val optJSONArray = recommendationType.data?.optJSONArray("conversations")
          optJSONArray?.length() ?: recommendationType.dataCount
        }
      }
      FacebookOperation.DELETE_CONVERSATIONS -> {
        // The size of the conversationIDs array in settingParam wins. Example: three ids give 3
        // even if data holds a different count. After that come data's count and then dataCount.
        val conversationList = recommendationType.settingParam?.get("conversationIDs") as? JsonArray
        conversationList?.size() ?: recommendationType.data?.optInt("count") ?: recommendationType.dataCount
      }
      else -> 0
    }
  }

  /**
   * Archive and Messenger recommendations are rebuilt from their current data through their
   * factories, so counts and texts are recomputed. Any other type is returned unchanged.
   */
  override fun getUpdatedRecommendationType(recommendationType: RecommendationType, includeAll: Boolean): RecommendationType {
    return when (recommendationType) {
      is FacebookArchiveRecommendationModel -> {
        FacebookRecommendationFactory.createPostsArchiveRecommendation(appContext, userDataManager, recommendationType.data)
      }
      is MessengerRecommendationModel -> {
        MessengerRecommendationFactory.createRecommendation(
            recommendationType.id,
            recommendationType.data,
            userDataManager,
            appContext)
      }
      else -> return recommendationType
    }
  }

  /**
   * The settings button is shown for any selected service.
   */
  override fun shouldShowSettingsButton(selectedService: ServiceApp): Boolean = true

  override fun supportsArchival(): Boolean = true

  /**
   * The deleted count reuses getRecommendationDataCount, so it follows the same precedence rules,
   * including 0 for unlisted operations.
   */
  override fun saveDeletedDataCount(recommendationType: RecommendationType) {
    val deletedCount = getRecommendationDataCount(recommendationType)
    // When no account type is stored, the report is saved as PERSONAL.
    val accountType = userDataManager.getAccountType(ServiceType.FACEBOOK) ?: AccountType.PERSONAL
    reportRepository.saveRecommendationType(recommendationType, deletedCount, accountType)
  }

  override suspend fun upload(uri: Uri, archivedDirs: ArrayList<File>, context: Context): Boolean = exportableArchiveContent.upload(uri, archivedDirs, context)

  /**
   * Exports the directory under filesDir named by the Facebook service type.
   */
  override suspend fun exportArchivedContent(uri: Uri): Boolean {
    val archiveRoot = File(appContext.filesDir, ServiceType.FACEBOOK.type)
    // The directory is created when missing, so upload always receives a path that exists, even if
    // it is empty.
    if (!archiveRoot.exists()) {
      archiveRoot.mkdirs()
    }
    return upload(uri, arrayListOf(archiveRoot), appContext)
  }

  /**
   * The requests below name the fields by their role: the operation run, its correlation id and
   * the handler that receives the script's reply.
   */
  @Suppress("UNCHECKED_CAST")
  private fun ServiceOperationRequest(
    operation: ServiceOperation,
    correlationId: String,
    params: Map<String, Any?>? = null,
    settingName: SettingName?,
    onResponse: (JSResponse) -> Boolean
  ) = com.dorlalin.core.entity.javascript.ServiceOperationRequest(
      serviceOperation = operation,
      id = correlationId,
      params = params as Map<String, Any>?,
      settingName = settingName,
      callback = { onResponse(it) })

  /**
   * Returns null for any operation that is not a key of OPERATION_SETTINGS.
   */
  fun getSetting(serviceOperation: ServiceOperation) = OPERATION_SETTINGS[serviceOperation]

  companion object {
    /**
     * This map lists the alert operations and their default setting names. Its insertion order
     * sets the order of alert requests.
     */
    val OPERATION_SETTINGS = mapOf(
        FacebookOperation.READ_SEARCH_ACTIVITY_LOGS to SettingName.FACEBOOK_SEARCH_ACTIVITY,
        FacebookOperation.READ_ADVERTISERS_LIST to SettingName.FACEBOOK_ADVERTISERS_LIST,
        FacebookOperation.READ_HAS_POST_TO_DELETE to SettingName.FACEBOOK_ARCHIVING_POSTS,
        FacebookOperation.READ_PROFILE to SettingName.FACEBOOK_EMAIL_PROFILE,
        FacebookOperation.READ_2FA_SETTING to SettingName.FACEBOOK_2FA,
        FacebookOperation.READ_CONVERSATIONS to SettingName.FACEBOOK_CONVERSATIONS
    )
  }

  override fun getAllReadServiceOperationRequests(listener: ServiceEventListener, type: AccountType): List<ServiceOperationRequest> {
    // These reads are excluded from the full sweep; the 2FA and login checks among them are only
    // built on request in getReadServiceOperationRequest.
    val skipRead = setOf(
        FacebookOperation.READ_SEARCHED_FRIENDS,
        FacebookOperation.READ_SCANNED_FRIEND,
        FacebookOperation.READ_FRIENDS_FROM_MESSAGES,
        FacebookOperation.READ_FAMILY_MEMBERS,
        FacebookOperation.READ_LOGIN_2FA_CHECK,
        FacebookOperation.READ_2FA_KEY,
        FacebookOperation.READ_RECOVERY_CODES_LOGIN_CHECK)
    // Selection is by substring, so any enum name containing "READ" is included unless skipped.
    // The order follows the enum's declaration order.
    val ops = FacebookOperation.values().filter { it.name.contains("READ") && !skipRead.contains(it) }
    val serviceOperationRequestList: MutableList<ServiceOperationRequest> = ArrayList()
    for (op in ops) {
      val requestId = UUID.randomUUID().toString()
      val responseHandlerInstance = FacebookReadResponseHandler(op, requestId, this, listener as ServiceReadListener)
      // This is set only for the two operations that also need date parameters. Others fall back
      // to getSetting, which gives null for reads absent from OPERATION_SETTINGS.
      var settingName: SettingName? = null
      val params: MutableMap<String, Any?> = when (op) {
        FacebookOperation.READ_HAS_POST_TO_DELETE -> {
          settingName = SettingName.FACEBOOK_ARCHIVING_POSTS
          hashMapOf("beforeDate" to FacebookPostArchiveTask.currentTimestamp())
        }
        FacebookOperation.READ_CONVERSATIONS -> {
          settingName = SettingName.FACEBOOK_CONVERSATIONS
          hashMapOf(
              "expirationDate" to FacebookMessengerResolveTask.MessengerRecommendationFactory.getCutoffDate(userDataManager)
          )
        }
        else -> HashMap()
      }
      // The fixed keys are written after the per-operation map, so they are present on every
      // request in the sweep.
      params["appIsBeta"] = false
      params["devicePlatform"] = "android"
      val serviceOperationRequest = ServiceOperationRequest(op, requestId, params, settingName ?: getSetting(op), responseHandlerInstance)
      serviceOperationRequestList.add(serviceOperationRequest)
    }
    return serviceOperationRequestList
  }

  override fun getAllSettingsServiceOperationRequests(listener: ServiceEventListener): List<ServiceOperationRequest> {

    // The list holds one operation and, unlike the alert and archive batches, is not filtered by
    // stored results.
    val settings: List<FacebookOperation> = listOf(FacebookOperation.READ_OFF_FACEBOOK_ACTIVITY_SETTING)

    val serviceOperationRequestList: MutableList<ServiceOperationRequest> = ArrayList()
    for (op in settings) {
      val requestId = UUID.randomUUID().toString()
      val responseHandlerInstance = FacebookReadResponseHandler(op, requestId, this, listener as ServiceReadListener)
      val params = HashMap<String, Any?>()
      params["appIsBeta"] = false
      params["devicePlatform"] = "android"
      // READ_OFF_FACEBOOK_ACTIVITY_SETTING is not a key of OPERATION_SETTINGS, so the setting name
      // passed here is null.
      val serviceOperationRequest = ServiceOperationRequest(op, requestId, params, getSetting(op), responseHandlerInstance)
      serviceOperationRequestList.add(serviceOperationRequest)
    }
    return serviceOperationRequestList
  }
}
