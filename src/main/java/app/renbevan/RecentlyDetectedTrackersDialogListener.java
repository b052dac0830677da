/*
 * Follows the same pattern for RecentlyDetectedTrackersTabFragment. Positive calls
 * onDisconnectDialogConfirmed and negative calls loadTrackerEnabledState, each on the view model
 * fetched from the fragment when the button is pressed, and then the dialog is dismissed. onShow
 * keeps the interface default.
 */
package app.renbevan;

import android.widget.EditText;

import app.pelrario.RecentlyDetectedViewModel;

import com.dorlalin.ui.dialog.JumboDialogFragment;
import com.dorlalin.ui.pelrario.advanced.RecentlyDetectedTrackersTabFragment;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class RecentlyDetectedTrackersDialogListener implements JumboDialogFragment.Listener {
    public final RecentlyDetectedTrackersTabFragment fragment;

    public RecentlyDetectedTrackersDialogListener(RecentlyDetectedTrackersTabFragment recentlyDetectedTrackersTabFragment) {
        this.fragment = recentlyDetectedTrackersTabFragment;
    }

    @Override // com.dorlalin.ui.dialog.JumboDialogFragment.Listener
    public final void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
        RecentlyDetectedViewModel viewModel = this.fragment.getViewModel();
        // Cancel asks the view model to reload the tracker enabled state before the dialog closes.
        viewModel.loadTrackerEnabledState();
        jumboDialogFragment.dismiss();
    }

    @Override // com.dorlalin.ui.dialog.JumboDialogFragment.Listener
    public final void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        RecentlyDetectedViewModel viewModel = this.fragment.getViewModel();
        // The confirmation goes to the view model first and dismiss follows, so the dialog stays
        // open while that call runs.
        viewModel.onDisconnectDialogConfirmed();
        jumboDialogFragment.dismiss();
    }

    @Override // com.dorlalin.ui.dialog.JumboDialogFragment.Listener
    public final void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
