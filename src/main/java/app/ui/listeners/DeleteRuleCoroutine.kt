/*
 * Removes the rule being edited in ManageRuleActivity from the Room database, then returns to
 * MainActivity and closes the editor. The database is created lazily in the shared
 * AppDatabase.instance field, so whichever of this class or InitDbCoroutine runs first builds it,
 * and the other reuses it.
 */
package app.ui.listeners

import android.content.Intent
import com.veldara.forwa.database.AppDatabase
import com.veldara.forwa.ui.activities.MainActivity
import com.veldara.forwa.ui.activities.ManageRuleActivity
import androidx.room.Room

// Deletes the edited rule and goes back to MainActivity.
class DeleteRuleCoroutine(
    private val activity: ManageRuleActivity
) {
    operator fun invoke() {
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

        // A new rule, where isEditing is false or ruleId is 0 or below, has no stored row, so only
        // the navigation runs.
        if (activity.isEditing && activity.ruleId > 0) {
            val dao = db.ruleDao()
            dao.deleteRuleById(activity.ruleId)
        }

        val intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TOP removes any activities stacked above an existing MainActivity, so pressing
        // back does not return to the editor.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
