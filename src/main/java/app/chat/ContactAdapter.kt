/*
 * Shows a list of reaction records, one ContactViewHolder row each, inflated from
 * ImageListBinding. submitList swaps the whole list in one step.
 */
package app.chat

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageListBinding

class ContactAdapter : RecyclerView.Adapter<ContactViewHolder>() {

    private val items = mutableListOf<MessageReactionOperator>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newData: List<MessageReactionOperator>) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // don't show up here. Because no diff is computed, notifyDataSetChanged rebinds every row.
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val binding = ImageListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size
}
