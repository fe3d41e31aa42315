/*
 * Supplies the state saved under the activity's "androidx:appcompat" key, and always returns an
 * empty bundle.
 */
package activity.compat;

import android.os.Bundle;

import com.tordedor.tre.MainActivity;

import java.util.Objects;

import savedstate.SavedStateProvider;

public final class SavedStateProviderImpl implements SavedStateProvider {
    public final MainActivity activity;

    public SavedStateProviderImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {
        Bundle savedState = new Bundle();
        // Only checks that the controller exists, throwing NullPointerException if it is null.
        Objects.requireNonNull(activity.getSavedStateController());
        return savedState;
    }
}
