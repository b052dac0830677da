/*
 * Partial state that holds a selected tab index and is compared, hashed and printed by that index
 * alone.
 */
package app.state;

import app.pvs.PartialViewState;

public final class SelectedTabState extends BlockTrackersSettingsPartialState {
    public final int selectedTabIndex;

    public SelectedTabState(int i) {
        this.selectedTabIndex = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two states are equal exactly when their indices match, for example index 2 with index 2.
        return (obj instanceof SelectedTabState) && this.selectedTabIndex == ((SelectedTabState) obj).selectedTabIndex;
    }

    @Override
    public int hashCode() {
        // The hash is the index itself, so index 3 hashes to 3 and equal states hash alike.
        return this.selectedTabIndex;
    }

    @Override
    public String toString() {
        // The printed label is SelectedTabIndexPVS, not the class name.
        StringBuilder stringBuilder = new StringBuilder("SelectedTabIndexPVS(selectedTabIndex=");
        stringBuilder.append(this.selectedTabIndex);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
