/*
 * Holds a WebView for callers; the root layout argument is not stored.
 */
package databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;

public final class MainBinding {
    public final WebView webView;

    public MainBinding(LinearLayout rootView, WebView webView) {
        this.webView = webView;
    }
}
