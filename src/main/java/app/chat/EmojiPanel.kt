/*
 * Shows the reactions for one emoji: its image, loaded from the app's assets by emoji code, a
 * count line, and the list of people who reacted. That list uses a ContactAdapter that is attached
 * once in init.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.ui.binding.RecyclerPanelBinding
import com.facebook.drawee.backends.pipeline.Fresco

class EmojiPanel(
    private val context: Context,
    private val binding: RecyclerPanelBinding) {

    private val adapter = ContactAdapter()

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
    }

    fun showEmoji(emojiCode: String, count: Int, newData: List<MessageReactionOperator>) {
        val imageUri = Uri.parse("asset:///emoji/$emojiCode.png").toString()
        // Passing the old controller lets Fresco reuse it when the panel is shown again for
        // another emoji.
        binding.imageView.controller = Fresco.newDraweeControllerBuilder()
            .setUri(imageUri)
            .setOldController(binding.imageView.controller)
            .build()
        binding.titleView.text = context.getString(R.string.emoji_reaction_count, count.toString())
        adapter.submitList(newData)
    }
}
