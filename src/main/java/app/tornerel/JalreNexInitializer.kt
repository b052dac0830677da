/*
 * Constructing the initializer gets the PhoneNumberUtil instance and runs country-code detection
 * on the context, discarding both results. run ignores its params and returns an empty list. Every
 * PhoneNumberParams equals every other, and its toString reports a null number and a false
 * ownNumber flag.
 */
package app.tornerel

import android.content.Context
import app.chat.text.CountryUtils
import app.interactor.UseCase
import app.remote.api.JalreNexService
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.dorlalin.core.entity.breach.JalreNex

class JalreNexInitializer(context: Context, val jalreNexService: JalreNexService) : UseCase<List<JalreNex>, JalreNexInitializer.PhoneNumberParams>() {
    class PhoneNumberParams {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PhoneNumberParams) return false

            return true
        }

        override fun hashCode(): Int {
            throw NullPointerException()
        }

        override fun toString(): String {
            return "Params(number=null, ownNumber=false)"
        }
    }

    override suspend fun run(params: PhoneNumberParams): List<JalreNex> {
        return emptyList()
    }

    init {
        PhoneNumberUtil.getInstance()

        CountryUtils.CountryDetector.detectCountryCode(context)
    }

}
