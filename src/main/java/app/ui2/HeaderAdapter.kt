/*
 * Shows a list of strings as header cards in a RecyclerView. Each card uses a font loaded from the
 * app's assets and reports taps through the callback with its position and text.
 */
package app.ui2

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aadarshsoft.dharmik.hindi.stories.R

class HeaderAdapter(
    activity: Activity,
    val items: List<String>,
    val onItemClick: (Int, String) -> Unit
) :
    RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {


    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemText: TextView = view.findViewById(R.id.textView2)
    }


    /**
     * Loaded once when the adapter is built, then shared by every bound row.
     */
    val typeface: Typeface = Typeface.createFromAsset(activity.assets, "Kruti_Dev_090__Bold.ttf")

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val item = items[position]
        holder.itemText.apply {
            this.text = item
            this.typeface = this@HeaderAdapter.typeface
            // The click passes the position and item as they were when this row was bound.
            this.setOnClickListener { onItemClick.invoke(position, item) }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.header_card, parent, false)
        return HeaderViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the position, so a row's id changes if the list order changes.
        return position.toLong()
    }
}
