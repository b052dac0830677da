/*
 * Bundles many unrelated callbacks into one class. Each instance stands for a single callback,
 * chosen by kind, and its methods cast target to the type that callback expects, so a target that
 * does not match its kind throws ClassCastException. Methods that several callbacks share branch
 * on kind, and any kind not named there falls to the final branch. Apart from the two constructor
 * values, the callbacks share no state, and no method depends on another having been called first.
 */
package app.dispatch2

import android.content.ClipData
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.dorlalin.R
import com.dorlalin.ui.JumboRatingDialogFragment
import com.dorlalin.ui.chat.ChatDetailsFragment
import com.dorlalin.ui.chat.DraftMessageFragment
import com.dorlalin.ui.scan.ScanFragment
import com.dorlalin.ui.pelrario.advanced.BlockTrackersSettingsFragment
import com.dorlalin.ui.weeklybriefing.RateJumboFragment
import app.arch.ValueFunction
import app.camera.CameraStateException
import app.camera.ProcessorPipeline
import app.cameraconfig.RequestOptionsConfig
import app.camerainterop.RequestOptionsControl
import app.chat.dialog.ToDraftMessage
import app.chat.usecase.PostMessageParams
import app.chat2.PostingMessagePvs
import app.chat.PostMessageContinuation
import app.functions.BinaryFunction
import app.inputcontent.CommitContentListener
import app.inputcontent.InputContent
import app.nav.navigate
import app.preview.TexturePreview
import app.ranges.Ranges
import app.scan.navigation.RecommendationResultListener
import app.themed.ThemedContext
import app.themed.ThemedMenuInflater
import app.transfer.DoubleOperator
import app.transfer.RangedTransfer
import java.util.Arrays
import java.util.Collections

// One class for many callbacks; kind selects which callback this instance stands for.
class CallbackDispatcher(val target: Any?, val kind: Int) :
    CallbackToFutureAdapter.Resolver<Any?>,
    ValueFunction<Any?, Any?>,
    DoubleOperator,
    CommitContentListener,
    androidx.fragment.app.d0_2,
    SynchronizationGuard.CriticalSection<Any?>,
    OnCompleteListener<Any?>,
    Toolbar.OnMenuItemClickListener,
    SearchView.l_2,
    TabLayoutMediator.TabConfigurationStrategy
{
    // CallbackToFutureAdapter calls this when the future is created, and the returned string is
    // used as the future's debug tag. Each branch either passes the completer k to code that
    // completes it later or fails it right away. Kind 3, and any other kind not listed, reaches
    // the texture-preview branch.
    override fun attachCompleter(k: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                val updater = target as SessionConfigUpdater
                // The completer goes to a runnable on the updater's executor, so the future is
                // still pending when this returns.
                updater.executor.execute(DispatchRunnable(0, updater, k))
                return "updateSessionConfigAsync"
            }
            1 -> {
                val task = target as CapturePipeline.AePreCaptureTask
                val control = task.cameraControl.preCaptureControl
                // An inactive precapture control fails the future at once with
                // CameraStateException, and no capture request is submitted.
                if (!control.isActive) {
                    k.setException(CameraStateException("Camera is not active."))
                } else {
                    val builder = androidx.camera.core.impl.e0_2.a_2()
                    builder.c = control.templateType
                    builder.e = true
                    val options = androidx.camera.core.impl.a1_2.D()
                    // The value 1 set under this key is the Camera2 constant
                    // CONTROL_AE_PRECAPTURE_TRIGGER_START.
                    val key: CaptureRequest.Key<Int> = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER
                    options.G(RequestOptionsConfig.optionKey(key), 1)
                    builder.c(RequestOptionsConfig(androidx.camera.core.impl.e1_2.C(options)))
                    // PreCaptureCallback holds k, so the future is completed from the capture
                    // callback rather than here.
                    builder.b(PreCaptureCallback(k))
                    control.requestSubmitter.submitCaptureRequests(Collections.singletonList(builder.d()))
                }
                // This flag is set in both branches, including the one where the future has
                // already failed.
                task.state.preCaptureTriggered = true
                return "AePreCapture"
            }
            2 -> {
                (target as CapturePipeline.TorchTask).cameraControl.torchControl.enableTorch(k, true)
                return "TorchOn"
            }
            4 -> {
                val control = target as RequestOptionsControl
                // Like kind 0, the work is handed to the control's executor together with the
                // completer.
                control.executor.execute(androidx.appcompat.app.w_2(7, control, k))
                return "clearCaptureRequestOptions"
            }
            5 -> {
                val pipeline = target as ProcessorPipeline
                // The completer is stored while holding pipeline.lock. Returning from inside the
                // synchronized block still releases the lock.
                synchronized(pipeline.lock) {
                    pipeline.closeCompleter = k
                    return "CaptureProcessorPipeline-close"
                }
            }
            6 -> {
                val surface = target as androidx.camera.core.impl.i0_2
                // The completer is stored while holding the monitor of surface.a.
                synchronized(surface.a) {
                    surface.d_3 = k
                }
                // Putting the surface's string form in the tag keeps the futures of different
                // surfaces apart.
                return "DeferrableSurface-termination($surface)"
            }
            else -> {
                (target as TexturePreview).nextFrameCompleter.set(k)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    // Builds a ProcessorSession from the capture session's surfaces, notifies the callback and
    // marks the session started. It then replays any session config and capture config that were
    // held back. It always returns null.
    override fun apply(o: Any?): Any? {
        val session = target as ProcessingSession
        val processor = session.processor
        androidx.activity.s_2.Q(
            session.state == ProcessingSession.State.SESSION_INITIALIZED,
            "Invalid state state:" + session.state
        )
        val surfaces = session.captureSession.getSurfaces()
        val processorSurfaces = ArrayList<androidx.camera.core.impl.m1_2>()
        for (surface in surfaces) {
            androidx.activity.s_2.Q(
                surface is androidx.camera.core.impl.m1_2,
                "Surface must be SessionProcessorSurface"
            )
            // The cast throws ClassCastException for any surface that is not an m1_2.
            processorSurfaces.add(surface as androidx.camera.core.impl.m1_2)
        }
        session.processorSession = ProcessorSession(processor, processorSurfaces)
        session.callback.onStarted()
        // The state is advanced before the pending configs are replayed, so the replay happens
        // with the session already marked as started.
        session.state = ProcessingSession.State.ON_CAPTURE_SESSION_STARTED
        val sessionConfig = session.pendingSessionConfig
        // The pending session config is applied but not cleared. The pending capture config below
        // is cleared before it is issued, so it is sent only once.
        if (sessionConfig != null) {
            session.setSessionConfig(sessionConfig)
        }
        if (session.pendingCaptureConfig != null) {
            val captureConfigs = Arrays.asList(session.pendingCaptureConfig)
            session.pendingCaptureConfig = null
            session.issueCaptureRequests(captureConfigs)
        }
        return null
    }

    // The input is first passed through Ranges.clamp with the model's minValue and maxValue, and
    // only that result reaches the model's transfer function.
    override fun transform(d: Double): Double {
        val model = target as RangedTransfer
        val clamped = Ranges.clamp(d, model.minValue, model.maxValue)
        return model.transfer.transform(clamped)
    }

    // Forwards the two arguments in reverse order, the string first and the bundle second.
    override fun c(bundle: Bundle, s: String) {
        (target as BinaryFunction).invoke(s, bundle)
    }

    // Turns IME-committed content into a ClipData payload for the target view. It returns false
    // when the permission request fails, and otherwise reports whether the final insert call
    // returned null.
    override fun onCommitContent(k: InputContent, i: Int, extras: Bundle?): Boolean {
        val view = target as View
        val sdk = Build.VERSION.SDK_INT
        var contentExtras = extras
        // Bit 1 of i is the read-URI-permission grant flag. For example, i = 1 on API 30 requests
        // permission first, while i = 0 skips that step.
        if (sdk >= 25 && (i and 1) != 0) {
            try {
                k.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                // When the permission request fails, the content is rejected without building any
                // payload.
                return false
            }
            val info = k.impl.getInputContentInfo() as InputContentInfo
            // The extras are copied, or created when null, so the caller's Bundle is never
            // modified when the content info is added.
            contentExtras = if (contentExtras == null) Bundle() else Bundle(contentExtras)
            contentExtras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val description = k.impl.getDescription()
        val impl = k.impl
        val data = ClipData(description, ClipData.Item(impl.getContentUri()))
        // The builder class depends on whether the device runs API 31 or later. Both builders
        // receive the same clip and the value 2.
        val builder: androidx.core.view.f_2.b_2 = if (sdk >= 31) {
            androidx.core.view.f_2.a_2(data, 2)
        } else {
            androidx.core.view.f_2.c_2(data, 2)
        }
        builder.a(impl.getLinkUri())
        builder.setExtras(contentExtras)
        // This returns true only when the call returns null.
        return androidx.core.view.i0_2.i(view, builder.build()) == null
    }

    // Both branches record that the review flow completed without inspecting the task's result, so
    // they run the same way on success and on failure.
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            13 -> {
                val fragment = target as JumboRatingDialogFragment
                fragment.userDataManager.onReviewFlowCompleted()
                // The optional dismiss listener is notified before the dialog is dismissed.
                fragment.dismissListener?.onDismiss()
                fragment.dismiss()
            }
            else -> {
                val fragment = target as RateJumboFragment
                fragment.userDataManager.onReviewFlowCompleted()
                fragment.close()
            }
        }
    }

    // Labels each tab with the title at its position. For example, with 2 titles and i = 2, the
    // index error is rethrown with the message "only has 2 tabs ... tab #2".
    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val adapter = target as BlockTrackersSettingsFragment.TabPagerAdapter
        val tabTitles = adapter.tabTitles
        val title = try {
            tabTitles[i]
        } catch (e: ArrayIndexOutOfBoundsException) {
            throw RuntimeException("Error! The Tracking Report only has ${tabTitles.size} tabs! You tried to get the title for tab #$i!")
        }
        tab.text = title
    }

    // Returns true for items this handler consumes and false otherwise. Kind 14 serves the chat
    // details screen, kind 15 the draft screen, and every other kind the scan screen.
    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        14 -> {
            val fragment = target as ChatDetailsFragment
            if (item.itemId == R.id.reply_item) {
                val chatId = fragment.args.chatId
                fragment.navigate(ToDraftMessage(chatId, null, false, null))
                true
            } else {
                false
            }
        }
        15 -> {
            val fragment = target as DraftMessageFragment
            // A disabled send item is not handled. An enabled item returns true even when
            // messageText is null and nothing is posted.
            if (item.itemId == R.id.send_item && item.isEnabled) {
                fragment.messageText?.toString()?.let { text ->
                    val viewModel = fragment.viewModel
                    // The view model is moved into the posting state before the post work is
                    // launched.
                    viewModel.updateState(PostingMessagePvs(0))
                    // The cast throws when the draft arguments hold no String chat id.
                    val chatId = viewModel.draftMessageArgs.chatId as String
                    val recipientIds = viewModel.draftMessageArgs.recipientIds
                    val params = PostMessageParams(text, chatId, recipientIds)
                    androidx.activity.s_2.L0(
                        androidx.constraintlayout.widget.i_2.e0(viewModel), null, null,
                        PostMessageContinuation(viewModel, params, null), 3
                    )
                }
                true
            } else {
                false
            }
        }
        else -> {
            val fragment = target as ScanFragment
            when (item.itemId) {
                R.id.action_close -> {
                    fragment.viewModel.closeScan(true, true)
                    true
                }
                R.id.action_overflow -> {
                    val context = fragment.requireContext()
                    // The popup and its menu are built with a themed context, so they take the
                    // popup theme instead of the fragment's own.
                    val themedContext = ThemedContext(context, R.style.CheckupToolbarTheme_PopUp)
                    // This throws NullPointerException if the fragment's binding has already been
                    // cleared.
                    val binding = fragment.binding!!
                    val anchor = (binding.frame as FrameLayout).findViewById<View>(R.id.action_overflow)
                    val popup = androidx.appcompat.widget.j1_2(themedContext, anchor)
                    ThemedMenuInflater(themedContext).inflate(R.menu.checkup_spinner_menu_items, popup.a)
                    popup.c = RecommendationResultListener(fragment)
                    // Shows the popup; fails when no anchor view is set
                    val helper = popup.b
                    var shown = false
                    // shown becomes true when helper.b() returns true, or when helper.f is
                    // non-null and helper.d is called. Otherwise the code below throws.
                    if (!helper.b()) {
                        if (helper.f != null) {
                            helper.d(0, 0, false, false)
                            shown = true
                        }
                    } else {
                        shown = true
                    }
                    if (!shown) {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                    true
                }
                else -> false
            }
        }
    }

    // Delegates directly to WorkInitializer.a with the target, without checking kind.
    override fun execute(): Any? = WorkInitializer.a(target as WorkInitializer)
}
