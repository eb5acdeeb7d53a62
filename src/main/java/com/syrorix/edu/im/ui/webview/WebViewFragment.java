/*
 * Builds a WebView in code, loads the URL from the arguments and returns the WebView as the
 * fragment's content. onDestroyView destroys the WebView and drops the reference to it.
 */
package com.syrorix.edu.im.ui.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.ui.ImBaseFragment;

/**
 * Shows the web page of the argument "url", e.g. the detail of a school news item. Links open
 * inside the page; back goes back in the page's history first.
 */
public class WebViewFragment extends ImBaseFragment {
    public WebView webView;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setOnKeyListener((v, keyCode, event) -> {
            // Back is consumed here only on the key's release and only while the page has history.
            // Otherwise the listener returns false and the activity handles the key.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        });
        Bundle arguments = getArguments();
        String url = arguments != null ? arguments.getString("url") : null;
        // Without a url the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Destroying before super releases the WebView's resources, and nulling the field
            // keeps later calls off the destroyed view.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
