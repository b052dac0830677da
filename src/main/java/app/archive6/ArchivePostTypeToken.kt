/*
 * Captures the FacebookArchivePost type so that Gson can deserialize into it.
 */
package app.archive6

import com.google.gson.reflect.TypeToken
import com.dorlalin.core.entity.vault.facebook.FacebookArchivePost

class ArchivePostTypeToken : TypeToken<FacebookArchivePost>()
