/*
 * Persists map shapes through two anonymous adapters, one holding an INSERT OR IGNORE and one a
 * keyed UPDATE for interactive_map_shapes. Each flattens an InteractiveMapShapeDb into 14 columns,
 * and the DAO methods run the adapters inside Room transactions. Both adapters pass fields the
 * same way and read the outer instance's converter for the shape type. The update adds the shape
 * id once more for its WHERE clause. Nullable fields take a k call in place of a value, and each
 * optional vector fills or clears its pair of columns together.
 */
package app.data.interactivemap;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import i1.a_2;
import interactivemap.InteractiveMapShapeDb;
import interactivemap.InteractiveMapVector2D;
import o1.e_2;
import p8.i_2;
import app.storage3.Converters;

public final class InteractiveMapShapeDao extends SpeakerViewModel {
    /**
     * Both adapters reach this through InteractiveMapShapeDao.this. Field initializers run before
     * the constructor body, so it is set before either adapter is created.
     */
    public final Converters converter = new Converters();
    public final RoomDatabase database;
    /**
     * Typed as the base class because both adapters are anonymous subclasses defined in the
     * constructor.
     */
    public final a_2 insertAdapter;
    public final a_2 updateAdapter;

    public InteractiveMapShapeDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The column order in b() fixes the indexes used in d(): 1 shape id, 2 location id, 3
        // type, 4 color, 5 thickness, 6 angle and 7 transparency. Then come 8 points and the x and
        // y pairs for center (9, 10), size (11, 12) and radius (13, 14).
        this.insertAdapter = new a_2(roomDatabase) {
            @Override
            public final String b() {
                return "INSERT OR IGNORE INTO `interactive_map_shapes` (`interactive_map_shape_id`,`interactiveMapLocationId`,`type`,`color`,`thickness`,`angle`,`isTransparent`,`points`,`center_x`,`center_y`,`size_x`,`size_y`,`radius_x`,`radius_y`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(e_2 sqlStatement, Object obj) {
                InteractiveMapShapeDb interactiveMapShapeDb = (InteractiveMapShapeDb) obj;
                sqlStatement.g(1, interactiveMapShapeDb.shapeId);
                sqlStatement.g(2, interactiveMapShapeDb.locationId);
                // The type goes in as the string the converter returns, with no null check of its
                // own here.
                sqlStatement.n(3, InteractiveMapShapeDao.this.converter.interactiveMapShapeTypeToString(interactiveMapShapeDb.type));
                String str = interactiveMapShapeDb.color;
                // A null color takes k(4) in place of n(4, str).
                if (str == null) {
                    sqlStatement.k(4);
                } else {
                    sqlStatement.n(4, str);
                }
                sqlStatement.g(5, interactiveMapShapeDb.thickness);
                Float angle = interactiveMapShapeDb.angle;
                // angle is a boxed Float, so null is tested before unboxing. A value such as 45.5f
                // is widened to the double 45.5.
                if (angle == null) {
                    sqlStatement.k(6);
                } else {
                    sqlStatement.f(6, (double) angle.floatValue());
                }
                // The boolean becomes 1 for true and 0 for false, since SQLite has no boolean
                // storage class.
                sqlStatement.g(7, interactiveMapShapeDb.isTransparent ? 1 : 0);
                Converters shapeConverter = InteractiveMapShapeDao.this.converter;
                List<InteractiveMapVector2D> list = interactiveMapShapeDb.points;
                Objects.requireNonNull(shapeConverter);
                // A null points list is written as the empty string rather than through k. A
                // non-null list is written as the result of new i_2().g(list).
                sqlStatement.n(8, list == null ? "" : new i_2().g(list));
                InteractiveMapVector2D interactiveMapVector2D = interactiveMapShapeDb.center;
                // Both coordinates are written or both take k, so center_x and center_y are never
                // half set. A center of (10, 20) gives 10.0 at index 9 and 20.0 at index 10, the
                // floats widened to double.
                if (interactiveMapVector2D != null) {
                    sqlStatement.f(9, (double) interactiveMapVector2D.x);
                    sqlStatement.f(10, (double) interactiveMapVector2D.y);
                } else {
                    sqlStatement.k(9);
                    sqlStatement.k(10);
                }
                InteractiveMapVector2D interactiveMapVector2D2 = interactiveMapShapeDb.size;
                // size follows the same pair rule at indexes 11 and 12.
                if (interactiveMapVector2D2 != null) {
                    sqlStatement.f(11, (double) interactiveMapVector2D2.x);
                    sqlStatement.f(12, (double) interactiveMapVector2D2.y);
                } else {
                    sqlStatement.k(11);
                    sqlStatement.k(12);
                }
                InteractiveMapVector2D interactiveMapVector2D3 = interactiveMapShapeDb.radius;
                // radius fills 13 and 14. The early return skips the two k calls below, which run
                // only when radius is null.
                if (interactiveMapVector2D3 != null) {
                    sqlStatement.f(13, (double) interactiveMapVector2D3.x);
                    sqlStatement.f(14, (double) interactiveMapVector2D3.y);
                    return;
                }
                sqlStatement.k(13);
                sqlStatement.k(14);
            }
        };
        new AtomicBoolean(false);
        // Repeats the 14 insert bindings and adds index 15 for the WHERE clause. A shape whose id
        // is absent from the table therefore matches no row.
        this.updateAdapter = new a_2(roomDatabase) {
            @Override
            public final String b() {
                return "UPDATE OR ABORT `interactive_map_shapes` SET `interactive_map_shape_id` = ?,`interactiveMapLocationId` = ?,`type` = ?,`color` = ?,`thickness` = ?,`angle` = ?,`isTransparent` = ?,`points` = ?,`center_x` = ?,`center_y` = ?,`size_x` = ?,`size_y` = ?,`radius_x` = ?,`radius_y` = ? WHERE `interactive_map_shape_id` = ?";
            }

            @Override
            public final void d(e_2 sqlStatement, Object obj) {
                InteractiveMapShapeDb interactiveMapShapeDb = (InteractiveMapShapeDb) obj;
                sqlStatement.g(1, interactiveMapShapeDb.shapeId);
                sqlStatement.g(2, interactiveMapShapeDb.locationId);
                sqlStatement.n(3, InteractiveMapShapeDao.this.converter.interactiveMapShapeTypeToString(interactiveMapShapeDb.type));
                String str = interactiveMapShapeDb.color;
                if (str == null) {
                    sqlStatement.k(4);
                } else {
                    sqlStatement.n(4, str);
                }
                sqlStatement.g(5, interactiveMapShapeDb.thickness);
                Float angle = interactiveMapShapeDb.angle;
                if (angle == null) {
                    sqlStatement.k(6);
                } else {
                    sqlStatement.f(6, (double) angle.floatValue());
                }
                sqlStatement.g(7, interactiveMapShapeDb.isTransparent ? 1 : 0);
                Converters shapeConverter = InteractiveMapShapeDao.this.converter;
                List<InteractiveMapVector2D> list = interactiveMapShapeDb.points;
                Objects.requireNonNull(shapeConverter);
                sqlStatement.n(8, list == null ? "" : new i_2().g(list));
                InteractiveMapVector2D interactiveMapVector2D = interactiveMapShapeDb.center;
                if (interactiveMapVector2D != null) {
                    sqlStatement.f(9, (double) interactiveMapVector2D.x);
                    sqlStatement.f(10, (double) interactiveMapVector2D.y);
                } else {
                    sqlStatement.k(9);
                    sqlStatement.k(10);
                }
                InteractiveMapVector2D interactiveMapVector2D2 = interactiveMapShapeDb.size;
                if (interactiveMapVector2D2 != null) {
                    sqlStatement.f(11, (double) interactiveMapVector2D2.x);
                    sqlStatement.f(12, (double) interactiveMapVector2D2.y);
                } else {
                    sqlStatement.k(11);
                    sqlStatement.k(12);
                }
                InteractiveMapVector2D interactiveMapVector2D3 = interactiveMapShapeDb.radius;
                if (interactiveMapVector2D3 != null) {
                    sqlStatement.f(13, (double) interactiveMapVector2D3.x);
                    sqlStatement.f(14, (double) interactiveMapVector2D3.y);
                } else {
                    sqlStatement.k(13);
                    sqlStatement.k(14);
                }
                // The WHERE key comes from the same object as index 1, so the row is matched on
                // the id it is also set to and keeps it.
                sqlStatement.g(15, interactiveMapShapeDb.shapeId);
            }
        };
    }

    /**
     * Returns what insertAdapter.i gives for the shape; the transaction is marked successful only
     * if i returns without throwing.
     */
    @Override
    public final long insert(Object obj) {
        InteractiveMapShapeDb interactiveMapShapeDb = (InteractiveMapShapeDb) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.insertAdapter.i(interactiveMapShapeDb);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The whole list goes through insertAdapter.j in one transaction, so an exception partway
     * leaves none of the list committed. Rows that hit a constraint are skipped by OR IGNORE
     * rather than counted as failures.
     */
    @Override
    public final List<Long> insertAll(List<? extends InteractiveMapShapeDb> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List<Long> insertAndReturnIdsList = this.insertAdapter.j(list);
            this.database.setTransactionSuccessful();
            return insertAndReturnIdsList;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Passes the shape to updateAdapter, whose statement is the UPDATE keyed on
     * interactive_map_shape_id.
     */
    @Override
    public final void delete(Object obj) {
        InteractiveMapShapeDb interactiveMapShapeDb = (InteractiveMapShapeDb) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.e(interactiveMapShapeDb);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * List form of delete, run in one transaction so an exception undoes every row.
     */
    @Override
    public final void deleteAll(List<? extends InteractiveMapShapeDb> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.f(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Has no assertNotSuspendingTransaction call. The superclass's upsertAll is wrapped so its
     * steps commit or roll back as one.
     */
    @Override
    public final void upsertAll(List<? extends InteractiveMapShapeDb> list) {
        this.database.beginTransaction();
        try {
            super.upsertAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
