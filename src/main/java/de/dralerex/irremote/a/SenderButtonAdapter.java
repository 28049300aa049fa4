/*
 * Feeds SenderButton items to the dynamic grid and reuses item views through a ButtonViewHolder
 * stored in each view's tag.
 */
package de.dralerex.irremote.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.dralerex.irremote.demo.R;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

import java.util.ArrayList;

public class SenderButtonAdapter extends BaseDynamicGridAdapter {
    /**
     * Holds the list reference given to the constructor, which ButtonViewHolder reads by position.
     */
    ArrayList items;

    public SenderButtonAdapter(Context context, ArrayList items, int columnCount) {
        super(context, items, columnCount);
        this.items = items;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButtonViewHolder holder;
        // A view is inflated and tagged only when none is recycled. A recycled view must carry the
        // holder tag set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid, null);
            holder = new ButtonViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ButtonViewHolder) convertView.getTag();
        }
        holder.bind(position);

        return convertView;
    }
}
