/*
 * A RecyclerView adapter that shows each item in a plain padded TextView created in code. A null
 * list shows no rows.
 */
package diagnose

import android.content.Context
import android.util.Pair
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One text row per item: a Pair shows as "first: second", anything else as its text. */
class DiagnoseAdapter(private val context: Context, private val items: List<*>?) :
    RecyclerView.Adapter<DiagnoseAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(context)
        /**
         * This is 8 dp converted to pixels; for example, a density of 2.0 gives 16 px on every
         * side.
         */
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items?.get(position)
        // A null item shows as empty text. A Pair("DNS", "failed") shows as "DNS: failed".
        holder.text.text = if (item is Pair<*, *>) "${item.first}: ${item.second}" else item?.toString() ?: ""
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
