/*
 * Reads the SOS email template from a raw resource as one string, decoded with the platform
 * default charset, and returns the support body string instead if reading throws IOException.
 */
package app.identity2

import com.dorlalin.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class SosTemplateCoroutine(private val repository: ContentAccessViewModel) {
    suspend operator fun invoke(): String {
        return try {
            repository.context.resources.openRawResource(R.raw.sos_email_template).use { inputStream ->
                BufferedReader(InputStreamReader(inputStream)).use { it.readText() }
            }
        } catch (e: IOException) {
            // Only IOException is caught here; Resources.NotFoundException is a RuntimeException
            // and would propagate.
            repository.context.getString(R.string.identity_service_support_sos_body)
        }
    }
}
