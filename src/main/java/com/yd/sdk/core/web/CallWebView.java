package com.yd.sdk.core.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.yd.sdk.utils.DebugConfig;
import com.yd.sdk.utils.FileUtils;

import java.io.File;

public final class CallWebView extends WebView {

    final class ChromeClient extends WebChromeClient {
        public ChromeClient() {
        }

        @Override
        public final boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
            // The dialog cannot be cancelled and has only OK, so the JsResult is always confirmed
            // and the page's alert() call returns.
            new AlertDialog.Builder(getContext()).setMessage(message).setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    }).setCancelable(false).create().show();
            return true;
        }

        @Override
        public final boolean onJsConfirm(WebView webView, String url, String message,
                                         final JsResult result) {
            // Every way out of the dialog resolves the JsResult: OK confirms, while Cancel or
            // dismissing with back cancels, so confirm() in the page returns true or false.
            new AlertDialog.Builder(getContext()).setMessage(message).setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            }).create().show();
            return true;
        }

        @Override
        public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue,
                                        JsPromptResult result) {
            Uri uri = Uri.parse(message);
            if ((uri == null) || !TextUtils.equals(uri.getScheme(), "ydjs")) {
                return super.onJsPrompt(webView, url, message, defaultValue, result);
            }

            if (uri.getAuthority().equals("webview")) {
                String reqStr = uri.getQuery();
                // The request is dropped without notice when the query is empty, when no listener
                // is set, or when the page belongs to a different site than the one first loaded.
                if (!TextUtils.isEmpty(reqStr) && callNativeListener != null && isOpenedSite(url)) {
                    callNativeListener.onCall(reqStr);
                }
                // Cancelling makes prompt() return null in the page, and no dialog is shown.
                result.cancel();
            }
            return true;
        }

        @Override
        public final void onProgressChanged(WebView webView, int newProgress) {
            if (newProgress == 100) {

                getProgressbar().setVisibility(View.GONE);
            } else {
                // Visibility is checked first so that each progress step does not set it again.
                if (getProgressbar().getVisibility() != View.VISIBLE)

                    getProgressbar().setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(webView, newProgress);
        }
    }

    public interface CallNativeListener {
        void onCall(String str);
    }

    final class PageClient extends WebViewClient {
        public PageClient() {
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            // Before KitKat the constructor turns images off so text renders first; they are
            // switched back on once the page finishes.
            if (!getSettings().getLoadsImagesAutomatically()) {
                getSettings().setLoadsImagesAutomatically(true);
            }
            getProgressbar().setVisibility(View.GONE);

            //通知页面加载结束
            String js = "(function () {\n" +
                    "    let jsonStr = JSON.stringify({ req: \"onPageFinished\", parm: { isHttpUrl: document.URL.startsWith('http') } });\n" +
                    "    if (typeof YDJSApi != \"undefined\") {\n" +
                    "        YDJSApi.call(jsonStr);\n" +
                    "    } else {\n" +
                    "        prompt(`ydjs://webview?${jsonStr}`);\n" +
                    "    }\n" +
                    "})()";
            // The script sends {"req":"onPageFinished","parm":{"isHttpUrl":...}}, where isHttpUrl
            // is true for http and https pages. Without YDJSApi it falls back to prompt, which
            // reaches onJsPrompt above. evaluateJavascript exists from KitKat on; older versions
            // run the script as a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                evaluateJavascript(js, null);
            } else {
                loadUrl("javascript:".concat(js));
            }
        }

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap icon) {

            getProgressbar().setVisibility(View.VISIBLE);
        }

        @Override
        public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This overload runs on Lollipop and later. A scheme outside isWebUrl, such as tel: or
            // mailto:, goes to another app, and returning true keeps the WebView from loading it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String url = request.getUrl().toString().toLowerCase();
                if (!isWebUrl(url)) {
                    openExternal(CallWebView.this, request.getUrl());
                    return true;
                }
            }
            return false;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Before Lollipop only this overload is called, and it applies the same rule.
            if (!isWebUrl(url.toLowerCase())) {
                openExternal(CallWebView.this, Uri.parse(url));
                return true;
            }
            return false;
        }
    }

    public CallNativeListener callNativeListener;
    public LinearLayout container;

    public ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    public CallWebView(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(DebugConfig.debug);
        }
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setAppCacheEnabled(true);

        // The cache directory is created before its path is given to the settings.
        File cacheFile = new File(FileUtils.getDirPath(context, "webCache"));
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        getSettings().setAppCachePath(cacheFile.getPath());
        // 30 * 1024 * 1024 = 31,457,280 bytes.
        getSettings().setAppCacheMaxSize(30 * 1024 * 1024);

        getSettings().setSupportZoom(false);
        getSettings().setDisplayZoomControls(false);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets https pages load some http content, such as images.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSettings().setLoadsImagesAutomatically(true);
        } else {
            getSettings().setLoadsImagesAutomatically(false);
        }
        container = new LinearLayout(context);
        // WebView is an AbsoluteLayout, so the container needs AbsoluteLayout params. At 0,0 and
        // full size it covers the page, and CENTER gravity puts the spinner in the middle.
        AbsoluteLayout.LayoutParams params =
                new AbsoluteLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0);
        container.setLayoutParams(params);
        container.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        container.addView(progressBar);
        addView(container);
        setWebChromeClient(new ChromeClient());
        setWebViewClient(new PageClient());
    }

    public final ProgressBar getProgressbar() {
        return progressBar;
    }


    @Override
    public final void onDetachedFromWindow() {
        // Clearing the listener on detach stops later page requests from reaching native code and
        // releases the reference to it.
        callNativeListener = null;
        super.onDetachedFromWindow();
    }

    public final void setCallNativeLinener(CallNativeListener nativeListener) {
        callNativeListener = nativeListener;
    }

    public final void setProgressbar(ProgressBar bar) {
        progressBar = bar;
    }

    /**
     * Only pages of the site that the view was opened with may call native code.
     */
    public final boolean isOpenedSite(String pageUrl) {
        // Index 0 of the copied history is the first page loaded in this view, whatever the
        // current position. An empty history means nothing was opened yet, so the result is false.
        WebBackForwardList history = copyBackForwardList();
        if (history.getSize() == 0) {
            return false;
        }
        Uri opened = Uri.parse(history.getItemAtIndex(0).getUrl());
        Uri page = Uri.parse(pageUrl);
        return TextUtils.equals(opened.getScheme(), page.getScheme())
                && TextUtils.equals(opened.getAuthority(), page.getAuthority());
    }

    /**
     * The prefix test is case-sensitive, so callers lowercase the URL first.
     */
    public static boolean isWebUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("ftp://") || url.startsWith("file://");
    }

    public static void openExternal(CallWebView webview, Uri uri) {
        if (uri == null) return;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the launch work when the view's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The activity is started only when some app can handle the Uri, which avoids
            // ActivityNotFoundException. With no handler, or on any exception, the link is
            // silently dropped.
            boolean isStartIntent = webview.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
            if (isStartIntent) {
                webview.getContext().startActivity(intent);
            }
        } catch (Exception e) {
        }
    }
}
