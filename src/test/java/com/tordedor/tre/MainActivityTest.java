/*
 * Robolectric tests of MainActivity: launch loads the campaign URL into a WebView with JavaScript
 * and DOM storage enabled and an ExternalLinkWebViewClient; web links stay in the WebView while
 * other schemes start a VIEW intent or show a toast; registry entries survive recreation.
 */
package com.tordedor.tre;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import savedstate.SavedStateRegistry;

import web.ExternalLinkWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Compared exactly, so its percent-encoded placeholders must match the loaded URL character
     * for character.
     */
    private static final String CAMPAIGN_URL = "https://campaign.example/CAMPAIGN_ID?utm_source=%7Butm_source%7D&utm_medium=%7Butm_medium%7D&utm_campaign=%7Butm_campaign%7D&utm_term=%7Bkeyword%7D&gclid=%7Bgclid%7D";

    private static WebResourceRequest request(String url) {
        // Every proxy method returns the parsed Uri, so the request only suits code that calls
        // getUrl; a call expecting another type would fail.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    private static boolean open(MainActivity activity, String url) {
        WebView webView = activity.binding.webView;
        // Calls the client directly without loading anything, so the result is its decision: true
        // means it handled the URL, false lets the WebView load it.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(url));
    }

    @Test
    public void launchLoadsCampaignPageWithScriptsAndStorage() {
        WebView webView = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.webView);
        assertEquals(CAMPAIGN_URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof ExternalLinkWebViewClient);
    }

    @Test
    public void webLinksStayInWebView() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // False plus no started activity shows the link stays in the WebView.
        assertFalse(open(activity, "https://campaign.example/next"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void otherSchemesOpenInHandlingAppOrShowToast() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(open(activity, "tel:5551234"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("tel:5551234"), intent.getData());

        // Makes startActivity throw ActivityNotFoundException when nothing resolves the intent, so
        // the market link takes the toast path yet still returns true.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(open(activity, "market://details?id=none"));
        assertEquals("Unable to open application.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stateSurvivesRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Bundle extra = new Bundle();
        extra.putString("page", "two");
        // Registered after setup, so the save done by recreate includes this provider under the
        // key extra.
        controller.get().savedStateRegistryController.registry.registerSavedStateProvider("extra", () -> extra);

        // recreate saves state, destroys this instance and creates a new one from that bundle.
        MainActivity recreated = controller.recreate().get();
        SavedStateRegistry registry = recreated.savedStateRegistryController.registry;
        // The callback consumed its own entry; the others stay consumable, once.
        assertNull(registry.consumeRestoredStateForKey("androidx:appcompat"));
        assertEquals("two", registry.consumeRestoredStateForKey("extra").getString("page"));
        assertNull(registry.consumeRestoredStateForKey("extra"));
        assertEquals(CAMPAIGN_URL, shadowOf(recreated.binding.webView).getLastLoadedUrl());
    }
}
