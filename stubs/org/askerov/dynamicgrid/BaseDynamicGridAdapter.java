package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** Stand-in for the DynamicGrid library (not served here): the adapter base, over the caller's own list (not a copy). */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    private final Context context;
    private final List items;

    public BaseDynamicGridAdapter(Context context, List items, int columnCount) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
