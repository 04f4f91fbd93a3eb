/*
 * Shows one conversation's chat in a ChatFragment, using the conversation id, optional dstSeq and
 * action taken from the launching intent. An empty id or the close action finishes the activity at
 * once. onNewIntent runs the same path when an intent reaches this instance again. With the open
 * action, finish returns the conversation id as an OK result to the caller that used start. A
 * companion map shared by all instances keeps chatter lists per conversation id.
 */
package com.briravio.REDcity.redcity.chat

import base.BaseActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.briravio.REDcity.redcity.R

import app.util.Logger

import androidx.core.content.ContextCompat

class ChatActivity : BaseActivity() {

    private lateinit var conversationId: String

    private var action: String? = null

    /**
     * Null until the replace transaction has committed, or when the tagged fragment is not a
     * ChatFragment.
     */
    val chatFragment: ChatFragment?
        get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_MESSAGE) as? ChatFragment

    private var dstSeq: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug(logTag(), "onCreate savedBundle:${savedInstanceState} intentBundle:${intent.extras}")

        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_activity)
        // Runs on recreation as well; the fragment manager restores the existing fragment, so a
        // new one is only added on a fresh start.
        readArguments(intent.extras)

        // Without a valid conversation id the activity is already finishing
        if (savedInstanceState == null && ::conversationId.isInitialized) {
            showChatFragment()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Kept as the activity's intent, so a recreation reads this conversation again.
        setIntent(intent)
        readArguments(intent.extras)
        // An empty id or the close action is finishing: no fragment for the old id.
        if (!isFinishing) showChatFragment()
    }

    override fun statusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.statusBarColor)
    }

    private fun readArguments(bundle: Bundle?) {
        // A missing bundle or a missing key both become an empty id.
        val id = bundle?.getString("conversation_id").orEmpty()

        if (id.isEmpty()) {
            Toast.makeText(this, "非法会话参数", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        conversationId = id
        dstSeq = bundle?.getString("dstSeq")
        action = bundle?.getString("action")

        if ("RedNavigationActionClose" == action) {
            finish()
        }
    }

    private fun showChatFragment() {
        // The replace discards any fragment already in the container, so a new intent shows only
        // the new conversation.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, ChatFragment::class.java, Bundle().apply {
                putString("conversation_id", conversationId)
                dstSeq?.let { putString("dstSeq", it) }
            }, FRAGMENT_TAG_MESSAGE)
            .commit()
    }

    override fun finish() {
        // On an empty id readArguments returns before assigning action, so the earlier value, null
        // on first creation, decides here.
        if ("redNavigationActionOpen" == action) {
            val intent = Intent()
            intent.putExtra("conversation_id", conversationId)
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }

    companion object {

        private const val FRAGMENT_TAG_MESSAGE = "chat_message"

        // Chat participants cached per conversation id
        private val chattersById = mutableMapOf<String, List<*>>()

        /**
         * Overwrites any earlier list for the same id; entries remain for the life of the process.
         */
        fun putChatters(id: String, chatters: List<*>) {
            chattersById[id] = chatters
        }

        fun getChatters(id: String): List<*>? {
            return chattersById[id]
        }

        fun start(context: Context, action: String, conversationId: String?, dstSeq: String?) {
            // startActivityForResult needs an Activity, so other contexts launch nothing.
            if (context is Activity) {
                val intent = Intent(context, ChatActivity::class.java)
                intent.putExtra("action", action)
                intent.putExtra("conversation_id", conversationId)
                if (dstSeq != null) {
                    intent.putExtra("dstSeq", dstSeq)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Request code 1; the result carries conversation_id only when action was the open
                // action.
                context.startActivityForResult(intent, 1)
            }
        }

    }

}
