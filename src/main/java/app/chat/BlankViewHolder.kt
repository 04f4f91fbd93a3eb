/*
 * A view holder that wraps a root-only binding and binds no data.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RootOnlyBinding

class BlankViewHolder(binding: RootOnlyBinding) : RecyclerView.ViewHolder(binding.root)
