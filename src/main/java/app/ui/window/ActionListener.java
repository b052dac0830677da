/*
 * Callback receiving an action id and the view it came from, returning a boolean.
 */
package app.ui.window;

import android.view.View;

public interface ActionListener {

    boolean onAction(int actionId, View view);

}
