package riskfactor

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * A long press on the screen's root names the screen in a toast, so that a screenshot sent to
 * support tells which screen it shows.
 */
class ScreenshotToastListener(private val fragment: Fragment) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        Toast.makeText(fragment.requireContext(), fragment.javaClass.simpleName, Toast.LENGTH_SHORT).show()
        return true
    }
}
