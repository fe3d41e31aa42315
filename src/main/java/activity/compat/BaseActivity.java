/*
 * Base activity owning one saved-state registry: onCreate wraps it with the creation bundle and
 * notifies context listeners; onSaveInstanceState writes every provider's state out.
 */
package activity.compat;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import listener.OnContextAvailableListener;

import savedstate.SavedStateRegistryController;

public abstract class BaseActivity extends Activity {
    public final SavedStateRegistryController savedStateRegistryController = new SavedStateRegistryController();
    /**
     * Only onCreate notifies these.
     */
    private final List<OnContextAvailableListener> listeners = new ArrayList<>();
    private SavedStateController savedStateController;

    public final void addOnContextAvailableListener(OnContextAvailableListener listener) {
        listeners.add(listener);
    }

    // Null until onCreate.
    public final SavedStateController getSavedStateController() {
        return savedStateController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before listeners run so they can reach getSavedStateController; nothing is
        // restored until prepare is called.
        savedStateController = new SavedStateController(savedStateRegistryController.registry, savedInstanceState);
        for (OnContextAvailableListener listener : listeners) {
            listener.onContextAvailable();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After super, so the registry's nested bundle sits beside the framework's own entries.
        savedStateRegistryController.registry.performSave(outState);
    }
}
