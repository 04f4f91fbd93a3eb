package res

import com.briravio.REDcity.redcity.R

/** View tag keys. */
object TagIds {
    @JvmField val messageModel = R.id.tag_message_model
}
