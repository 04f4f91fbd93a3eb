/*
 * Shows one reaction record as a row with an avatar thumbnail, the name and the time, and tapping
 * the row starts the intent from RouteFlutterActivity.createProfileIntent for the contact's id.
 * bind stores the record as the content layout's tag, and the one click listener set in init reads
 * it back, so a recycled holder opens whichever record is bound now.
 */
package app.chat

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.binding.ImageListBinding
import com.briravio.REDcity.redcity.route.RouteFlutterActivity

class ContactViewHolder(private val binding: ImageListBinding) : RecyclerView.ViewHolder(binding.root) {
    
    companion object {
        
        private fun onItemClick(holder: ContactViewHolder, it: View) {
            // Returns without doing anything if no record is bound yet or the context is not an
            // Activity.
            val model = holder.binding.contentLayout.tag as? MessageReactionOperator ?: return
            val context = holder.binding.root.context as? Activity ?: return
            context.startActivity(RouteFlutterActivity.createProfileIntent(holder.itemView.context, model.contactId))
        }
    }

    init {
        binding.contentLayout.setOnClickListener { onItemClick(this, it) }
    }

    fun bind(contact: MessageReactionOperator) {
        binding.contentLayout.tag = contact
        // The URL comes from a string template filled with the avatar value and a 100 by 100 size.
        binding.imageView.setImageURI(binding.imageView.context.getString(R.string.avatar_thumbnail_url, contact.userAvatarUrl, 100, 100))
        binding.subtitleView.text = contact.userName
        binding.titleView.text = contact.operatorTime
    }
}
