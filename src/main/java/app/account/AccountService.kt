package app.account

import android.content.Context
import org.json.JSONObject

/** The signed-in account as the Flutter side stores it (flutter.sessionEdithUser). */
data class Account(
    val userId: String,
    val accessToken: String,
    val email: String?,
    val name: String,
    val contactId: String = "",
) {
    // Messages, mentions and pins name the account by its SDK contact id, saved once the SDK has started.
    val accountId: String get() = contactId.ifEmpty { userId }
}

/**
 * The signed-in account of the app, kept in the app's private prefs.
 */
class AccountService(context: Context) {
    private val prefs = context.getSharedPreferences("account_service", Context.MODE_PRIVATE)

    fun getCurrentAccount(): Account? {
        val json = prefs.getString(KEY_ACCOUNT, null) ?: return null
        return JSONObject(json).let {
            Account(it.optString("userId"), it.optString("accessToken"), if (it.has("email")) it.getString("email") else null,
                it.optString("name"), it.optString("contactId"))
        }
    }

    fun currentAccount(): Account? = getCurrentAccount()

    fun getAccount(): Account? = getCurrentAccount()

    val loginAccount: Account? get() = getCurrentAccount()

    fun saveAccount(account: Account) {
        val json = JSONObject().put("userId", account.userId).put("accessToken", account.accessToken).put("name", account.name)
            .put("contactId", account.contactId)
        account.email?.let { json.put("email", it) }
        prefs.edit().putString(KEY_ACCOUNT, json.toString()).apply()
    }

    fun setContactId(contactId: String) {
        getCurrentAccount()?.let { saveAccount(it.copy(contactId = contactId)) }
    }

    private companion object {
        const val KEY_ACCOUNT = "account"
    }
}
