/*
 * Gives Gson the full CountActivityModel type so it can deserialize it.
 */
package service.google

import com.google.gson.reflect.TypeToken
import com.dorlalin.core.entity.auditresults.google.CountActivityModel

class CountActivityTypeToken : TypeToken<CountActivityModel>() {
}
