/*
 * Caches the title and icon views of one grid item and fills them from the adapter's list at a
 * given position.
 */
package de.dralerex.irremote.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.dralerex.irremote.demo.R;

class ButtonViewHolder {

    final SenderButtonAdapter adapter;
    private TextView title;
    private ImageView icon;

    ButtonViewHolder(SenderButtonAdapter adapter, View v) {
        this.adapter = adapter;
        title = (TextView) v.findViewById(R.id.item_title);
        icon = (ImageView) v.findViewById(R.id.item_img);
    }

    /**
     * The position must be in range of the adapter's items list, and the item at it must be a
     * SenderButton.
     */
    void bind(int position) {
        title.setText(((SenderButton) adapter.items.get(position)).name);
        icon.setImageBitmap(((SenderButton) adapter.items.get(position)).getIcon());
    }
}
