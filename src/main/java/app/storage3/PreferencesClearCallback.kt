package app.storage3

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * We have to clear all shared preferences except those that are protected (the first launch flag).
 */
class PreferencesClearCallback(
    private val context: Context
) : RoomDatabase.Callback() {

    /**
     * Runs only when Room creates the database, not on every open.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        val sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE)

        // when the database is created, clear everything except the first launch flag
        val editor = sharedPreferences.edit()
        val sharedPreferencesKeys = sharedPreferences.all.keys
        sharedPreferencesKeys.forEach { key ->
            if (key != "_preferences_is_first_launch") {
                editor.remove(key)
            }
        }
        // commit() writes synchronously, so preferences are cleared before onCreate returns.
        editor.commit()
    }

}
