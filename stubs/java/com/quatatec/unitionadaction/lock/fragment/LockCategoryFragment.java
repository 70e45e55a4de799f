// Stand-in for the Midas ad-union SDK's lock/news page, which can't be had here: a plain list of
// news items from the stand-in inventory with a quit control at the bottom.
package com.quatatec.unitionadaction.lock.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quatatec.unitionadaction.lock.face.ILockClickCallback;
import com.quatatec.unitionadproxy.Inventory;

public class LockCategoryFragment extends Fragment {

    private ILockClickCallback listener;

    public void setILockListener(ILockClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout news = new LinearLayout(inflater.getContext());
        news.setOrientation(LinearLayout.VERTICAL);
        page.addView(news, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button quit = new Button(inflater.getContext());
        quit.setText("Quit");
        quit.setOnClickListener(v -> {
            if (listener != null) listener.lockBottomClick();
        });
        page.addView(quit);
        // The news answers on the main looper, as the SDK's load does.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String title : Inventory.NEWS) {
                TextView item = new TextView(page.getContext());
                item.setText(title);
                item.setOnClickListener(v -> {
                    if (listener != null) listener.newsItemClick();
                });
                news.addView(item);
            }
        });
        return page;
    }
}
