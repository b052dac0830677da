/*
 * Names the data broker script operations, each using ServiceType.DATA_BROKERS unless given
 * another.
 */
package app.lannerel

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

/** Represents data broker operations. */
enum class DataBrokerOperation(

  override val type: String,
  override val serviceType: ServiceType = ServiceType.DATA_BROKERS

): ServiceOperation {

  // Read ops
  READ_SPOKEO("valleBexReadSpokeoProfileData"),
  READ_BEEN_VERIFIED("valleBexReadBeenVerifiedData"),
  READ_PEOPLE_FINDERS("valleBexReadPeopleFindersData"),

  NO_OPT("noOpt");

  /**
   * Enum constants are single shared instances, so a map set here is seen by every user of that
   * constant.
   */
  override var settingsParam: Map<String, Any> = HashMap()
}
