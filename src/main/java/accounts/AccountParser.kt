package accounts

import app.account.Account
import org.json.JSONObject

/** Reads the account JSON that the Flutter side stores under flutter.sessionEdithUser. */
object AccountParser {
    fun parse(json: String): Account? = runCatching {
        val o = JSONObject(json)
        Account(o.getString("userId"), o.optString("accessToken"), if (o.has("email")) o.getString("email") else null, o.optString("name"))
    }.getOrNull()
}
