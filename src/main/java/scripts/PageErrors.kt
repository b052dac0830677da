@file:JvmName("PageErrors")

package scripts

import com.dorlalin.core.entity.web.WebPageResourceError
import com.dorlalin.core.service.ServiceType

/**
 * The analytics message for a resource of a service page that failed to load, e.g.
 * "facebook page error -2: net::ERR_NAME_NOT_RESOLVED (https://m.facebook.com/)".
 */
fun pageErrorMessage(url: String?, error: WebPageResourceError?, serviceType: ServiceType): String =
    "${serviceType.type} page error ${error?.code}: ${error?.description} ($url)"
