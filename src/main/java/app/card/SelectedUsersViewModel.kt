/*
 * Holds the latest contact selection as a pair of event id and user ids, exposed read-only as
 * LiveData. postSelectedUsers works from any thread, and observers match the event id to find
 * their own result.
 */
package app.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SelectedUsersViewModel : ViewModel() {
    private val selectedUsers = MutableLiveData<Pair<String, List<String>>>()

    fun getSelectedUsers(): LiveData<Pair<String, List<String>>> {
        return selectedUsers
    }

    fun postSelectedUsers(eventId: String, userIds: List<String>) {
        this.selectedUsers.postValue(Pair(eventId, userIds))
    }
}
