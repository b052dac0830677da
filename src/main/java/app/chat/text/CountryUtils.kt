/*
 * Holds a fixed table of countries and works out the device's country code from Android telephony
 * and locale data. The country list is built on first use, and a second lazy map indexes it by
 * both its two-letter and three-letter codes. That map lets `normalizeCountryCode` turn any known
 * code into its two-letter form and lets `getIsoThreeCode` go the other way. `detectCountryCode`
 * normalizes the network, SIM and locale codes, then picks one by a fixed priority.
 * `getIsoThreeCode` and `isCountrySupported` both run that detection afresh on every call, so
 * neither caches a result between calls.
 */
package app.chat.text

import android.content.Context
import android.telephony.TelephonyManager
import com.dorlalin.core.entity.location.CountryInfo
import java.util.Locale

/**
 * Singleton, so the country table and its index are built at most once per process, whichever
 * caller touches them first.
 */
object CountryUtils {
    /**
     * Built by `lazy`, which by default synchronizes the first access, so concurrent first callers
     * share one list instead of racing to build it.
     */
    val countries by lazy {
        // Each entry carries a display name, a two-letter code, a three-letter code and a dialing
        // prefix with its plus sign. Dialing prefixes repeat across entries (+1 for Canada, Puerto
        // Rico and the United States; +44 for Guernsey, Isle of Man, Jersey and the United
        // Kingdom), so a prefix alone cannot pick out one entry. The codes repeat as well: "Cote
        // d'Ivoire" and "Ivory Coast" both use CI/CIV, and "East Timor" and "Timor-Leste" both use
        // TL/TLS.
        listOf(
        CountryInfo("Afghanistan", "AF", "AFG", "+93"),
        CountryInfo("Aland Islands", "AX", "ALA", "+358"),
        CountryInfo("Albania", "AL", "ALB", "+355"),
        CountryInfo("Algeria", "DZ", "DZA", "+213"),
        CountryInfo("American Samoa", "AS", "ASM", "+1684"),
        CountryInfo("Andorra", "AD", "AND", "+376"),
        CountryInfo("Angola", "AO", "AGO", "+244"),
        CountryInfo("Anguilla", "AI", "AIA", "+1264"),
        CountryInfo("Antarctica", "AQ", "ATA", "+672"),
        CountryInfo("Antigua and Barbuda", "AG", "ATG", "+1268"),
        CountryInfo("Argentina", "AR", "ARG", "+54"),
        CountryInfo("Armenia", "AM", "ARM", "+374"),
        CountryInfo("Aruba", "AW", "ABW", "+297"),
        CountryInfo("Australia", "AU", "AUS", "+61"),
        CountryInfo("Austria", "AT", "AUT", "+43"),
        CountryInfo("Azerbaijan", "AZ", "AZE", "+994"),
        CountryInfo("Bahamas", "BS", "BHS", "+1242"),
        CountryInfo("Bahrain", "BH", "BHR", "+973"),
        CountryInfo("Bangladesh", "BD", "BGD", "+880"),
        CountryInfo("Barbados", "BB", "BRB", "+1246"),
        CountryInfo("Belarus", "BY", "BLR", "+375"),
        CountryInfo("Belgium", "BE", "BEL", "+32"),
        CountryInfo("Belize", "BZ", "BLZ", "+501"),
        CountryInfo("Benin", "BJ", "BEN", "+229"),
        CountryInfo("Bermuda", "BM", "BMU", "+1441"),
        CountryInfo("Bhutan", "BT", "BTN", "+975"),
        CountryInfo("Bolivia", "BO", "BOL", "+591"),
        CountryInfo("Bonaire", "BQ", "BES", "+5997"),
        CountryInfo("Bosnia and Herzegovina", "BA", "BIH", "+387"),
        CountryInfo("Botswana", "BW", "BWA", "+267"),
        CountryInfo("Bouvet Island", "BV", "BVT", "+47"),
        CountryInfo("Brazil", "BR", "BRA", "+55"),
        CountryInfo("British Indian Ocean Territory", "IO", "IOT", "+246"),
        CountryInfo("British Virgin Islands", "VG", "VGB", "+1284"),
        CountryInfo("Brunei", "BN", "BRN", "+673"),
        CountryInfo("Bulgaria", "BG", "BGR", "+359"),
        CountryInfo("Burkina Faso", "BF", "BFA", "+226"),
        CountryInfo("Burundi", "BI", "BDI", "+257"),
        CountryInfo("Cambodia", "KH", "KHM", "+855"),
        CountryInfo("Cameroon", "CM", "CMR", "+237"),
        CountryInfo("Canada", "CA", "CAN", "+1"),
        CountryInfo("Cape Verde", "CV", "CPV", "+238"),
        CountryInfo("Cayman Islands", "KY", "CYM", "+1345"),
        CountryInfo("Central African Republic", "CF", "CAF", "+236"),
        CountryInfo("Chad", "TD", "TCD", "+235"),
        CountryInfo("Chile", "CL", "CHL", "+56"),
        CountryInfo("China", "CN", "CHN", "+86"),
        CountryInfo("Christmas Island", "CX", "CXR", "+61"),
        CountryInfo("Cocos (Keeling) Islands", "CC", "CCK", "+61"),
        CountryInfo("Colombia", "CO", "COL", "+57"),
        CountryInfo("Comoros", "KM", "COM", "+269"),
        CountryInfo("Congo", "CD", "COD", "+243"),
        CountryInfo("Cook Islands", "CK", "COK", "+682"),
        CountryInfo("Costa Rica", "CR", "CRI", "+506"),
        CountryInfo("Cote d'Ivoire", "CI", "CIV", "+225"),
        CountryInfo("Croatia", "HR", "HRV", "+385"),
        CountryInfo("Cuba", "CU", "CUB", "+53"),
        CountryInfo("Curaçao", "CW", "CUW", "+5999"),
        CountryInfo("Cyprus", "CY", "CYP", "+357"),
        CountryInfo("Czech Republic", "CZ", "CZE", "+420"),
        CountryInfo("Denmark", "DK", "DNK", "+45"),
        CountryInfo("Djibouti", "DJ", "DJI", "+253"),
        CountryInfo("Dominica", "DM", "DMA", "+1767"),
        CountryInfo("Dominican Republic", "DO", "DOM", "+1849"),
        CountryInfo("East Timor", "TL", "TLS", "+670"),
        CountryInfo("Ecuador", "EC", "ECU", "+593"),
        CountryInfo("Egypt", "EG", "EGY", "+20"),
        CountryInfo("El Salvador", "SV", "SLV", "+503"),
        CountryInfo("Equatorial Guinea", "GQ", "GNQ", "+240"),
        CountryInfo("Eritrea", "ER", "ERI", "+291"),
        CountryInfo("Estonia", "EE", "EST", "+372"),
        CountryInfo("Ethiopia", "ET", "ETH", "+251"),
        CountryInfo("Falkland Islands", "FK", "FLK", "+500"),
        CountryInfo("Faroe Islands", "FO", "FRO", "+298"),
        CountryInfo("Fiji", "FJ", "FJI", "+679"),
        CountryInfo("Finland", "FI", "FIN", "+358"),
        CountryInfo("France", "FR", "FRA", "+33"),
        CountryInfo("French Guiana", "GF", "GUF", "+594"),
        CountryInfo("French Polynesia", "PF", "PYF", "+689"),
        CountryInfo("French Southern and Antarctic Lands", "TF", "ATF", "+33"),
        CountryInfo("Gabon", "GA", "GAB", "+241"),
        CountryInfo("Gambia", "GM", "GMB", "+220"),
        CountryInfo("Georgia", "GE", "GEO", "+995"),
        CountryInfo("Germany", "DE", "DEU", "+49"),
        CountryInfo("Ghana", "GH", "GHA", "+233"),
        CountryInfo("Gibraltar", "GI", "GIB", "+350"),
        CountryInfo("Greece", "GR", "GRC", "+30"),
        CountryInfo("Greenland", "GL", "GRL", "+299"),
        CountryInfo("Grenada", "GD", "GRD", "+1473"),
        CountryInfo("Guadeloupe", "GP", "GLP", "+590"),
        CountryInfo("Guam", "GU", "GUM", "+1671"),
        CountryInfo("Guatemala", "GT", "GTM", "+502"),
        CountryInfo("Guernsey", "GG", "GGY", "+44"),
        CountryInfo("Guinea", "GN", "GIN", "+224"),
        CountryInfo("Guinea-Bissau", "GW", "GNB", "+245"),
        CountryInfo("Guyana", "GY", "GUY", "+592"),
        CountryInfo("Haiti", "HT", "HTI", "+509"),
        CountryInfo("Heard Island and McDonald Islands", "HM", "HMD", "+672"),
        CountryInfo("Holy See (Vatican City State)", "VA", "VAT", "+379"),
        CountryInfo("Honduras", "HN", "HND", "+504"),
        CountryInfo("Hong Kong", "HK", "HKG", "+852"),
        CountryInfo("Hungary", "HU", "HUN", "+36"),
        CountryInfo("Iceland", "IS", "ISL", "+354"),
        CountryInfo("India", "IN", "IND", "+91"),
        CountryInfo("Indonesia", "ID", "IDN", "+62"),
        CountryInfo("Iran", "IR", "IRN", "+98"),
        CountryInfo("Iraq", "IQ", "IRQ", "+964"),
        CountryInfo("Ireland", "IE", "IRL", "+353"),
        CountryInfo("Isle of Man", "IM", "IMN", "+44"),
        CountryInfo("Israel", "IL", "ISR", "+972"),
        CountryInfo("Italy", "IT", "ITA", "+39"),
        CountryInfo("Ivory Coast", "CI", "CIV", "+225"),
        CountryInfo("Jamaica", "JM", "JAM", "+1876"),
        CountryInfo("Japan", "JP", "JPN", "+81"),
        CountryInfo("Jersey", "JE", "JEY", "+44"),
        CountryInfo("Jordan", "JO", "JOR", "+962"),
        CountryInfo("Kazakhstan", "KZ", "KAZ", "+7"),
        CountryInfo("Kenya", "KE", "KEN", "+254"),
        CountryInfo("Kiribati", "KI", "KIR", "+686"),
        CountryInfo("Kuwait", "KW", "KWT", "+965"),
        CountryInfo("Kyrgyzstan", "KG", "KGZ", "+996"),
        CountryInfo("Laos", "LA", "LAO", "+856"),
        CountryInfo("Latvia", "LV", "LVA", "+371"),
        CountryInfo("Lebanon", "LB", "LBN", "+961"),
        CountryInfo("Lesotho", "LS", "LSO", "+266"),
        CountryInfo("Liberia", "LR", "LBR", "+231"),
        CountryInfo("Libya", "LY", "LBY", "+218"),
        CountryInfo("Liechtenstein", "LI", "LIE", "+423"),
        CountryInfo("Lithuania", "LT", "LTU", "+370"),
        CountryInfo("Luxembourg", "LU", "LUX", "+352"),
        CountryInfo("Macau", "MO", "MAC", "+853"),
        CountryInfo("Macedonia", "MK", "MKD", "+389"),
        CountryInfo("Madagascar", "MG", "MDG", "+261"),
        CountryInfo("Malawi", "MW", "MWI", "+265"),
        CountryInfo("Malaysia", "MY", "MYS", "+60"),
        CountryInfo("Maldives", "MV", "MDV", "+960"),
        CountryInfo("Mali", "ML", "MLI", "+223"),
        CountryInfo("Malta", "MT", "MLT", "+356"),
        CountryInfo("Marshall Islands", "MH", "MHL", "+692"),
        CountryInfo("Martinique", "MQ", "MTQ", "+596"),
        CountryInfo("Mauritania", "MR", "MRT", "+222"),
        CountryInfo("Mauritius", "MU", "MUS", "+230"),
        CountryInfo("Mayotte", "YT", "MYT", "+262"),
        CountryInfo("Mexico", "MX", "MEX", "+52"),
        CountryInfo("Micronesia", "FM", "FSM", "+691"),
        CountryInfo("Moldova", "MD", "MDA", "+373"),
        CountryInfo("Monaco", "MC", "MCO", "+377"),
        CountryInfo("Mongolia", "MN", "MNG", "+976"),
        CountryInfo("Montenegro", "ME", "MNE", "+382"),
        CountryInfo("Montserrat", "MS", "MSR", "+1664"),
        CountryInfo("Morocco", "MA", "MAR", "+212"),
        CountryInfo("Mozambique", "MZ", "MOZ", "+258"),
        CountryInfo("Myanmar", "MM", "MMR", "+95"),
        CountryInfo("Namibia", "NA", "NAM", "+264"),
        CountryInfo("Nauru", "NR", "NRU", "+674"),
        CountryInfo("Nepal", "NP", "NPL", "+977"),
        CountryInfo("Netherlands", "NL", "NLD", "+31"),
        CountryInfo("Netherlands Antilles", "AN", "ANT", "+599"),
        CountryInfo("New Caledonia", "NC", "NCL", "+687"),
        CountryInfo("New Zealand", "NZ", "NZL", "+64"),
        CountryInfo("Nicaragua", "NI", "NIC", "+505"),
        CountryInfo("Niger", "NE", "NER", "+227"),
        CountryInfo("Nigeria", "NG", "NGA", "+234"),
        CountryInfo("Niue", "NU", "NIU", "+683"),
        CountryInfo("Norfolk Island", "NF", "NFK", "+672"),
        CountryInfo("North Korea", "KP", "PRK", "+850"),
        CountryInfo("Northern Mariana Islands", "MP", "MNP", "+1670"),
        CountryInfo("Norway", "NO", "NOR", "+47"),
        CountryInfo("Oman", "OM", "OMN", "+968"),
        CountryInfo("Pakistan", "PK", "PAK", "+92"),
        CountryInfo("Palau", "PW", "PLW", "+680"),
        CountryInfo("Palestine", "PS", "PSE", "+970"),
        CountryInfo("Panama", "PA", "PAN", "+507"),
        CountryInfo("Papua New Guinea", "PG", "PNG", "+675"),
        CountryInfo("Paraguay", "PY", "PRY", "+595"),
        CountryInfo("Peru", "PE", "PER", "+51"),
        CountryInfo("Philippines", "PH", "PHL", "+63"),
        CountryInfo("Pitcairn Islands", "PN", "PCN", "+64"),
        CountryInfo("Poland", "PL", "POL", "+48"),
        CountryInfo("Portugal", "PT", "PRT", "+351"),
        CountryInfo("Puerto Rico", "PR", "PRI", "+1"),
        CountryInfo("Qatar", "QA", "QAT", "+974"),
        CountryInfo("Republic of Kosovo", "XK", "KOS", "+383"),
        CountryInfo("Republic of the Congo", "CG", "COG", "+242"),
        CountryInfo("Romania", "RO", "ROU", "+40"),
        CountryInfo("Russia", "RU", "RUS", "+7"),
        CountryInfo("Rwanda", "RW", "RWA", "+250"),
        CountryInfo("Réunion", "RE", "REU", "+262"),
        CountryInfo("Saint Barthélemy", "BL", "BLM", "+590"),
        CountryInfo("Saint Helena", "SH", "SHN", "+290"),
        CountryInfo("Saint Kitts and Nevis", "KN", "KNA", "+1869"),
        CountryInfo("Saint Lucia", "LC", "LCA", "+1758"),
        CountryInfo("Saint Martin", "MF", "MAF", "+590"),
        CountryInfo("Saint Pierre and Miquelon", "PM", "SPM", "+508"),
        CountryInfo("Saint Vincent and the Grenadines", "VC", "VCT", "+1784"),
        CountryInfo("Samoa", "WS", "WSM", "+685"),
        CountryInfo("San Marino", "SM", "SMR", "+378"),
        CountryInfo("Saudi Arabia", "SA", "SAU", "+966"),
        CountryInfo("Senegal", "SN", "SEN", "+221"),
        CountryInfo("Serbia", "RS", "SRB", "+381"),
        CountryInfo("Seychelles", "SC", "SYC", "+248"),
        CountryInfo("Sierra Leone", "SL", "SLE", "+232"),
        CountryInfo("Singapore", "SG", "SGP", "+65"),
        CountryInfo("Sint Maarten", "SX", "SXM", "+1721"),
        CountryInfo("Slovakia", "SK", "SVK", "+421"),
        CountryInfo("Slovenia", "SI", "SVN", "+386"),
        CountryInfo("Solomon Islands", "SB", "SLB", "+677"),
        CountryInfo("Somalia", "SO", "SOM", "+252"),
        CountryInfo("South Africa", "ZA", "ZAF", "+27"),
        CountryInfo("South Georgia", "GS", "SGS", "+500"),
        CountryInfo("South Korea", "KR", "KOR", "+82"),
        CountryInfo("South Sudan", "SS", "SSD", "+211"),
        CountryInfo("Spain", "ES", "ESP", "+34"),
        CountryInfo("Sri Lanka", "LK", "LKA", "+94"),
        CountryInfo("Sudan", "SD", "SDN", "+249"),
        CountryInfo("Suriname", "SR", "SUR", "+597"),
        CountryInfo("Svalbard and Jan Mayen", "SJ", "SJM", "+4779"),
        CountryInfo("Swaziland", "SZ", "SWZ", "+268"),
        CountryInfo("Sweden", "SE", "SWE", "+46"),
        CountryInfo("Switzerland", "CH", "CHE", "+41"),
        CountryInfo("Syria", "SY", "SYR", "+963"),
        CountryInfo("São Tomé and Príncipe", "ST", "STP", "+239"),
        CountryInfo("Taiwan", "TW", "TWN", "+886"),
        CountryInfo("Tajikistan", "TJ", "TJK", "+992"),
        CountryInfo("Tanzania", "TZ", "TZA", "+255"),
        CountryInfo("Thailand", "TH", "THA", "+66"),
        CountryInfo("Timor-Leste", "TL", "TLS", "+670"),
        CountryInfo("Togo", "TG", "TGO", "+228"),
        CountryInfo("Tokelau", "TK", "TKL", "+690"),
        CountryInfo("Tonga", "TO", "TON", "+676"),
        CountryInfo("Trinidad and Tobago", "TT", "TTO", "+1868"),
        CountryInfo("Tunisia", "TN", "TUN", "+216"),
        CountryInfo("Turkey", "TR", "TUR", "+90"),
        CountryInfo("Turkmenistan", "TM", "TKM", "+993"),
        CountryInfo("Turks and Caicos Islands", "TC", "TCA", "+1649"),
        CountryInfo("Tuvalu", "TV", "TUV", "+688"),
        CountryInfo("US Virgin Islands", "VI", "VIR", "+1340"),
        CountryInfo("Uganda", "UG", "UGA", "+256"),
        CountryInfo("Ukraine", "UA", "UKR", "+380"),
        CountryInfo("United Arab Emirates", "AE", "ARE", "+971"),
        CountryInfo("United Kingdom", "GB", "GBR", "+44"),
        CountryInfo("United States", "US", "USA", "+1"),
        CountryInfo("United States Minor Outlying Islands", "UM", "UMI", "+1"),
        CountryInfo("Uruguay", "UY", "URY", "+598"),
        CountryInfo("Uzbekistan", "UZ", "UZB", "+998"),
        CountryInfo("Vanuatu", "VU", "VUT", "+678"),
        CountryInfo("Venezuela", "VE", "VEN", "+58"),
        CountryInfo("Vietnam", "VN", "VNM", "+84"),
        CountryInfo("Wallis and Futuna", "WF", "WLF", "+681"),
        CountryInfo("Western Sahara", "EH", "ESH", "+212"),
        CountryInfo("Yemen", "YE", "YEM", "+967"),
        CountryInfo("Zambia", "ZM", "ZMB", "+260"),
        CountryInfo("Zimbabwe", "ZW", "ZWE", "+263")
    )
    }

    // Each country is reachable by both its ISO2 and its ISO3 code
    private val countriesByCode by lazy {
        // Keys are nullable to match the `iso` and `isoThree` properties. Two-letter and
        // three-letter codes differ in length, so they never collide with each other in this map.
        val map = LinkedHashMap<String?, CountryInfo>()
        // Reading `countries` here forces the list to be built first, so the first lookup through
        // this map pays for both lazy values.
        for (info in countries) {
            // When two entries share a code, the later entry overwrites the earlier one. CI
            // therefore resolves to "Ivory Coast" and TL to "Timor-Leste". LinkedHashMap keeps the
            // key's original insertion position when a value is replaced.
            map[info.iso] = info
            map[info.isoThree] = info
        }
        // The map's final size is twice the number of distinct codes, because duplicate entries
        // add no new keys.
        map
    }

    /**
     * Stateless helpers. Every method reads the telephony service and locale again when called, so
     * its result follows SIM or network changes without needing any reset.
     */
    object CountryDetector {

        /**
         * Returns an upper-case two-letter code when the source code is in the table. An unknown
         * code passes through upper-cased, and the method returns an empty string when no source
         * yields anything.
         */
        fun detectCountryCode(context: Context): String {
            // The safe cast gives null when the service is unavailable. Every later
            // `telephonyManager?.` read then yields null. That makes `isCDMA` false and the
            // network and SIM codes empty, so the locale country decides the result.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val isCDMA = telephonyManager?.phoneType == TelephonyManager.PHONE_TYPE_CDMA
            // The network value comes from the currently registered network, while `simCountry`
            // comes from the inserted card. All three sources go through the same normalization,
            // so the equality checks below compare like with like, for example "us" against "USA"
            // becomes "US" against "US".
            val networkCountry = normalizeCountryCode(telephonyManager?.networkCountryIso)
            // Reads the first locale of the current configuration. Its country part can be empty
            // for a language-only locale, which would make the final fallback an empty string.
            val localeCountry = normalizeCountryCode(context.resources.configuration.locales[0].country)
            val simCountry = normalizeCountryCode(telephonyManager?.simCountryIso)

            // Choose best available country
            val detected = when {
                // Outside CDMA, a non-empty network code wins outright. For example, network "de"
                // with SIM "fr" gives "DE".
                !networkCountry.isBlank() && !isCDMA ->
                    networkCountry
                // On CDMA, the network code is used only when the SIM or locale agrees with it.
                // For example, network "US", SIM "CA" and locale "US" gives "US". The same case
                // with locale "GB" matches nothing here and falls through to the SIM branch,
                // giving "CA".
                isCDMA && !networkCountry.isBlank() && (networkCountry == simCountry || networkCountry == localeCountry) ->
                    networkCountry
                // The SIM code comes next, and the locale code is used only when the SIM code is
                // empty as well.
                !simCountry.isBlank() ->
                    simCountry
                else ->
                    localeCountry
            }

            // The value is not checked against the table, so codes not listed there, such as "ZZ",
            // reach callers unchanged.
            return detected
        }

        /**
         * Returns the table's three-letter code for the detected country. Otherwise it falls back
         * to the locale's own three-letter country.
         */
        fun getIsoThreeCode(context: Context): String {
            val isoTwo = detectCountryCode(context) // This returns isoTwo
            // A miss here happens for an empty or unlisted code. For a duplicated code it returns
            // the later entry, although both duplicates carry the same three-letter code.
            val country = CountryUtils.countriesByCode[isoTwo]
            // Java's `Locale.getISO3Country` returns an empty string for a locale without a
            // country and throws MissingResourceException when no three-letter code exists. Either
            // outcome can come out of this method.
            return country?.isoThree ?: context.resources.configuration.locales[0].isO3Country
        }

        /**
         * Accepts a two-letter or three-letter code in any letter case. The input is not trimmed,
         * so " us " misses the table and comes back as " US ".
         */
        fun normalizeCountryCode(iso: String?): String {
            // Both null and whitespace-only input collapse to "", which the `isBlank` checks in
            // `detectCountryCode` treat as having no source.
            if (iso == null || iso.isBlank()) return ""

            // Upper-casing uses `Locale.US` so that a device locale with special casing rules,
            // such as Turkish dotted and dotless i, cannot change the letters.
            val iso2 = iso.uppercase(Locale.US)

            // Map an ISO3 code to its ISO2 form
            val country = CountryUtils.countriesByCode[iso2]
            // A known code returns the entry's two-letter form: "deu" becomes "DEU", then "DE",
            // and "civ" becomes "CI". An unknown code returns upper-cased as it is, for example
            // "zz" becomes "ZZ".
            return country?.iso ?: iso2
        }

        /**
         * Compares the supported codes against a freshly detected code, so the answer can change
         * between calls as network or SIM state changes.
         */
        fun isCountrySupported(context: Context, supportedCountryCodes: List<String>): Boolean {
            val detectedCode = detectCountryCode(context)
            // An empty supported list always yields false and skips comparing codes.
            return if (supportedCountryCodes.isNotEmpty()) {
                // Entries are upper-cased but not converted from three letters to two, while the
                // detected code is in two-letter form for listed countries. "DEU" therefore does
                // not match "DE", but "de" does. An empty string in the list matches when
                // detection finds nothing, because both sides are "".
                supportedCountryCodes.any { it.uppercase(Locale.US) == detectedCode }
            } else {
                false
            }
        }
    }
}
