/*
 * Gson type token for deserializing one InstagramArchivePost by reflection.
 */
package app.instagram

import com.google.gson.reflect.TypeToken
import com.dorlalin.core.entity.vault.instagram.InstagramArchivePost

class ArchivePostEntryTypeToken : TypeToken<InstagramArchivePost>()
