package app.home.actions

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.room.Room
import com.veldara.forwa.database.AppDatabase
import com.veldara.forwa.ui.fragments.home.HomeFragment

class HomeLoadCoroutine(private val context: Context?, private val fragment: HomeFragment) {
    operator fun invoke() {
        // Open the shared database once and reuse it afterwards
        val database = context?.let {
            if (AppDatabase.INSTANCE == null) {
                val builder = Room.databaseBuilder(it.applicationContext, AppDatabase::class.java,
                    "whatsappAutoReply.db")
                builder.addMigrations(AppDatabase.FIRST_MIGRATION)
                builder.addMigrations(AppDatabase.SECOND_MIGRATION)
                AppDatabase.INSTANCE = builder.build()
            }
            AppDatabase.INSTANCE!!
        }
        fragment.items = database?.contactDao()?.getAll()!!
        Handler(Looper.getMainLooper()).post(RuleListRefresher(fragment, context))
    }
}
