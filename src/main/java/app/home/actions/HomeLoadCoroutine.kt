/*
 * Loads every reply rule from the shared database into the home fragment, then hands a UI refresh
 * to the main thread.
 */
package app.home.actions

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.room.Room
import com.veldara.forwa.database.AppDatabase
import com.veldara.forwa.ui.fragments.home.HomeFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class HomeLoadCoroutine(private val context: Context?, private val fragment: HomeFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    operator fun invoke() {
        // Open the shared database once and reuse it afterwards
        val database = context?.let {
            if (AppDatabase.instance == null) {
                val builder = Room.databaseBuilder(it.applicationContext, AppDatabase::class.java,
                    "whatsappAutoReply.db")
                builder.addMigrations(AppDatabase.FIRST_MIGRATION)
                builder.addMigrations(AppDatabase.SECOND_MIGRATION)
                AppDatabase.instance = builder.build()
            }
            AppDatabase.instance!!
        }
        // Returns early without posting a refresh when there is no context or the query yields
        // null.
        fragment.ruleList = database?.ruleDao()?.getAll() ?: return
        // Posted to the main looper so the list refresh touches views only on the UI thread.
        Handler(Looper.getMainLooper()).post(RuleListRefresher(fragment, context))
    }
}
