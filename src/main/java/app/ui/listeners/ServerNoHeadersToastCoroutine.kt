/*
 * Shows the outcome of a test request sent without extra headers as a toast on ManageRuleActivity.
 * It follows the same check order as ServerHeadersToastCoroutine: status, Content-Type presence,
 * exact JSON media type, then the body's "reply" field. The progress bar is hidden in every
 * branch, and only the failure path also writes to the debug log.
 */
package app.ui.listeners

import android.util.Log
import android.view.View
import android.widget.Toast
import com.veldara.forwa.ui.activities.ManageRuleActivity
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class ServerNoHeadersToastCoroutine(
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
            // !! turns an absent body into an exception, which is handled by the same catch as a
            // JSON parse error.
            val jsonResponse = JSONObject((response.body()?.string()) !!).getString("reply")
            activity.binding.progressBar.visibility = View.GONE
            Toast.makeText(activity, "Reply is : $jsonResponse", Toast.LENGTH_LONG)
                .show()
        } catch (error: Exception) {
            // toString makes a null exception message get logged as the text "null".
            Log.d("testServerRules11", error.message.toString())
            activity.binding.progressBar.visibility = View.GONE
            Toast.makeText(activity, "Reply is : ${error.message}", Toast.LENGTH_LONG)
                .show()
        }
    }
}
