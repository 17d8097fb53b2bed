// Stand-in for AgentWeb (com.just.agentweb, not served), a thin wrapper around android.webkit.WebView:
// only the members this app calls.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A WebView put into a parent view, optionally with a thin progress bar along its top. Links open
 * in the same WebView.
 */
public final class AgentWeb {
    private final WebView mWebView;
    private final WebCreator mWebCreator;
    private final IUrlLoader mUrlLoader;

    private AgentWeb(WebView webView) {
        mWebView = webView;
        mWebCreator = () -> mWebView;
        mUrlLoader = mWebView::reload;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public IUrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    /** Goes back one page if the WebView can; returns whether it did. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        /** The view group the web page is added to, with the layout params it gets there. */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(mActivity, parent, layoutParams);
        }
    }

    public static final class IndicatorBuilder {
        private final Activity mActivity;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mActivity = activity;
            mParent = parent;
            mLayoutParams = layoutParams;
        }

        /** Shows a progress bar of this colour while a page loads. */
        public CommonBuilder useDefaultIndicator(int color) {
            return new CommonBuilder(this, true, color);
        }

        /** No progress bar. */
        public CommonBuilder closeIndicator() {
            return new CommonBuilder(this, false, 0);
        }
    }

    public static final class CommonBuilder {
        private final IndicatorBuilder mBase;
        private final boolean mShowIndicator;
        private final int mIndicatorColor;
        private WebChromeClient mWebChromeClient;

        CommonBuilder(IndicatorBuilder base, boolean showIndicator, int indicatorColor) {
            mBase = base;
            mShowIndicator = showIndicator;
            mIndicatorColor = indicatorColor;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        /** Creates the WebView (and progress bar) and adds them to the parent. */
        public PreAgentWeb createAgentWeb() {
            Activity activity = mBase.mActivity;
            FrameLayout frame = new FrameLayout(activity);
            // The WebView keeps Android's default settings, with JavaScript off. The library's
            // default settings turn JavaScript and DOM storage on.
            WebView webView = new WebView(activity);
            // A plain WebViewClient tries to load every link in this WebView. The library's own
            // client hands schemes such as tel: to other apps.
            webView.setWebViewClient(new WebViewClient());
            frame.addView(webView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            WebChromeClient chromeClient = mWebChromeClient != null ? mWebChromeClient : new WebChromeClient();
            if (mShowIndicator) {
                ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                bar.setProgressTintList(ColorStateList.valueOf(mIndicatorColor));
                bar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                int height = (int) (3 * activity.getResources().getDisplayMetrics().density + 0.5f);
                frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
                chromeClient.mIndicator = bar;
            }
            webView.setWebChromeClient(chromeClient);
            mBase.mParent.addView(frame, mBase.mLayoutParams);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }
}
