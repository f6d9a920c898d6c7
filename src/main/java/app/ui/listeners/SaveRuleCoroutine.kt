package app.ui.listeners

import android.content.Intent
import com.veldara.forwa.database.AppDatabase
import com.veldara.forwa.ui.activities.MainActivity
import com.veldara.forwa.ui.activities.ManageRuleActivity
import data.dao.AutoReplyRule
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Saves the checked form (SaveRuleClickListener launches it) as a new rule or over the edited one,
// then goes back to MainActivity. The form is read and the screen left on the main thread; the
// database work runs on the coroutine's own thread.
class SaveRuleCoroutine(
    private val activity: ManageRuleActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rule = withContext(Dispatchers.Main) {
            val binding = activity.binding
            val form = AutoReplyRule()
            form.name = binding.messageReceived.text.toString()
            form.reply = binding.messageReply.text.toString()
            form.type = if (binding.similarlyRadio.isChecked) "similarly" else "exact"
            form.isScheduled = binding.scheduleToggle.isChecked
            form.startTime = binding.startTimeInput.text.toString()
            form.endTime = binding.endTimeInput.text.toString()
            form.days = binding.daysInput.text.toString()
            form.enabled = true
            form.isServer = binding.serverToggle.isChecked
            form.serverUrl = binding.serverUrl.text.toString()
            form.headerName = binding.headerName.text.toString()
            form.headerValue = binding.headerValue.text.toString()
            form
        }

        val dao = AppDatabase.get(activity).ruleDao()
        if (activity.isEditing && activity.ruleId > 0) {
            rule.id = activity.ruleId
            dao.update(rule)
        } else {
            dao.insert(rule)
        }

        withContext(Dispatchers.Main) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
