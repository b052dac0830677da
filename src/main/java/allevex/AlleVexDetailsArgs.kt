package allevex

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.allevex.WifiAccessPoint

/**
 * Arguments of alleVexDetailsFragment (app_graph): the access point to show, or null for the
 * connected one.
 */
data class AlleVexDetailsArgs(
    val wifiAccessPoint: WifiAccessPoint? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("wifiAccessPoint", wifiAccessPoint)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlleVexDetailsArgs {
            bundle.setClassLoader(AlleVexDetailsArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            return AlleVexDetailsArgs(wifiAccessPoint = bundle.getParcelable("wifiAccessPoint"))
        }
    }
}
