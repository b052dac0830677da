/*
 * Holds one archived tweet as a mutable data record whose fields follow the Twitter JSON keys, and
 * exposes derived display values for the archive interface it implements. When the retweeted flag
 * is set, the author, counts and text come from the embedded retweeted_status instead of the outer
 * record, so a retweet shows the original post's data. The media, quote and reply checks read only
 * the outer record's own fields.
 */
package com.dorlalin.core.entity.vault

import com.dorlalin.core.entity.user.ProfileDetails
import com.dorlalin.core.entity.vault.twitter.TwitterCoordinate
import com.dorlalin.core.entity.vault.twitter.TwitterEntities
import com.dorlalin.core.entity.vault.twitter.TwitterMedia
import com.dorlalin.core.entity.vault.twitter.TwitterPlace
import com.dorlalin.core.entity.vault.twitter.TwitterUser
import org.json.JSONObject

data class TweetModel(
	var created_at: String,
	var id: Long,
	var id_str: String,
	var full_text: String,
	var truncated: Boolean,
	var display_text_range: IntArray,
	var entities: TwitterEntities?,
	var extended_entities: TwitterEntities?,
	var source: String,
	var in_reply_to_status_id: Long?,
	var in_reply_to_status_id_str: String?,
	var in_reply_to_user_id: Long?,
	var in_reply_to_user_id_str: String?,
	var in_reply_to_screen_name: String?,
	var user: TwitterUser,
	var geo: TwitterCoordinate?,
	var coordinates: JSONObject?,
	var place: TwitterPlace?,
	var quoted_status_id: Long?,
	var quoted_status_id_str: String?,
	var is_quote_status: Boolean,
	var quoted_status: TweetModel?,
	var retweeted_status: TweetModel?,
	var quote_count: Integer?,
	var reply_count: Integer?,
	var retweet_count: Integer?,
	var favorite_count: Integer?,
	var favorited: Boolean,
	var retweeted: Boolean,
	var possibly_sensitive: Boolean?,
	var filter_level: String?,
	var lang: String?,
	var matching_rules: ArrayList<JSONObject>,
	var __timestamp__: Long,
	var file: String?,
	var profileDetails: ProfileDetails?,
) : ArchivedContent {
	
	fun getID(): Long {
		return id
	}
	
	val date: String get() {
		return created_at
	}
	
	// Removes every "_normal" from the profile image URL.
	val avatarUrl: String? get() {
		// Uses the retweeted author when retweeted is true; a null URL yields null, and a URL
		// ending "x_normal.jpg" becomes "x.jpg".
		return (if (retweeted) retweeted_status!!.user else user).profile_image_url_https?.let {
			it.replace("_normal", "")
		}
	}
	
	val commentCount: Integer? get() {
		return if (retweeted) retweeted_status!!.reply_count else reply_count
	}
	
	val handle: String? get() {
		return (if (retweeted) retweeted_status!!.user else user).screen_name
	}
	
	val likeCount: Integer? get() {
		return if (retweeted) retweeted_status!!.favorite_count else favorite_count
	}
	
	val media: Array<TwitterMedia> get() {
		// Reads only extended_entities, never entities; an absent or empty media array yields an
		// empty array.
		return if (containsMedia()) extended_entities!!.media!! else arrayOf()
	}
	
	val name: String? get() {
		return (if (retweeted) retweeted_status!!.user else user).name
	}
	
	val shareCount: Integer? get() {
		return if (retweeted) retweeted_status!!.retweet_count else retweet_count
	}
	
	// With a two-element display range only that part of the text is returned.
	val text: String get() {
		return if (retweeted && retweeted_status!= null) {
			// The end index is exclusive, so a range of [0, 5] on "hello world" returns "hello";
			// ranges of any other length return the whole full_text.
			if (retweeted_status!!.display_text_range.size != 2) retweeted_status!!.full_text
			else
				retweeted_status!!.full_text.substring(retweeted_status!!.display_text_range[0], retweeted_status!!.display_text_range[1])
		} else {
			if (display_text_range.size != 2) full_text
			else
				full_text.substring(display_text_range[0], display_text_range[1])
		}
	}
	
	fun containsMedia(): Boolean {
		return extended_entities != null && extended_entities!!.media != null && extended_entities!!.media!!.isNotEmpty()
	}
	
	val isQuoteTweet: Boolean get() {
		// Needs both the flag and the embedded quoted tweet, so a flagged tweet without
		// quoted_status is not treated as a quote.
		return is_quote_status && quoted_status != null
	}
	
	val isReplyTweet: Boolean get() {
		// A screen name that is empty or only whitespace counts as no reply.
		return in_reply_to_screen_name != null && !in_reply_to_screen_name!!.isBlank()
	}
}
