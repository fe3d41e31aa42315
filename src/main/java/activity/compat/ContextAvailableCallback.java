/*
 * Runs once the activity's context is available: it calls prepare on the activity's saved-state
 * controller, consumes the state restored under the "androidx:appcompat" key, then calls complete.
 */
package activity.compat;

import com.tordedor.tre.MainActivity;

import listener.OnContextAvailableListener;

public final class ContextAvailableCallback implements OnContextAvailableListener {
    public final MainActivity activity;

    public ContextAvailableCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {
        SavedStateController savedStateController = activity.getSavedStateController();
        savedStateController.prepare();
        activity.savedStateRegistryController.registry.consumeRestoredStateForKey("androidx:appcompat");
        savedStateController.complete();
    }
}
