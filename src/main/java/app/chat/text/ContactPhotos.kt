/*
 * Supplies a drawable for a contact photo from a URI string. A contactImageJumbo URI gets a
 * generated square with its contactName query parameter drawn in the middle. Any other URI is
 * queried through the content resolver, and the photo blob in its first row is decoded.
 */
package app.chat.text

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.ContactsContract
import android.util.TypedValue
import com.dorlalin.R

object ContactPhotos {

    /**
     * A null string, a missing row or a null blob give null, but a jumbo URI without contactName
     * throws from the !! below.
     */
    fun loadContactPhoto(context: Context, uriString: String?): BitmapDrawable? {
        if (uriString == null) return null
        val uri = Uri.parse(uriString)

        if (uri.getScheme() == "contactImageJumbo") {
            val contactName = uri.getQueryParameter("contactName")!!

            val textColor = context.getColor(R.color.interface_foreground)
            val backgroundColor = context.getColor(R.color.secondary_text)
            // This is 40dp in pixels for this display, for example 80px at density 2. It is
            // truncated to an Int for the bitmap but kept as a float for the rectangle.
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, context.resources.displayMetrics)

            // Create a new bitmap
            val bitmap = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)

            // Paint for drawing text
            val textPaint = Paint().apply {
                color = backgroundColor
                style = Paint.Style.FILL
                textSize = context.resources.getDimensionPixelSize(R.dimen.contact_photo_text_size).toFloat()
                isAntiAlias = true
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                textAlign = Paint.Align.CENTER
            }

            // Paint for background
            val backgroundPaint = Paint().apply {
                color = textColor
                style = Paint.Style.FILL
                isAntiAlias = true
            }

            // Create a canvas to draw on the bitmap
            val canvas = Canvas(bitmap)

            val rect = RectF(0f, 0f, size, size)

            canvas.drawRect(rect, backgroundPaint)

            // Calculate the position to draw the text
            val x = canvas.width / 2f
            // Centres the text vertically. Ascent is negative, so with ascent -30 and descent 8
            // the half-sum is -11 and the baseline sits 11px below the middle.
            val y = canvas.height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2)

            canvas.drawText(contactName, x, y, textPaint)

            return try {
                BitmapDrawable(context.resources, bitmap)
            } catch (e: Exception) {
                System.err.println("error creating contact photo. ${e.message}")
                return null
            }
        }
        else {
            // Read the photo blob from the contact's data row
            context.contentResolver.query(uri, arrayOf(ContactsContract.CommonDataKinds.Photo.PHOTO), null, null, null).use { cursor ->
                if (cursor?.moveToFirst() == true) {
                    val data = if (cursor.isNull(0)) null else cursor.getBlob(0)
                    return data?.let { try { BitmapDrawable(context.resources, BitmapFactory.decodeByteArray(it, 0, it.size)) } catch (e: Exception) { System.err.println("error getting contact photo. ${e.message}"); null } }
                }
            }
        }

        // This is reached when the cursor is null or empty, and use has already closed the cursor.
        return null
    }

}
