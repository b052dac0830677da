/*
 * Bundles four callbacks in one class that casts its three captured values per method, so each
 * instance must be built with the values its caller's method expects. a() detaches the current
 * entry and unregisters it, b() stores a normalized angle on its target, onComplete() launches the
 * in-app review flow, and execute() defers to DefaultScheduler; only onComplete reads kind.
 */
package app.camera.surface

import android.graphics.RectF

import androidx.activity.s_2
import androidx.activity.t_2
import androidx.camera.core.impl.x0_2
import androidx.camera.core.impl.y_2
import androidx.camera.core.q_2
import androidx.fragment.app.FragmentActivity

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.dorlalin.ui.JumboRatingDialogFragment
import com.dorlalin.ui.weeklybriefing.RateJumboFragment

import app.camera.surface.b_2

import e0.f_2
import e0.i_2
import e0.j_2

import app.dispatch2.CallbackDispatcher
import app.dispatch2.VelreVanManualViewModel

import t.z0_2

/**
 * Shared callback holder for several captured values; [kind] selects which
 * behaviour [onComplete] runs.
 */
class PortraitNavBarInsets(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : q_2.e_2, j_2.a_2, SynchronizationGuard.CriticalSection<Any?>, OnCompleteListener<ReviewInfo> {

    override fun a() {
        val owner = first as i_2.a
        val current = second as f_2
        val camera = third as y_2
        val stateRef = owner.`this$0`.g
        // Clear the reference only while it still points at the current entry.
        var cleared = false
        // Retries while the reference still holds current; once another entry has replaced it, the
        // loop stops and leaves that entry alone.
        while (true) {
            if (stateRef.compareAndSet(current, null)) {
                cleared = true
                break
            }
            if (stateRef.get() !== current) {
                break
            }
        }
        // Only when this call cleared the reference does current move to IDLE.
        if (cleared) {
            current.a(i_2.g_2.IDLE)
        }
        // The future is cancelled and dropped even if the reference was not cleared.
        val future = current.e
        if (future != null) {
            future.cancel(false)
            current.e = null
        }
        val observable = camera.k()
        // Under observable.b's lock the wrapper is removed and its flag reset; an absent entry is
        // skipped, and the follow-up task is only queued, not run here.
        synchronized(observable.b) {
            val wrapper = observable.b.remove(current) as x0_2.a_2?
            if (wrapper != null) {
                wrapper.a.set(false)
                s_2.N0().execute(VelreVanManualViewModel(21, observable, wrapper))
            }
        }
    }

    override fun b(info: q_2.d) {
        val reference = first as z0_2
        val offset = info.b() - reference.a()
        second as b_2
        val bounds: RectF = v.l_2.a
        // Normalize to the range 0..359.
        val degrees = ((offset % 360) + 360) % 360
        val target = third as b_2
        t_2.h()
        // An unchanged angle leaves n untouched.
        if (target.n != degrees) {
            target.n = degrees
        }
    }

    /**
     * Kind 3 expects a JumboRatingDialogFragment as third, any other kind a RateJumboFragment.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        when (kind) {
            3 -> {
                val manager = first as ReviewManager
                val activity = second as FragmentActivity
                val fragment = third as JumboRatingDialogFragment
                if (task.isSuccessful) {
                    val flow = manager.launchReviewFlow(activity, task.result)
                    flow.addOnCompleteListener(CallbackDispatcher(fragment, 13))
                } else {
                    fragment.dismissListener?.onDismiss()
                    fragment.dismiss()
                }
            }
            else -> {
                val manager = first as ReviewManager
                val activity = second as FragmentActivity
                val fragment = third as RateJumboFragment
                // Here a failed request does nothing.
                if (task.isSuccessful) {
                    val flow = manager.launchReviewFlow(activity, task.result)
                    flow.addOnCompleteListener(CallbackDispatcher(fragment, 20))
                }
            }
        }
    }

    /**
     * Returns DefaultScheduler.b's result for the three captured values.
     */
    override fun execute(): Any? {
        return DefaultScheduler.b(first as DefaultScheduler, second as TransportContext, third as EventInternal)
    }
}
