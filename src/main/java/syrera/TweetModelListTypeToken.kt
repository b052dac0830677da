/*
 * Gson type token that captures TweetModel for reflective parsing.
 */
package syrera

import com.google.gson.reflect.TypeToken
import com.dorlalin.core.entity.vault.TweetModel

class TweetModelListTypeToken: TypeToken<TweetModel>()
