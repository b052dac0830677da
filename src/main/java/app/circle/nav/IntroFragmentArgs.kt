package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dorlalin.circle.networking.entities.CircleType

/**
 * Arguments of the circle intro screen: which circle is being set up, FAMILY unless given.
 */
public data class IntroFragmentArgs(
  public val circleType: CircleType = CircleType.FAMILY
) : NavArgs {
  /** The bundle fromBundle reads (the tablet dialog opens the screen with it). */
  public fun toBundle(): Bundle = Bundle().apply { putSerializable("circleType", circleType) }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): IntroFragmentArgs {
      bundle.setClassLoader(IntroFragmentArgs::class.java.classLoader)
      @Suppress("DEPRECATION")
      val __circleType = bundle.getSerializable("circleType") as CircleType? ?: CircleType.FAMILY
      return IntroFragmentArgs(__circleType)
    }
  }
}
