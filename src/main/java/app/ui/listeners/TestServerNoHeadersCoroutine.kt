/*
 * Sends the test message body to the given URL with no extra headers. It passes the response to
 * ServerNoHeadersToastCoroutine on the main dispatcher, which hides ManageRuleActivity's progress
 * bar and shows a toast.
 */
package app.ui.listeners

import com.veldara.forwa.ui.activities.ManageRuleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.api.MessageApi
import okhttp3.RequestBody

class TestServerNoHeadersCoroutine(
    private val api: MessageApi,
    private val url: String,
    private val body: RequestBody,
    private val activity: ManageRuleActivity
) {

    suspend fun invokeSuspend() {
        return run {
            val response = api.sendMessage(url, body)
            // The toast code changes views, so it runs on Dispatchers.Main.
            withContext(Dispatchers.Main) {
                ServerNoHeadersToastCoroutine(response, activity).invoke()
            }
        }
    }
}
