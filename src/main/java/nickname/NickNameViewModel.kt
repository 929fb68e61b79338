/*
 * Runs one server update per call on the view model's scope and posts its outcome, so the screen
 * gets a result whether the request answered or threw.
 */
package nickname

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.NewsApiClient

/** Saves the nickname on the server; resultLiveData carries (success, error text, the name). */
class NickNameViewModel : ViewModel() {
    val resultLiveData = MutableLiveData<Triple<Boolean, String, String>>()

    fun saveNickName(name: String) {
        viewModelScope.launch {
            val result = try {
                val rsp = NewsApiClient.instance.updateUserInfo(hashMapOf("name" to name))
                Triple(rsp.isCodeOk(), rsp.message.orEmpty(), name)
            } catch (e: Exception) {
                // A thrown request gives success false and the exception's message, or empty text
                // if it has none.
                Triple(false, e.message.orEmpty(), name)
            }
            resultLiveData.value = result
        }
    }
}
