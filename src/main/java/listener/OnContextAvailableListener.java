/*
 * Callback BaseActivity runs in onCreate, before the framework's onCreate.
 */
package listener;

public interface OnContextAvailableListener {
    void onContextAvailable();
}
