package activity.compat;

import android.os.Bundle;

import savedstate.SavedStateRegistry;

/** Brackets the one restore of the registry from the state that the activity was created with. */
public final class SavedStateController {
    private final SavedStateRegistry registry;
    private Bundle savedState;

    public SavedStateController(SavedStateRegistry registry, Bundle savedState) {
        this.registry = registry;
        this.savedState = savedState;
    }

    /**
     * Does something only when the activity was created with saved state. Each call before
     * complete() restores again.
     */
    public final void prepare() {
        if (savedState != null) {
            registry.performRestore(savedState);
        }
    }

    /**
     * After this, prepare() does nothing.
     */
    public final void complete() {
        savedState = null;
    }
}
