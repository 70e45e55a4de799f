/*
 * A RecyclerView preset to a vertical linear layout; it has only a Context constructor, so it is
 * built in code rather than inflated.
 */
package com.pelvivel.jk.weather.main.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The list inside one news channel page. */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
