/*
 * Gives its owner one registry, created together with the controller.
 */
package savedstate;

public final class SavedStateRegistryController {
    public final SavedStateRegistry registry = new SavedStateRegistry();
}
