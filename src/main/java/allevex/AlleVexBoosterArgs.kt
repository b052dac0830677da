package allevex

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.allevex.WifiAccessPoint

/**
 * Arguments of the Wi-Fi protection booster: the access point to judge (the connected one when
 * null) and the analytic source that opened it.
 */
data class AlleVexBoosterArgs(
    val wifiAccessPoint: WifiAccessPoint? = null,
    val source: String? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("wifiAccessPoint", wifiAccessPoint)
        putString("source", source)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlleVexBoosterArgs {
            bundle.setClassLoader(AlleVexBoosterArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            return AlleVexBoosterArgs(
                wifiAccessPoint = bundle.getParcelable("wifiAccessPoint"),
                source = bundle.getString("source"),
            )
        }
    }
}
