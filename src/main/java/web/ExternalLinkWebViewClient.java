/*
 * Decides where WebView navigations go: URLs starting with "http" load in place. Any other URL
 * goes to the system as a view intent, with a short toast if no app handles it.
 */
package web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tordedor.tre.MainActivity;

public final class ExternalLinkWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public ExternalLinkWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Web links stay in the WebView; any other scheme is handed to an external app
        if (url.startsWith("http") || url.startsWith("https")) {
            // Returning false lets the WebView load the page itself.
            return false;
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "Unable to open application.", Toast.LENGTH_SHORT).show();
            }
            // True is returned even when the launch failed, so the WebView never loads the non-web
            // URL.
            return true;
        }
    }
}
