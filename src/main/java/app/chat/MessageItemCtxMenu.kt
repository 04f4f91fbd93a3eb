/*
 * Fills the long-press menu panel for a chat message and routes its clicks. getContextMenuView
 * places action buttons into two rows of fixed slots and, when MemeShow is requested, shows a
 * reaction strip bound from ChatInputItemsViewModel.emojiPackState. That state is a triple: its
 * first list feeds up to five quick reactions, while the second and third feed the full emoji grid
 * in inputItems. Both are rebound on every emission and on each menu request. Clicks land in
 * onClick or the grid listener and reach the caller only through menuClickCallback and
 * reactionClickCallback.
 */
package app.chat

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner
import app.R
import app.proto.MessageProto
import app.ui.binding.InputPanelFrameBinding
import app.util.Logger
import app.util.ViewModelShare
import chat.input.items.ChatInputItem
import chat.input.items.ChatInputItemsViewModel
import chat.input.items.ChatInputListener
import chat.input.items.ItemType
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

class MessageItemCtxMenu(private val context: Context, private val binding: InputPanelFrameBinding, lifecycleOwner: LifecycleOwner) : View.OnClickListener, ViewModelShare {
    companion object {
    }

    /**
     * May be null; then no state is observed, and a menu request leaves only the all-reactions
     * button in the strip.
     */
    private val viewModel = getViewModel(context, ChatInputItemsViewModel::class.java) as ChatInputItemsViewModel?
    private val menuIconMap = mapOf(
        MessageActionType.Copy to Pair(R.drawable.ic_menu_copy, R.string.menu_copy),
        MessageActionType.Forward to Pair(R.drawable.ic_menu_forward, R.string.menu_forward),
        MessageActionType.Reference to Pair(R.drawable.ic_menu_reference, R.string.menu_reference),
        MessageActionType.Select to Pair(R.drawable.ic_menu_select, R.string.menu_select),
        MessageActionType.Revoke to Pair(R.drawable.ic_menu_revoke, R.string.menu_revoke),
        MessageActionType.MemeAdd to Pair(R.drawable.ic_menu_meme_add, R.string.menu_meme_add),
        MessageActionType.ToDo to Pair(R.drawable.ic_menu_todo, R.string.menu_todo),
        MessageActionType.PIN to Pair(R.drawable.ic_menu_pin, R.string.menu_pin),
        MessageActionType.UNPIN to Pair(R.drawable.ic_menu_unpin, R.string.menu_unpin),
        MessageActionType.Asr to Pair(R.drawable.ic_menu_asr, R.string.menu_asr),
        MessageActionType.CloseAsr to Pair(R.drawable.ic_menu_close_asr, R.string.menu_close_asr)
    )

    init {
        // Each emission rebinds both the quick-reaction strip and the full grid.
        viewModel?.emojiPackState?.observe(lifecycleOwner) {
            bindMenus(it)
            bindAllEmojis(it)
        }
        binding.inputItems.setItemClickListener(object : ChatInputListener {
            override fun onItemClick(item: ChatInputItem, position: Int) {
                // Items whose payload is not an Emoji are ignored.
                val message = item.payload as? MessageProto.Emoji ?: return
                // Grid taps are forwarded as an Emoji, the same way strip taps are.
                reactionClickCallback?.invoke(message)
            }
        })
    }

    private fun bindAllEmojis(it: Triple<List<ChatInputItem>, List<ChatInputItem>, List<ChatInputItem>>?) {
        if (null == it) {
            Logger.logVerbose("MessageItemCtxMenu", "bindAllEmojis failed ras null")
            return
        }
        // Header rows from the second and third lists are dropped, and the rest is shown as one
        // list with the second list first.
        var listEmojiContent = it.second.filter {
            it.type != ItemType.Header
        }
        var listEmojiAnime = it.third.filter {
            it.type != ItemType.Header
        }
        var list = listEmojiContent + listEmojiAnime
        binding.inputItems.setItems(list)
    }

    private fun bindMenus(it: Triple<List<ChatInputItem>, List<ChatInputItem>, List<ChatInputItem>>?) {
        val listChats = it?.first
        // The first element of the first list is skipped, e.g. four items give three; a null or
        // empty list gives null, leaving only the client defaults.
        val validMenus = if (listChats.isNullOrEmpty()) {
            null
        } else listChats.subList(1, listChats.size)
        bindReactions(validMenus)
    }

    private fun bindReactions(listChats: List<ChatInputItem>?) {
        val fromServer = listChats ?: emptyList()
        val fromClient = viewModel?.defaultEmojis ?: emptyList()
        // Server reactions come before the client defaults, so for a shared icon url the server
        // item wins; a null url is also kept just once.
        val fromBoth = fromServer + fromClient
        // keep only the first reaction for each icon url
        val temp = HashSet<String?>()
        val iterator = fromBoth.iterator()
        val listReactions = ArrayList<ChatInputItem>()
        while (iterator.hasNext()) {
            val iner = iterator.next()
            if (temp.add(iner.iconUrl)) {
                listReactions.add(iner)
            }
        }
        // At most five reactions, one per child of binding.fourth starting at index 0.
        val fixedIcons = listReactions.take(5)
        val listIcons = fixedIcons
        listIcons.forEachIndexed { index, reaction ->
            var dv: SimpleDraweeView? = null
            var container: FrameLayout? = null
            binding.fourth.getChildAt(index).also {
                container = it as? FrameLayout
                container?.also {
                    // A reaction without an Emoji payload leaves its slot unchanged.
                    val message = reaction.payload as? MessageProto.Emoji ?: return@also
                    it.visibility = View.VISIBLE
                    it.tag = message
                    it.setOnClickListener(this)
                    it.getChildAt(0).also {
                        dv = it as? SimpleDraweeView
                    }
                    dv?.also {
                        // Passing the old controller lets Fresco reuse it for the new uri.
                        val newController = Fresco.newDraweeControllerBuilder().setUri(reaction.iconUrl).setOldController(it.controller).build()
                        it.controller = newController
                    }
                }
            }
        }
        var dv: SimpleDraweeView? = null
        var container: FrameLayout? = null
        // The all-reactions button takes the slot right after the last reaction, e.g. three
        // reactions put it at child 3; getChildAt returns null past the last child, and then
        // nothing is bound.
        binding.fourth.getChildAt(listIcons.size).also {
            container = it as? FrameLayout
            container?.also {
                it.setOnClickListener(this)
                it.visibility = View.VISIBLE
                val ico = AppCompatResources.getDrawable(context, R.drawable.ic_reaction_all)?.apply {
                    DrawableCompat.setTint(this, context.getColor(R.color.reaction_all_tint))
                }
                it.getChildAt(0).also {
                    dv = it as? SimpleDraweeView
                }
                dv?.setImageDrawable(ico)
                it.tag = MessageActionType.ReactionAll
            }
        }
    }

    fun getContextMenuView(menus: MutableList<MessageActionType>): View {
        Logger.logInfo("MessageItemCtxMenu", "getContextMenuView menus:$menus")
        val firstGroupChildren = binding.second
        // The first row takes as many menus as it has children, and the rest go to the second row;
        // any that still do not fit are dropped, e.g. 7 menus with 5 slots per row fill 5 and 2.
        val maxChild1stGroup = Math.min(menus.size, firstGroupChildren.childCount)
        val splitMenus = menus.take(maxChild1stGroup)
        for (index in 0 until maxChild1stGroup) {
            firstGroupChildren.getChildAt(index).also {
                (it as? LinearLayout)?.also {
                    it.setOnClickListener(this)
                    val menu = splitMenus[index]
                    it.tag = menu
                    // A slot whose children are not an ImageView and a TextView keeps its tag and
                    // listener but is not made visible.
                    val icon = it.getChildAt(0) as? ImageView ?: return@also
                    val text = it.getChildAt(1) as? TextView ?: return@also
                    // Only actions listed in menuIconMap get an icon, a label and visibility;
                    // MemeShow and ReactionAll are absent, so a slot given one of them keeps its
                    // tag and listener but stays as it was.
                    val iconResAndText = menuIconMap[menu]
                    iconResAndText?.also { res ->
                        icon.setImageResource(res.first)
                        text.setText(res.second)
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }

        val secondGroupChildren = binding.third
        val listRest = menus.subList(maxChild1stGroup, menus.size)
        val maxChild2ndGroup = Math.min(listRest.size, secondGroupChildren.childCount)
        for (index in 0 until maxChild2ndGroup) {
            secondGroupChildren.getChildAt(index).also {
                (it as? LinearLayout)?.also {
                    it.setOnClickListener(this)
                    val menu = listRest[index]
                    it.tag = menu
                    val icon = it.getChildAt(0) as? ImageView ?: return@also
                    val text = it.getChildAt(1) as? TextView ?: return@also
                    val iconResAndText = menuIconMap[menu]
                    iconResAndText?.also { res ->
                        icon.setImageResource(res.first)
                        text.setText(res.second)
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The strip is rebound from the current state value, not only on emissions, and
        // binding.root is the same view on every call.
        if (menus.contains(MessageActionType.MemeShow)) {
            binding.fourth.visibility = View.VISIBLE
            bindMenus(viewModel?.emojiPackState?.value)
            bindAllEmojis(viewModel?.emojiPackState?.value)
        } else {
            binding.fourth.visibility = View.GONE
        }
        return binding.root
    }

    /**
     * While left null, menu and reaction clicks are ignored.
     */
    var menuClickCallback: ((MessageActionType) -> Unit)? = null
    var reactionClickCallback: ((MessageProto.Emoji) -> Unit)? = null

    /**
     * The tag type picks the callback: a menu constant goes to menuClickCallback, an Emoji goes
     * to reactionClickCallback.
     */
    override fun onClick(v: View?) {
        val action = v?.tag
        if (action is MessageActionType) {
            when (action) {
                MessageActionType.Copy,
                MessageActionType.Forward,
                MessageActionType.Reference,
                MessageActionType.Select,
                MessageActionType.Revoke,
                MessageActionType.MemeAdd,
                MessageActionType.ToDo,
                MessageActionType.PIN,
                MessageActionType.UNPIN,
                MessageActionType.CloseAsr,
                MessageActionType.Asr -> menuClickCallback?.invoke(action)
                // Swaps the panel from binding.first to the full emoji grid before notifying the
                // caller.
                MessageActionType.ReactionAll -> {
                    binding.first.visibility = View.GONE
                    binding.inputItems.visibility = View.VISIBLE
                    menuClickCallback?.invoke(action)
                }
                else -> {
                }
            }
        } else if (action is MessageProto.Emoji) {
            reactionClickCallback?.invoke(action)
        }
    }
}
