/*
 * Reacts to the disconnect dialog of AllTrackersTabFragment. Confirming calls
 * onDisconnectConfirmed on the fragment's view model, cancelling calls onLoadTrackerEnabledState,
 * and both then close the dialog. The view model is fetched from the fragment at click time, not
 * kept in a field.
 */
package app.renbevan;

import android.widget.EditText;

import app.pelrario.AllTrackersViewModel;

import com.dorlalin.ui.dialog.JumboDialogFragment;
import com.dorlalin.ui.pelrario.advanced.AllTrackersTabFragment;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class AllTrackersDialogListener implements JumboDialogFragment.Listener {
    public final AllTrackersTabFragment fragment;

    public AllTrackersDialogListener(AllTrackersTabFragment allTrackersTabFragment) {
        this.fragment = allTrackersTabFragment;
    }

    @Override // com.dorlalin.ui.dialog.JumboDialogFragment.Listener
    public final void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
        AllTrackersViewModel viewModel = this.fragment.getViewModel();
        // Called before dismiss, so the view model is told of the cancel while the dialog is still
        // open.
        viewModel.onLoadTrackerEnabledState();
        jumboDialogFragment.dismiss();
    }

    @Override // com.dorlalin.ui.dialog.JumboDialogFragment.Listener
    public final void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        AllTrackersViewModel viewModel = this.fragment.getViewModel();
        viewModel.onDisconnectConfirmed();
        jumboDialogFragment.dismiss();
    }

    @Override // com.dorlalin.ui.dialog.JumboDialogFragment.Listener
    public final void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
