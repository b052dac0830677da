/*
 * Top-level helpers for views, text and system queries. The fade helpers build on
 * ViewPropertyAnimator and use this package's listeners to restore alpha and visibility. The
 * string checks build on one another: isValidName relies on isAlphabetic, and getEmailDomain
 * relies on isEmail. Most plain functions have a @JvmName extension twin that only forwards, so
 * Java and Kotlin callers reach the same logic.
 */
package app.chat.text

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.EditText
import androidx.core.util.PatternsCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import presenter.ObjectPresenterAdapter
import java.util.Locale
import java.util.regex.Pattern

/**
 * Matches a single ASCII digit; the Regex is built on first use.
 */
val digitPattern: Regex by lazy { Regex("[0-9]") }

/**
 * Matches a single character that is not an ASCII digit; the Regex is built on first use.
 */
val nonDigitPattern: Regex by lazy { Regex("[^0-9]") }

/**
 * Animates from the bar's current progress to the target over the platform's short animation time,
 * calling the listener with every frame's value.
 */
fun ContentLoadingProgressBar.animateProgressTo(targetProgress: Int, listener: ((Int) -> Unit)?) {
    val animator = ValueAnimator.ofInt(progress, targetProgress)
    animator.duration = this.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    animator.addUpdateListener { progress = it.animatedValue as Int; listener?.invoke(progress) }
    animator.start()
}

/**
 * Shows the view and fades it from fully transparent to opaque; alpha is set to 0 first so the
 * fade always starts from transparent.
 */
fun View.fadeIn(): ViewPropertyAnimator {
    this.visibility = View.VISIBLE
    this.alpha = 0.0f
    // AlphaRestoreListener brings alpha back to 1 if the fade is cancelled.
    return this.animate().alpha(1.0f).setDuration(this.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()).setListener(AlphaRestoreListener(null, this))
}

@JvmName("fadeInView")
fun fadeIn(view: View): ViewPropertyAnimator = view.fadeIn()

/**
 * The listener is passed false, so at the end or on cancel the view becomes GONE and alpha returns
 * to 1 for the next show.
 */
fun View.fadeOut(value: Int = 0): ViewPropertyAnimator {
    this.alpha = 1.0f
    return this.animate().alpha(0.0f).setDuration(this.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()).setListener(VisibilityAnimatorListener(null, this, false))
}

/**
 * Hides the IME through the window's insets controller; if no view has focus, nothing is done.
 */
fun hideKeyboard(fragmentActivity: FragmentActivity) {
    val currentFocus = fragmentActivity.getCurrentFocus()
    if (currentFocus != null) {
        val window = fragmentActivity.getWindow()
        val controller = WindowInsetsControllerCompat(window, currentFocus)
        controller.hide(WindowInsetsCompat.Type.ime())
    }
}

@JvmName("hideKeyboardExt")
fun FragmentActivity.hideKeyboard() = hideKeyboard(this)

fun isAlphabetic(name: String?): Boolean {
    // Only ASCII letters pass, e.g. "Ana" is true, while "Mary Ann" and "José" are false; null and
    // blank input is false.
    return name != null && name.isNotBlank() && Pattern.compile("[a-zA-Z]+").matcher(name).matches()
}

@JvmName("isAlphabeticExt")
fun String?.isAlphabetic(): Boolean = isAlphabetic(this)

/**
 * A one-second fade with acceleration; at the end the view is GONE and alpha stays 0, so the
 * caller must reset alpha before showing the view again.
 */
fun View.fadeOutThen(endAction: (() -> Unit)?) {
    this.animate().alpha(0.0f).setDuration(1000).setInterpolator(AccelerateInterpolator()).setListener(EndActionListener(this, endAction)).start()
}

fun String.getEmailDomain(): String? {
    return if (!isEmail(this)) {
        null
    } else {
        val index = this.indexOf('@')
        val localPart = if (index != -1) this.substring(index + 1) else null
        localPart
    }
}

/**
 * Returns null when there is no adapter or when the adapter is of another type.
 */
fun RecyclerView.getObjectAdapter(): ObjectPresenterAdapter? {
    return this.adapter as? ObjectPresenterAdapter
}

/**
 * Uses the system display density, not a context's, and truncates, e.g. 3 dp at density 2.75 is
 * 8.25 and gives 8.
 */
fun dpToPx(dp: Int): Int {
    val scaledDensity = dp * Resources.getSystem().displayMetrics.density
    return scaledDensity.toInt()
}

@JvmName("dpToPxExt")
fun Int.dpToPx(): Int = dpToPx(this)

fun isServiceRunning(context: Context): Boolean {
    // Every running service is requested; the result is true only if one has exactly the fixed
    // class name checked below.
    val runningServices = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Integer.MAX_VALUE)
    return if (runningServices.isEmpty()) {
        false
    } else {
        val iterator = runningServices.iterator()
        var found = false
        while (iterator.hasNext()) {
            if (iterator.next().service.className == "com.dorlalin.trackerblockerservice.JumboBlockTrackersService") {
                found = true
                break
            }
        }
        found
    }
}

/**
 * Null is matched as an empty string against the platform email pattern.
 */
fun isEmail(email: String?): Boolean {
    return PatternsCompat.EMAIL_ADDRESS.matcher(email ?: "").matches()
}

@JvmName("isEmailExt")
fun String?.isEmail(): Boolean = isEmail(this)

/**
 * Accepts 3 to 40 characters, all ASCII letters, e.g. "Jo" fails on length and a 41-letter name
 * fails too.
 */
fun isValidName(s: String?): Boolean {
    val length = s?.length ?: 0
    return 3 <= length && length < 41 && isAlphabetic(s)
}

@JvmName("isValidNameExt")
fun String?.isValidName(): Boolean = isValidName(this)

/**
 * Uses only the first, highest-priority locale of the configuration.
 */
fun getLocale(configuration: Configuration): Locale {
    return configuration.locales[0]
}

fun Configuration.locale(): Locale = getLocale(this)

@JvmName("getLocaleExt")
fun Configuration.getLocale(): Locale = getLocale(this)

/**
 * Returns the watcher so the caller can remove it later with removeTextChangedListener.
 */
fun EditText.bindTextChanges(callback: (String?) -> Unit): TextWatcherCallback {
    val watcherCallback = TextWatcherCallback(callback)
    this.addTextChangedListener(watcherCallback)
    return watcherCallback
}

/**
 * Stores the ordinal, or -1 for null, so the reader must map -1 back to null.
 */
fun <T : Enum<T>> Bundle.putEnum(key: String, enum: T?) {
    this.putInt(key, enum?.ordinal ?: -1)
}

/**
 * API 33 and higher take ResolveInfoFlags, while older releases take the int flags directly.
 */
fun PackageManager.queryActivities(intent: Intent, flags: Int): List<ResolveInfo> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
    } else {
        this.queryIntentActivities(intent, flags)
    }
}

fun MenuItem.setMenuItemTextColor(color: Int) {
    val spannable = SpannableString(this.title)
    // The span covers the whole title, so every character gets the color.
    spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, 0)
    this.title = spannable
}
