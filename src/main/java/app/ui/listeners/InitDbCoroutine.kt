/*
 * Runs when ManageRuleActivity opens. It makes sure the shared AppDatabase.instance exists. When
 * an existing rule is being edited, it loads that rule on the IO dispatcher and copies its fields
 * into the form's views. The view writes happen after withContext returns, so they run on the
 * caller's dispatcher, and this must be invoked from the main thread.
 */
package app.ui.listeners

import android.view.View
import com.veldara.forwa.database.AppDatabase
import com.veldara.forwa.ui.activities.ManageRuleActivity
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Opens the shared database and, for an edited rule, fills the form with it.
class InitDbCoroutine(private val activity: ManageRuleActivity) {
    suspend operator fun invoke() {
        // Uses the same lazy creation as DeleteRuleCoroutine: the first caller builds the database
        // with both migrations registered, and later callers reuse it.
        if (AppDatabase.instance == null) {
            AppDatabase.instance =
                Room.databaseBuilder(
                    activity.applicationContext,
                    AppDatabase::class.java,
                    "whatsappAutoReply.db"
                )
                    .addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION)
                    .build()
        }
        val db = AppDatabase.instance !!

        if (activity.isEditing && activity.ruleId > 0) {
            val dao = db.ruleDao()
            // Only the database read moves to Dispatchers.IO; the form updates below resume on the
            // calling dispatcher.
            val existing = withContext(Dispatchers.IO) { dao.getRuleById(activity.ruleId) }
            activity.binding.messageReceived.setText(existing.name)
            activity.binding.messageReply.setText(existing.reply)
            // Any type other than the exact string "similarly", including a different letter case,
            // selects the exact radio button. Both buttons are set explicitly so that neither
            // keeps a stale checked state.
            if (existing.type == "similarly") {
                activity.binding.similarlyRadio.isChecked = true
                activity.binding.exactRadio.isChecked = false
            } else {
                activity.binding.exactRadio.isChecked = true
                activity.binding.similarlyRadio.isChecked = false
            }
            // If scheduled
            if (existing.isScheduled) {
                activity.binding.scheduleLayout.visibility = View.VISIBLE
                activity.binding.scheduleToggle.isChecked = true
                activity.binding.startTimeInput.setText(existing.startTime)
                activity.binding.endTimeInput.setText(existing.endTime)
                activity.binding.daysInput.setText(existing.days)
            } else {
                // Unscheduled rules hide the schedule section and blank its three fields, so no
                // earlier times or days remain in the inputs.
                activity.binding.scheduleLayout.visibility = View.GONE
                activity.binding.scheduleToggle.isChecked = false
                activity.binding.startTimeInput.setText("")
                activity.binding.endTimeInput.setText("")
                activity.binding.daysInput.setText("")
            }
        }
    }
}
