/*
 * Holds Room's schema upgrades from version 60 to 65, one Migration for each single-version step,
 * each running raw SQL. Room chains these steps, so a database at version 62 runs 62→63, then
 * 63→64, then 64→65. Each step's SQL must produce exactly the tables, columns, keys and indices
 * that Room expects for the target version. Otherwise Room's schema check fails when the database
 * opens.
 */
package app.storage3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {

    @JvmField
    val migrations: Array<Migration> =
        arrayOf(
            object : Migration(60, 61) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE bravano ADD COLUMN promotionVideoUrl TEXT")
                    // ON DELETE CASCADE removes a bravano row's attachments when that row is
                    // deleted.
                    database.execSQL("CREATE TABLE exhibitor_attachments (`exhibitor_attachment_id` INTEGER NOT NULL, `exhibitorId` INTEGER NOT NULL, `name` TEXT NOT NULL, `fileUrl` TEXT NOT NULL, `contentType` TEXT NOT NULL, `size` REAL NOT NULL, PRIMARY KEY(`exhibitor_attachment_id`), FOREIGN KEY(`exhibitorId`) REFERENCES `bravano`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
                }
            },
            object : Migration(61, 62) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // SQLite requires a DEFAULT when adding a NOT NULL column, so existing threads
                    // get 0.
                    database.execSQL("ALTER TABLE inbox_threads ADD COLUMN thread_is_archived INTEGER NOT NULL DEFAULT 0")
                }
            },
            object : Migration(62, 63) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE venues ADD COLUMN pinHex TEXT NOT NULL DEFAULT '#ef0309'")
                    database.execSQL("ALTER TABLE venues ADD COLUMN iconHex TEXT NOT NULL DEFAULT '#ef0309'")
                    database.execSQL("ALTER TABLE venues ADD COLUMN icon_uuid INTEGER NOT NULL DEFAULT 4")
                    // Existing rows get the literal text null here, not SQL NULL.
                    database.execSQL("ALTER TABLE venues ADD COLUMN icon_url TEXT NOT NULL DEFAULT 'null'")
                    database.execSQL("ALTER TABLE venues ADD COLUMN iconBackgroundHex TEXT NOT NULL DEFAULT '#ffffff'")
                }
            },
            object : Migration(63, 64) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Reservations are deleted together with their component through the cascade
                    // on component_id.
                    database.execSQL("CREATE TABLE booking_reservations (`booking_reservation_id` INTEGER NOT NULL, `component_id` INTEGER NOT NULL, `booking_session_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL,`day_id` INTEGER NOT NULL,`day_date` TEXT NOT NULL, `filter_id` INTEGER NOT NULL,`filter_name` TEXT NOT NULL,`place_id` INTEGER NOT NULL,`place_buildingName` TEXT NOT NULL,`place_roomName` TEXT NOT NULL, PRIMARY KEY(`booking_reservation_id`), FOREIGN KEY(`component_id`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
                    database.execSQL("CREATE INDEX index_booking_reservations_booking_reservation_id ON booking_reservations(booking_reservation_id)")
                    database.execSQL("CREATE INDEX index_booking_reservations_component_id ON booking_reservations(component_id)")
                }
            },
            object : Migration(64, 65) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // The column is nullable, so existing venues hold SQL NULL.
                    database.execSQL("ALTER TABLE venues ADD COLUMN deepLink TEXT DEFAULT null")
                }
            }
        )

}
