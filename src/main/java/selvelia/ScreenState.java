/*
 * Contract supplying a layout id and restoring state from a Bundle.
 */
package selvelia;

import android.os.Bundle;

public interface ScreenState {
    int getLayoutId();
    void restoreState(Bundle state);
}
