/*
 * Sends the test message to the given URL with a single header built from headerName and
 * headerValue. It then switches to the main dispatcher to show the result through
 * ServerHeadersToastCoroutine.
 */
package app.ui.listeners

import com.veldara.forwa.ui.activities.ManageRuleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.api.MessageApi
import okhttp3.RequestBody

class TestServerHeadersCoroutine(
    private val headerName: String,
    private val headerValue: String,
    private val api: MessageApi,
    private val url: String,
    private val body: RequestBody,
    private val activity: ManageRuleActivity
) {

    suspend fun invokeSuspend() {
        return run {
            val response = api.sendMessageWithHeaders(url, mapOf(headerName to headerValue), body)
            // Only the result handling moves to Dispatchers.Main, because it updates views.
            withContext(Dispatchers.Main) {
                ServerHeadersToastCoroutine(response, activity).invoke()
            }
        }
    }
}
