/*
 * Loads the transfer guide page into a WebView and hands every link tapped inside it to another
 * app. onCreate reads the address from the arguments, and onCreateView only finds the views.
 * onResume configures the WebView and starts loading, while the inner client shows the progress
 * overlay when a page starts and hides it when the page finishes.
 */
package app.transfer.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.R;

/**
 * Affiche la page du guide des virements
 */

public class GuideFragment extends Fragment {

    public WebView webView;

    public RelativeLayout progressLayout;

    /**
     * Null when the arguments lack "urlGuide". onResume then loads nothing.
     */
    public String guideUrl;

    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        /**get the guide url from the arguments*/
        guideUrl = getArguments().getString("urlGuide");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_guide_virements, container, false);

        progressLayout = (RelativeLayout) v.findViewById(R.id.progress_view);
        RelativeLayout noData = (RelativeLayout) v.findViewById(R.id.nodata);

        webView = (WebView) v.findViewById(R.id.webView);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The client and settings are reapplied, and the page reloaded, on every resume rather
        // than only the first.
        webView.setWebViewClient(new GuideWebViewClient());

        // The overlay is shown before loading. If the address fails the check below, no page
        // starts or finishes, so the overlay stays visible.
        progressLayout.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even an expired one,
        // and goes to the network only otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        if (guideUrl != null && !guideUrl.isEmpty() && URLUtil.isValidUrl(guideUrl)) {
            webView.loadUrl(guideUrl);
        }
    }

    public class GuideWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressLayout.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressLayout.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links matching the mail prefix open with ACTION_SENDTO and phone links with
            // ACTION_DIAL; anything else goes to ACTION_VIEW.
            try {
                if (url.startsWith(getActivity().getResources().getString(R.string.html_mailto))) {
                    Intent myIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(myIntent, null);
                } else if (url.startsWith(getActivity().getResources().getString(R.string.html_tel))) {
                    Intent myIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(myIntent, null);
                } else {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(myIntent, null);
                }
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link; stay on the current page.
            }

            // Returning true for every url, even when no app was found, stops the WebView from
            // navigating itself, so the guide page stays displayed.
            return true;
        }
    }
}
