/*
 * A FrameLayout that builds a progress spinner and two message-with-retry panels itself and keeps
 * at most one of them visible. The constructor starts with all three hidden, the show methods
 * switch between them, and config attaches the retry handlers taken from a StatusViewBuilder.
 */
package com.quatatec.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A page's loading, empty and error states over its content, one shown at a time. */
public class StatusView extends FrameLayout {

    public final ProgressBar loadingView;
    public final LinearLayout emptyView;
    public final LinearLayout errorView;
    public final Button emptyRetry;
    public final Button errorRetry;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        // Centered at its natural size, unlike the two panels, which fill the whole frame.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyRetry = new Button(context);
        emptyView = state(context, "暂无数据", emptyRetry);
        errorRetry = new Button(context);
        errorView = state(context, "网络异常", errorRetry);
        // null matches none of the three, so all start GONE and only the layout's other children
        // show.
        show(null);
    }

    /**
     * Builds one vertical, centered panel with the message above the retry button, adds it to this
     * frame and returns it; the caller keeps the button so it can wire it later.
     */
    private LinearLayout state(Context context, String message, Button retry) {
        LinearLayout state = new LinearLayout(context);
        state.setOrientation(LinearLayout.VERTICAL);
        state.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(message);
        state.addView(text);
        retry.setText("重试");
        state.addView(retry);
        addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return state;
    }

    public void config(StatusViewBuilder builder) {
        // A listener left unset in the builder is null here, so that button does nothing on click;
        // calling config again replaces both listeners.
        emptyRetry.setOnClickListener(builder.onEmptyRetryClickListener);
        errorRetry.setOnClickListener(builder.onErrorRetryClickListener);
    }

    /**
     * Compares by reference, so any other view, null included, hides all three.
     */
    private void show(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
    }

    public void showLoadingView() {
        show(loadingView);
    }

    public void showEmptyView() {
        show(emptyView);
    }

    public void showErrorView() {
        show(errorView);
    }
}
