/*
 * Turns the response of a test request sent with a custom header into a toast on
 * ManageRuleActivity, and hides the progress bar in every branch. The checks run in order: HTTP
 * status, presence of a Content-Type header, the exact media type, and then the body's "reply"
 * field. Because it touches views, it must run on the main thread.
 */
package app.ui.listeners

import android.view.View
import android.widget.Toast
import com.veldara.forwa.ui.activities.ManageRuleActivity
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class ServerHeadersToastCoroutine(
    private val response: Response<ResponseBody>,
    private val activity: ManageRuleActivity
) {
    operator fun invoke() {
        if (!response.isSuccessful) {
            activity.binding.progressBar.visibility = View.GONE
            Toast.makeText(activity, "Incorrect Request", Toast.LENGTH_LONG).show()
        } else if (response.raw().headers["Content-Type"] == null) {
            activity.binding.progressBar.visibility = View.GONE
            Toast.makeText(activity, "Invalid Headers Received", Toast.LENGTH_LONG).show()
        } else if (response.body()?.contentType()?.toString() != "application/json") {
            activity.binding.progressBar.visibility = View.GONE
            Toast.makeText(activity, "Incorrect Headers Received", Toast.LENGTH_LONG).show()
        } else try {
            // string() consumes the body. A null body (through !!), malformed JSON or a missing
            // "reply" key throws, and the exception message is shown by the catch.
            val jsonResponse = JSONObject((response.body()?.string()) !!).getString("reply")
            activity.binding.progressBar.visibility = View.GONE
            Toast.makeText(activity, "Reply is : $jsonResponse", Toast.LENGTH_LONG)
                .show()
        } catch (error: Exception) {
            activity.binding.progressBar.visibility = View.GONE
            Toast.makeText(activity, "Reply is : ${error.message}", Toast.LENGTH_LONG)
                .show()
        }
    }
}
