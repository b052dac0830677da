/*
 * Helpers for a tablet dialog and a blurred backdrop. showTabletDialog packs the start
 * destination, stack id and nav args into the dialog's arguments and shows it.
 * showBlurredBackground blurs a screen bitmap into an ImageView with Glide and hides the main
 * fragment container once the blur is drawn. captureFrame produces such a bitmap from a view's
 * drawing cache.
 */
package app.cards2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentContainerView
import app.transform.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.TabletDialogFragment
import com.dorlalin.ui.home.HomeV4Fragment
import com.bumptech.glide.request.RequestOptions
import app.chat.text.putEnum

fun HomeV4Fragment.showTabletDialog(startDestination: TabletStartDestination, navArgs: Parcelable? = null, navStackId: String? = null) {
    // Does nothing when the fragment is not attached to an activity.
    val activity = activity ?: return

    val dialog = TabletDialogFragment()

    val args = Bundle().apply {
        putEnum("start_destination", startDestination)
        putString("com.dorlalin.nav.stack_id", navStackId)
        putParcelable("nav_args", navArgs)
    }
    dialog.arguments = args

    // The destination's string form serves as the fragment tag.
    dialog.show(activity.supportFragmentManager, startDestination.toString())
}

fun showBlurredBackground(
    activity: Activity,
    bitmap: Bitmap?,
    blurImageView: ImageView,
    mainFragmentContainer: FragmentContainerView
) {
    // Without a bitmap there is nothing to blur, so the main content stays shown.
    if (bitmap == null)  {
        mainFragmentContainer.visibility = View.VISIBLE
    } else {
        blurImageView.visibility = View.VISIBLE

        Glide.with(activity)
            .load(bitmap)
            .apply(RequestOptions().transform(BlurTransformation(3)))
            .listener(object : RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true tells Glide this listener handled the result, so the drawable
                    // is set on the target by hand before the container is hidden.
                    target?.onResourceReady(resource, null)
                    mainFragmentContainer.visibility = View.GONE
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the plain content is restored and the empty blur view is hidden.
                    mainFragmentContainer.visibility = View.VISIBLE
                    blurImageView.visibility = View.GONE
                    return true
                }
            }).into(blurImageView)
    }
}

fun captureFrame(frame: FrameLayout): Bitmap? {
    val v = frame.rootView
    // The cache is only built while enabled. A copy is made because disabling the cache destroys
    // the view's own cache bitmap.
    v.isDrawingCacheEnabled = true
    val drawingCache = v.drawingCache ?: return null
    val b = Bitmap.createBitmap(drawingCache)
    v.isDrawingCacheEnabled = false
    return b
}
