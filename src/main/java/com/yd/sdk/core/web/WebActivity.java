/*
 * Full-screen page host that builds its whole layout in code: a vertical column with an optional
 * toolbar, then a CallWebView, then an error view that starts hidden. Without the isNative extra
 * it shows back, close and refresh buttons. With isNative set it skips the toolbar and wires a
 * JsBridge instead: page calls go to jsBridge.call, page-finished events swap between the WebView
 * and the error view, and reward-video config comes from the extras. It loads the url extra, hands
 * downloads to an outside app, and onDestroy tears down the bridge before the WebView. start()
 * builds the Intent that carries these extras.
 */
package com.yd.sdk.core.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.yd.R;
import com.yd.sdk.utils.DensityUtils;
import com.yd.sdk.utils.YdLogger;

/**
 * 显示Web页面
 *
 */
public class WebActivity extends AppCompatActivity {

    /**
     * Created in onCreate and set to null in onDestroy.
     */
    public CallWebView webView;
    /**
     * Sits below the WebView in the same column and starts hidden; in native mode the
     * onPageFinished listener swaps its visibility with the WebView's.
     */
    public View errorView;
    /**
     * Non-null only in native mode.
     */
    public JsBridge jsBridge;
    /**
     * The url the activity was started with; back handling compares the current page to it so that
     * reaching the first page closes the activity instead of stepping back.
     */
    public String url;
    public boolean isNative;

    /**
     * Back presses within 1000 ms of the last accepted one are dropped, and only accepted presses
     * update it. Example: presses at 5000, 5600 and 6100 ms; the second is ignored (600 ms) and
     * the third accepted (1100 ms after 5000).
     */
    public long lastBackTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (lastBackTime != 0 && currentTime - lastBackTime < 1000) {
            return;
        }
        lastBackTime = currentTime;
        // Goes back through history unless the current page is the starting url, in which case the
        // activity is left.
        if (webView.canGoBack()) {
            String currentUrl = webView.getUrl();
            //回到初始页面时直接退出
            if (currentUrl.equals(url)) {
                super.onBackPressed();
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }


        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));



        //WebView
        webView = new CallWebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        rootLayout.removeAllViews();

        isNative = getIntent().getBooleanExtra("isNative", false);
        if (!isNative) {
            // Toolbar row 40dp high: back at 10dp from the left, close at 60dp, refresh aligned
            // right with a 20dp margin.
            RelativeLayout layout = new RelativeLayout(this);
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(40)));

            ImageView back = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(30), DensityUtils.dpToPx(20));
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.setMargins(DensityUtils.dpToPx(10), 0, 0, 0);
            back.setLayoutParams(layoutParams);

            ImageView close = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams1.setMargins(DensityUtils.dpToPx(60), 0, 0, 0);
            close.setLayoutParams(layoutParams1);

            ImageView refresh = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams2.setMargins(0, 0, DensityUtils.dpToPx(20), 0);
            refresh.setLayoutParams(layoutParams2);

            back.setImageResource(R.mipmap.ydsdk_h5_back);
            close.setImageResource(R.mipmap.ydsdk_h5_close);
            refresh.setImageResource(R.mipmap.ydsdk_h5_refresh);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            refresh.setOnClickListener(new View.OnClickListener() {
                // A one-element array keeps the last click time mutable inside the anonymous
                // listener; the same 1000 ms rule as back presses applies.
                private final long[] lastClickTime = new long[]{0};
                @Override
                public void onClick(View v) {
                    long currentTime = System.currentTimeMillis();
                    if (lastClickTime[0] != 0 && currentTime - lastClickTime[0] < 1000) {
                        return;
                    }
                    lastClickTime[0] = currentTime;

                    if (webView != null) {
                        webView.reload();
                    }
                }
            });

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView.canGoBack()) {
                        String currentUrl = webView.getUrl();
                        //回到初始页面时直接退出
                        if (currentUrl.equals(url)) {
                            // This goes through onBackPressed, so it is subject to the same 1000
                            // ms back-press limit.
                            onBackPressed();
                        } else {
                            webView.goBack();
                        }
                    } else {
                        onBackPressed();
                    }
                }
            });


            layout.addView(back);  // 后退按钮
            layout.addView(close); // 关闭按钮
            layout.addView(refresh); // 刷新按钮
            rootLayout.addView(layout); // 添加布局到 rootLayout
        }else {
            // Native mode: the bridge registers itself on this WebView.
            jsBridge = JsBridge.create(this, webView);
            jsBridge.setListener(new JsBridge.PageListener() {
                @Override
                public void onPageFinished(boolean isHttpUrl) {
                    // Events that arrive before the error view exists, or after onDestroy clears
                    // the WebView, are ignored.
                    if ((errorView == null) || (webView == null)) {
                        return;
                    }
                    boolean isLocal = errorView.getVisibility() == View.VISIBLE;
                    // 如果是：加载正常的托管URL，且当前显示异常WebView，则切换到WebView显示
                    // 如果是：加载异常的本地URL，且当前显示正常WebView，则切换到本地WebView显示
                    if ((isHttpUrl && isLocal) || (!isHttpUrl && !isLocal)) {
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // isLocal was captured before posting, so true here means the
                                // WebView becomes visible and the error view hides, and false
                                // means the reverse.
                                webView.setVisibility(isLocal ? View.VISIBLE : View.GONE);
                                errorView.setVisibility(isLocal ? View.GONE : View.VISIBLE);
                            }
                        });
                    }
                }
            });
            //激励视频相关
            Bundle extras = getIntent().getExtras();
            if (extras != null && jsBridge != null) {
                // The value may be null; initRewardVideo passes it to the controller unchanged.
                String rewardVideoBridgeMap = extras.getString("rewardVideoBridgeMap");
                jsBridge.initRewardVideo(rewardVideoBridgeMap);
            }
            //JS调用转交给JsBridge处理
            webView.setCallNativeLinener(new CallWebView.CallNativeListener() {
                @Override
                public void onCall(String data) {
                    if (jsBridge != null) {
                        jsBridge.call(data);
                    }
                }
            });
        }

        // Added after the optional toolbar so it sits below it.
        rootLayout.addView(webView);


        //加载错误页布局
        errorView = View.inflate(this, R.layout.ydsdk_web_error, null);
        ImageView iv_close = errorView.findViewById(R.id.iv_close);
        ImageView iv_back = errorView.findViewById(R.id.iv_back);
        Button btnRefresh = errorView.findViewById(R.id.btn_refresh);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the toolbar back button, this steps back without comparing against the
                // starting url.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        // Hidden at first and sized MATCH_PARENT, so it fills the column when the WebView is GONE.
        errorView.setVisibility(View.GONE);
        LinearLayout.LayoutParams errorLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(errorView, errorLayoutParams);

        //使用最外层的容器作为setview
        setContentView(rootLayout);

        //加载地址
        url = getIntent().getStringExtra("url");
        String urlMsg = "url: " + url;
        YdLogger.logLong("YdSDK-WebActivity", urlMsg);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        /*
         * 下载链接交给外部浏览器打开
         */
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downurl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in the WebView; the link is offered to any app that
                // can view it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(downurl)); // Web地址
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app opens this link, e.g. a blob: or data: download.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // The bridge is destroyed first, so replies it posted find no WebView; then the WebView is
        // blanked, its history cleared, it is detached from its parent and destroyed.
        super.onDestroy();
        if (jsBridge != null) {
            jsBridge.destroy();
            jsBridge = null;
        }
        //释放webview的内存占用
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    public static void start(Context context, String url) {
        // Plain start: no extra bundle and isNative false, so the toolbar variant opens.
        start(context, url,null,false);
    }

    public static void start(Context context, String url,Bundle call,boolean isNative) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isNative", isNative);
        // The bundle's entries are merged after url and isNative, so this is how
        // rewardVideoBridgeMap reaches onCreate, and same-named keys in it replace those two
        // values.
        if (call != null) {
            intent.putExtras(call);
        }
        // Starting an activity from a non-Activity context, such as the application context
        // JsBridge falls back to, requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
