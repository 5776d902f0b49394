/*
 * Forwards a list-row click to the adapter's onItemClick function. It passes the row position
 * fixed when the listener was made and the text the row currently shows.
 */
package app.ui2;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final HeaderAdapter adapter;
    public final int position;
    public final HeaderAdapter.HeaderViewHolder viewHolder;

    public ItemClickListener(HeaderAdapter adapter, int position, HeaderAdapter.HeaderViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        Integer itemPosition = position;
        // The title is read at click time, so it reflects whatever text the row holds then.
        String title = viewHolder.getItemText().getText().toString();
        adapter.getOnItemClick().invoke(itemPosition, title);
    }
}
