/*
 * Gathers provider state by key into one nested bundle on save; after performRestore, each key's
 * restored bundle can be taken once.
 */
package savedstate;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class SavedStateRegistry {
    private static final String KEY = "savedstate.SavedStateRegistry";
    private final Map<String, SavedStateProvider> providers = new HashMap<>();
    private Bundle restoredState;

    public final void registerSavedStateProvider(String key, SavedStateProvider provider) {
        // A repeated key replaces the earlier provider.
        providers.put(key, provider);
    }

    // Each restored entry is handed out once; later calls for the same key give null.
    public final Bundle consumeRestoredStateForKey(String key) {
        if (restoredState == null) {
            return null;
        }
        Bundle state = restoredState.getBundle(key);
        // Removing the entry is what makes a second call return null.
        restoredState.remove(key);
        return state;
    }

    public final void performRestore(Bundle savedState) {
        // If the saved state lacks this registry's bundle, restoredState becomes null and every
        // consume returns null.
        restoredState = savedState.getBundle(KEY);
    }

    public final void performSave(Bundle outState) {
        Bundle state = new Bundle();
        for (Map.Entry<String, SavedStateProvider> entry : providers.entrySet()) {
            state.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        outState.putBundle(KEY, state);
    }
}
