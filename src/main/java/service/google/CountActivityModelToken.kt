/*
 * Gives Gson the full generic type of CountActivityModel so that JSON can be deserialized into it.
 */
package service.google

import com.google.gson.reflect.TypeToken
import com.dorlalin.core.entity.auditresults.google.CountActivityModel

class CountActivityModelToken : TypeToken<CountActivityModel>()
