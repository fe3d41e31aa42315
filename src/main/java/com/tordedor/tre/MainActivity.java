/*
 * Main screen that shows a single WebView pointed at a campaign URL. The constructor registers a
 * saved-state provider and a context-available callback under the same key. onCreate then inflates
 * the layout, binds the WebView and enables JavaScript and DOM storage. It also installs a client
 * that sends non-web links to other apps.
 */
package com.tordedor.tre;

import databinding.MainBinding;

import activity.compat.BaseActivity;
import activity.compat.ContextAvailableCallback;
import activity.compat.SavedStateProviderImpl;

import web.ExternalLinkWebViewClient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

public final class MainActivity extends BaseActivity {
    public MainBinding binding;

    public MainActivity() {
        // Done in the constructor so both are in place before onCreate runs.
        savedStateRegistryController.registry.registerSavedStateProvider("androidx:appcompat", new SavedStateProviderImpl(this));
        addOnContextAvailableListener(new ContextAvailableCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, so nothing is attached until setContentView.
        View root = inflater.inflate(R.layout.activity_main, null, false);

        View webViewView = findChildViewById(root, R.id.webView);
        // A layout without the WebView fails here, naming the missing id's resource.
        if (webViewView == null) {
            String missingId = root.getResources().getResourceName(R.id.webView);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The casts assume a LinearLayout root and a WebView child, or a ClassCastException is
        // thrown.
        binding = new MainBinding((LinearLayout) root, (WebView) webViewView);
        setContentView(root);

        WebView webView = binding.webView;

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new ExternalLinkWebViewClient(this));

        webView.loadUrl("https://campaign.example/CAMPAIGN_ID?utm_source=%7Butm_source%7D&utm_medium=%7Butm_medium%7D&utm_campaign=%7Butm_campaign%7D&utm_term=%7Bkeyword%7D&gclid=%7Bgclid%7D");
    }

    // Looks for the id among the direct children of the inflated root, returning the first match
    private static View findChildViewById(View rootView, int id) {
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            int count = group.getChildCount();
            // Each child's findViewById also searches that child's descendants, so matches at any
            // depth are found, but never the root itself. A root that is not a ViewGroup yields
            // null.
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                View result = child.findViewById(id);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }
}
