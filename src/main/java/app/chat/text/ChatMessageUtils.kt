/*
 * Splits a chat message body into typed blocks and builds conversations from message lists.
 * blockRegex finds deeplink, image and video markers (bracket form or HTML tags), and
 * splitMessageBlocks cuts the body into those markers plus the plain text between them. Each piece
 * becomes a DeepLinkBlock, ImageBlock, VideoBlock or AttributedTextBlock, using private helpers
 * that pull a URI out of the piece. buildConversation sorts messages by createdAt and takes the
 * title from the first message after sorting. cleanEmailBody trims a raw email to its body element
 * and strips unsubscribe markup and style elements.
 */
package app.chat.text

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.Html
import app.deeplink.DeepLinkType
import com.dorlalin.R
import com.dorlalin.core.entity.chat.AttributedTextBlock
import com.dorlalin.core.entity.chat.ChatConversation
import com.dorlalin.core.entity.chat.ChatMessage
import com.dorlalin.core.entity.chat.DeepLinkBlock
import com.dorlalin.core.entity.chat.ImageBlock
import com.dorlalin.core.entity.chat.MessageBlock
import com.dorlalin.core.entity.chat.VideoBlock
import java.util.UUID

object ChatMessageUtils {
    /**
     * Matches are lazy, so each one stops at the first closing bracket, "/>" or "</video>" after
     * its opening.
     */
    private val blockRegex = Regex("(\\[deeplink:(.*?)]|\\[image:(.*?)]|\\[video:(.*?)]|<img(.*?)/>|<video(.*?)/>|<video(.*?)</video>)")
    private val styleRegex = Regex("(<style(.*?)</style>|<style(.*?)/> )", RegexOption.DOT_MATCHES_ALL)
    /**
     * The order of the entries matters: parseSrcUri takes the first entry that appears anywhere
     * after src, not the closest end.
     */
    private val uriTerminators = arrayOf("\" ", "' ", "\"/>", "'/>", "\">", "'>")

    object MessageParser {
        fun splitMessageBlocks(htmlBody: String, isEmailMode: Boolean): ArrayList<MessageBlock> {
            val result = ArrayList<MessageBlock>()
            val rawBlocks = ArrayList<String>()
            var lastIndex = 0

            // Example: "hi[image:a]yo" yields the pieces "hi", "[image:a]" and "yo". Text between
            // two matches is kept, so no characters are lost.
            blockRegex.findAll(htmlBody).map { it.range }.forEach { range ->
                if (lastIndex != range.first) {
                    rawBlocks.add(htmlBody.substring(lastIndex, range.first))
                }
                // range.last is inclusive, so adding 1 gives the exclusive end used by substring.
                lastIndex = range.last + 1
                rawBlocks.add(htmlBody.substring(range.first, lastIndex))
            }

            // Keeps any text after the last match. With no matches, the whole body becomes one
            // piece.
            if (lastIndex != htmlBody.length) {
                rawBlocks.add(htmlBody.substring(lastIndex, htmlBody.length))
            }

            for (html in rawBlocks) {
                result.add(
                    when {
                        html.startsWith("[deeplink:") -> DeepLinkBlock(
                            value = html,
                            link = html.extractBracketContent(),
                            labelRes = DeepLinkType.fromLink(html)?.labelResId
                        )

                        html.startsWith("[image:") -> {
                            // continue skips the whole piece, so a marker whose URI fails to parse
                            // adds no block.
                            val imageUri = html.parseUriFromTag() ?: continue
                            ImageBlock(value = html, uri = imageUri)
                        }

                        html.startsWith("<img") -> {
                            val imageUri = html.parseSrcUri() ?: continue
                            ImageBlock(value = html, uri = imageUri)
                        }

                        html.startsWith("[video:") -> {
                            val imageUri = html.parseUriFromTag() ?: continue
                            VideoBlock(value = html, uri = imageUri)
                        }

                        html.startsWith("<video") -> {
                            val videoUri = html.parseSrcUri() ?: continue
                            VideoBlock(value = html, uri = videoUri)
                        }

                        else -> AttributedTextBlock(
                            value = html,
                            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY),
                            isHtml = isEmailMode,
                        )
                    },
                )
            }

            return result
        }

        // Two UUIDs lowercased, with dashes removed, give 64 hex characters, and the first 40 are
        // kept.
        @SuppressLint("DefaultLocale")
        fun generateId(): String =
            (UUID.randomUUID().toString().lowercase() + UUID.randomUUID().toString().lowercase())
                .replace("-", "")
                .substring(0, 40)

        fun buildConversation(
            conversationId: String,
            messages: List<ChatMessage>?,
            sortReverse: Boolean,
            context: Context,
        ): ChatConversation? {
            // Returns null for a null or empty list, so callers never get a conversation without
            // messages.
            if (messages.isNullOrEmpty()) return null
            val msgs = if (sortReverse) {
                // Swapping lhs and rhs sorts newest first.
                messages.sortedWith { lhs, rhs -> compareValues(rhs.createdAt, lhs.createdAt) }
            } else {
                messages.sortedWith { lhs, rhs -> compareValues(lhs.createdAt, rhs.createdAt) }
            }
            val firstMessage = msgs.firstOrNull()
            return ChatConversation(
                id = conversationId,
                messages = msgs,
                title = when {
                    // A blank or null subject on the first sorted message falls back to a string
                    // resource.
                    firstMessage?.subject.isNullOrBlank() -> context.getString(R.string.jumbo_team)
                    else -> firstMessage?.subject
                },
            )
        }

        private fun String.parseUriFromTag(): Uri? = try { Uri.parse(extractBracketContent()) } catch (e: Exception) { null }

        // Offset 5 below is the length of both src=" and src='.
        private fun String.parseSrcUri(): Uri? {
            var srcIndex = indexOf("src=\"")
            if (srcIndex == -1) {
                srcIndex = indexOf("src='")
            }
            if (srcIndex == -1) return null

            var endIndex = -1
            for (terminator in uriTerminators) {
                endIndex = indexOf(terminator, srcIndex + 5)
                if (endIndex != -1) break
            }
            // Without a terminator, such as a src value at the very end of the string, no URI is
            // returned.
            if (endIndex == -1) return null

            return try {
                Uri.parse(substring(srcIndex + 5, endIndex))
            } catch (e: Exception) {
                null
            }
        }

        // Takes the text from the first colon to the last bracket, so "[image:abc]" gives "abc".
        // If either is missing, the string is returned unchanged.
        private fun String.extractBracketContent(): String {
            val start = indexOf(":")
            val end = lastIndexOf("]")
            return if (start != -1 && end != -1) this.substring(start + 1, end) else this
        }

        fun cleanEmailBody(rawBody: String): String {
            val bodyStartIndex = rawBody.indexOf("<body")
            // The body element is cut out only when "<body" appears after index 0 and "</body>"
            // exists. Otherwise the raw text goes on to the next steps as is.
            var result = if (bodyStartIndex > 0) {
                val bodyEndIndex = rawBody.lastIndexOf("</body>")
                if (bodyEndIndex != -1) {
                    val endIndex = bodyEndIndex + "</body>".length
                    rawBody.substring(bodyStartIndex, endIndex).trim()
                } else {
                    rawBody
                }
            } else {
                rawBody
            }

            val unsubscribePatterns = arrayOf(
                "\n" +
                    "    <div><br/></div>\n" +
                    "        <p>\n" +
                    "          <a class=\"untracked\" href=\"https://links.customer.io/unsubscribe\">Unsubscribe</a>\n" +
                    "        </p>\n" +
                    "    ",
                "\n" +
                    "        <p>\n" +
                    "          <a class=\"untracked\" href=\"https://links.customer.io/unsubscribe\">Unsubscribe</a>\n" +
                    "        </p>\n" +
                    "    ",
                "<a class=\"untracked\" href=\"https://links.customer.io/unsubscribe\">Unsubscribe</a>",
            )

            // The longer patterns are removed first, so their surrounding whitespace goes before
            // the bare link is removed.
            unsubscribePatterns.forEach { pattern ->
                result = result.replace(pattern, "")
            }

            // styleRegex uses DOT_MATCHES_ALL, so style elements that span several lines are
            // removed too.
            result = result.replace(styleRegex, "")

            return result
        }
    }
}
