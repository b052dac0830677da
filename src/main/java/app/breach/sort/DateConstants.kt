/*
 * Holds shared date values for sorting: a default count, a fixed cutoff instant, a timestamp
 * formatter factory and a check for placeholder text.
 */
package app.breach.sort

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

object DateConstants {
        const val defaultCount = 0

        /**
         * The string names no time zone, so it is read in the device's local zone.
         */
        val cutoffTimeMillis:Long = Date.parse("Mon, 01 Jun 2020 23:00:00")

        object DateHelper {
            @SuppressLint("SimpleDateFormat")
            fun createDateFormat(): SimpleDateFormat {
                return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            }

            fun isEmptyOrNullPlaceholder(string: String): Boolean {
                return string.isBlank() || string == "n/a" || string == "null"

            }
        }
}
