/*
 * Builds the script operation requests for the data broker service: three broker reads and resolve
 * requests, while most other provider hooks return empty, null or false. Reads take their email
 * from the IXROLIX account name, looked up under the data brokers' account type, and the bulk path
 * checks ConsentStore features first. Each request gets a new UUID that also becomes the id of the
 * RecommendationModel its callback reports. Callbacks run as suspend functions on a JSResponse and
 * report to the listener, which the read paths cast to ServiceReadListener.
 */
package app.lannerel

import android.net.Uri
import app.injection.ConsentStore
import app.feature.Feature
import app.recommendation2.RecommendationActions
import app.resolution.ResolveSettings
import app.resolution.ResolveTask
import app.service.ServiceController
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.webview.WebViewWrapper
import archive.task.ArchiveTask
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.vault.ArchivedContent
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.core.entity.web.JSResponse
import org.json.JSONObject
import scripts.ServiceReadListener
import java.util.UUID

class ValleBexServiceAudit(

  private val userDataManager: ServiceController,
  private val flagger: ConsentStore

): ServiceOperationRequestProvider {

  companion object {

    /**
     * Maps each of the three read operations to the DATA_BROKERS setting, while the requests built
     * below carry SettingName.NO_OPT.
     */
    val operationSettings = mapOf(

      DataBrokerOperation.READ_SPOKEO to SettingName.DATA_BROKERS,
      DataBrokerOperation.READ_BEEN_VERIFIED to SettingName.DATA_BROKERS,
      DataBrokerOperation.READ_PEOPLE_FINDERS to SettingName.DATA_BROKERS
    )

    /**
     * The random id is both the request id and the recommendation id given to the callback, so a
     * reported result matches this request. The other two builders differ only in operation and
     * provider tag.
     */
    fun buildSpokeoRequest(listener: ServiceReadListener, params: Map<String, Any>?): ServiceOperationRequest {

      val operationId = UUID.randomUUID().toString()
      return ServiceOperationRequest(

        serviceOperation = DataBrokerOperation.READ_SPOKEO,
        id = operationId,
        params = params,
        settingName = SettingName.NO_OPT,
        callback = brokerReadCallback(listener, operationId, DataBrokerOperation.READ_SPOKEO, "spokeo")
      )
    }

    fun buildBeenVerifiedRequest(listener: ServiceReadListener, params: Map<String, Any>?): ServiceOperationRequest {

      val operationId = UUID.randomUUID().toString()
      return ServiceOperationRequest(

        serviceOperation = DataBrokerOperation.READ_BEEN_VERIFIED,
        id = operationId,
        params = params,
        settingName = SettingName.NO_OPT,
        callback = brokerReadCallback(listener, operationId, DataBrokerOperation.READ_BEEN_VERIFIED, "beenVerified")
      )
    }

    fun buildPeopleFindersRequest(listener: ServiceReadListener, params: Map<String, Any>?): ServiceOperationRequest {

      val operationId = UUID.randomUUID().toString()
      return ServiceOperationRequest(

        serviceOperation = DataBrokerOperation.READ_PEOPLE_FINDERS,
        id = operationId,
        params = params,
        settingName = SettingName.NO_OPT,
        callback = brokerReadCallback(listener, operationId, DataBrokerOperation.READ_PEOPLE_FINDERS, "peopleFinders")
      )
    }

    /**
     * Handles one broker read response. An error goes to onOperationFailed; anything else goes to
     * onRecommendationFailed with the response params tagged with the provider (a "provider" key
     * already there is replaced). Both paths return true.
     */
    private fun brokerReadCallback(listener: ServiceEventListener, recommendationId: String, operation: DataBrokerOperation, provider: String): suspend (JSResponse) -> Boolean = { response ->
      val error = response.error
      if (error == null) {
        // Missing or unparsable params fall back to an empty JSONObject, so the result still
        // carries the provider tag; for example a params string {"n":2} becomes an object holding
        // n=2 plus provider.
        val data = response.params?.let { runCatching { JSONObject(it) }.getOrNull() } ?: JSONObject()
        data.put("provider", provider)
        // The model has empty text and zero counts, and uses the same operation as read and
        // resolve operation; only the id and data change.
        listener.onRecommendationFailed(RecommendationModel(id = recommendationId, content = "", illustration = 0, buttonText = "", storyIdentifier = null, settingName = SettingName.NO_OPT, readOperation = operation, resolveOperation = operation, data = data, dataCount = 0), ServiceType.DATA_BROKERS, null)
      } else {
        // The error is reported with its operation, so the listener can tell which broker read
        // failed.
        listener.onOperationFailed(ServiceType.DATA_BROKERS, operation, error)
      }
      true
    }
  }

  private val serviceType = ServiceType.DATA_BROKERS

  /**
   * Settings, archival, alert and archive requests are not offered for this service; these hooks
   * return false or empty lists.
   */
  override fun shouldShowSettingsButton(settings: ServiceApp) = false

  override fun supportsArchival() = false

  override fun getAllSettingsServiceOperationRequests(listener: ServiceEventListener): List<ServiceOperationRequest> = emptyList()

  override fun getAllReadServiceOperationRequests(listener: ServiceEventListener, type: AccountType): List<ServiceOperationRequest> {

    val requests = mutableListOf<ServiceOperationRequest>()
    // The email comes from the IXROLIX account, using the data brokers' account type, or PERSONAL
    // when none is set.
    val email = userDataManager.getAccountName(ServiceType.IXROLIX, userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL)
    // Without an account name no reads are built and the list comes back empty.
    if (email != null) {

      // One map is shared by all requests built here, so a change made through one request shows
      // in the others. The listener must also be a ServiceReadListener, or the cast throws
      // ClassCastException.
      val params = mutableMapOf<String, Any>("email" to email)

      // Each broker read runs only if its feature is allowed
      if (flagger.isAllowed(Feature.DATA_BROKERS_SPOKEO)) requests += buildSpokeoRequest(listener as ServiceReadListener, params)
      if (flagger.isAllowed(Feature.DATA_BROKERS_BEEN_VERIFIED)) requests += buildBeenVerifiedRequest(listener as ServiceReadListener, params)
      if (flagger.isAllowed(Feature.DATA_BROKERS_PEOPLE_FINDERS)) requests += buildPeopleFindersRequest(listener as ServiceReadListener, params)
    }

    return requests
  }

  override fun getAllAlertServiceOperations(): List<ServiceOperation> = emptyList()

  override fun getAllAlertServiceOperationRequests(listener: ServiceEventListener, type: AccountType): List<ServiceOperationRequest> = emptyList()

  override fun getAllArchiveServiceOperationRequests(listener: ServiceEventListener): List<ServiceOperationRequest> = emptyList()

  /**
   * Builds reads only for the broker operations in ops, keeping their order, and skips any other
   * operation. Params given with an op are used as they are; when null, a map holding the email is
   * used, and they stay null if there is no email either. For example a READ_SPOKEO op with null
   * params plus one unrelated op, with an email present, gives a single request carrying the email
   * map.
   */
  override fun getReadServiceOperationRequest(ops: List<ServiceOperationData>, listener: ServiceEventListener, appWebView: WebViewWrapper, type: AccountType): List<ServiceOperationRequest> {

    val requests = mutableListOf<ServiceOperationRequest>()
    // Looked up once for all ops, even when every op brings its own params.
    val email = userDataManager.getAccountName(ServiceType.IXROLIX, userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL)

    ops.forEach { data ->

      var params = data.params as Map<String, Any>?

      when (data.serviceOperation) {

        DataBrokerOperation.READ_SPOKEO -> {

          params = params ?: email?.let { mutableMapOf<String, Any>("email" to it) }
          requests += buildSpokeoRequest(listener as ServiceReadListener, params)
        }

        DataBrokerOperation.READ_BEEN_VERIFIED -> {

          params = params ?: email?.let { mutableMapOf<String, Any>("email" to it) }
          requests += buildBeenVerifiedRequest(listener as ServiceReadListener, params)
        }

        DataBrokerOperation.READ_PEOPLE_FINDERS -> {

          params = params ?: email?.let { mutableMapOf<String, Any>("email" to it) }
          requests += buildPeopleFindersRequest(listener as ServiceReadListener, params)
        }

        else -> {}
      }
    }

    return requests
  }

  override fun getRecommendationDataCount(type: RecommendationType) = 0

  /**
   * Runs the type's resolve operation with its setting params. A response without error reports
   * the recommendation as dismissed; one with an error goes to onRecommendationDataSaved along
   * with that error. The callback always returns true.
   */
  override fun getResolveServiceOperationRequest(listener: ServiceEventListener, type: RecommendationType, appWebView: WebViewWrapper): ServiceOperationRequest = ServiceOperationRequest(

    serviceOperation = type.resolveOperation,
    id = UUID.randomUUID().toString(),
    params = type.settingParam,
    settingName = type.settingName,
    callback = { response ->

      when (val error = response.error) {

        null -> listener.onRecommendationDismissed(serviceType, type)
        else -> listener.onRecommendationDataSaved(type, serviceType, error)
      }

      true
    }
  )

  /**
   * One resolve request per type, in the same order, each with its own random id.
   */
  override fun getResolveServiceOperationRequests(listener: ServiceEventListener, types: List<RecommendationType>, appWebView: WebViewWrapper): List<ServiceOperationRequest> = types.map {

    getResolveServiceOperationRequest(listener, it, appWebView)
  }

  /**
   * Archive tasks, A/B test reads, publishing and 2FA tasks are not supported here, so these
   * return null, empty or false.
   */
  override fun getArchiveTask(type: ArchivableRecommendationType, trigger: ResolveTrigger, replacementText: String, contentView: WebViewWrapper, settings: ResolveSettings?): ArchiveTask? = null

  override suspend fun getArchivedContent(): List<ArchivedContent> = emptyList()

  override fun getAllABTestingReadOperationRequests(manager: RecommendationActions): List<ServiceOperationRequest> = emptyList()

  override fun getPublishPostOperationRequest(type: ServiceType, listener: ServiceEventListener, data: String): ServiceOperationRequest? = null

  /**
   * The type comes back unchanged whatever the result.
   */
  override fun getUpdatedRecommendationType(type: RecommendationType, result: Boolean) = type

  override fun get2FATask(type: TwoFARecommendationModel, webView: WebViewWrapper?, resolve: ResolveTrigger, activeAccount: String): ResolveTask? = null

  override fun get2FARecoveryCodesTask(type: TwoFARecommendationModel, resolve: ResolveTrigger, activeAccount: String, webView: WebViewWrapper): ResolveTask? = null

  override fun isArchivingSetup(type: RecommendationType) = false

  override suspend fun exportArchivedContent(exportLocation: Uri) = false

  override fun saveDeletedDataCount(type: RecommendationType) {}
}
