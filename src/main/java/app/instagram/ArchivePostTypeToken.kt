/*
 * Gson TypeToken that carries the InstagramArchivePost type for deserialization.
 */
package app.instagram

import com.google.gson.reflect.TypeToken
import com.dorlalin.core.entity.vault.instagram.InstagramArchivePost

class ArchivePostTypeToken : TypeToken<InstagramArchivePost>()
