/*
 * Shows a bundled HTML agreement page in a WebView. The file name is built from the extra_data
 * argument, an underscore, the app language and ".html", and it is loaded from assets/agreement/.
 * JavaScript and general file access are switched off.
 */
package com.syrorix.edu.im.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;

import unnamed.App;

public class AgreementFragment extends ImBaseFragment {
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agreement, container, false);

        Bundle b = getArguments();
        String pageAssets;
        if (b != null) {
            pageAssets = b.getString("extra_data");
        } else {
            pageAssets = null;
        }
        if (pageAssets != null) {
            // For example, "agreement_private" with language "zh" becomes
            // "agreement_private_zh.html".
            pageAssets += "_" + App.INSTANCE.getLanguage() + ".html";
        }

        WebView webView = view.findViewById(R.id.wv_agreement);
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(false);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy even if it has expired.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("file:///android_asset/agreement/" + pageAssets);
        return view;
    }
}
