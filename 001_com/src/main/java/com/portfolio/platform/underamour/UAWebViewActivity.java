package com.portfolio.platform.underamour;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Under Armour sign-in page. It loads the authorization URL; when the page redirects with a
 * "code" parameter, it hands the code back to the connected-apps screen (request 3534) and closes.
 */
public class UAWebViewActivity extends AppCompatActivity {
    public static final Companion COMPANION = new Companion();
    public static final int REQUEST_CODE = 3534;
    private static final String EXTRA_URL = "url";

    public static final class Companion {
        private Companion() {
        }

        public void start(Activity activity, String authorizationUrl) {
            Intent intent = new Intent(activity, UAWebViewActivity.class);
            intent.putExtra(EXTRA_URL, authorizationUrl);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onRedirect(request.getUrl());
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /**
     * Ends the page with the code when the URL carries one; other URLs load in the page.
     */
    boolean onRedirect(Uri uri) {
        String code = uri.getQueryParameter("code");
        if (code == null) {
            return false;
        }
        setResult(RESULT_OK, new Intent().putExtra("code", code));
        finish();
        return true;
    }
}
