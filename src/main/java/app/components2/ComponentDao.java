/*
 * Maps rows of the components table to DbComponent objects and back, on top of a Room database.
 * Writes go through ComponentInsertionAdapter, whose SQL is INSERT OR IGNORE, or
 * ComponentUpdateAdapter, whose SQL is UPDATE OR ABORT keyed on component_id. Each write method
 * wraps its work in one transaction that commits only if nothing throws. Two id queries run on the
 * calling thread and return at once. The other reads hand a Callable to a reactive wrapper, and
 * that Callable runs the bound SELECT and maps each row with the same column rules every time it
 * is invoked.
 */
package app.components2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import entity.ComponentIcon;
import eventdb.DbComponent;

import i1.f_2;
import i1.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import l1.b_2;

import o1.e_2;

import io.reactivex.Single;

/**
 * Every write method ends its transaction in a finally block, so an exception from an adapter or
 * the inherited code closes the transaction without the success mark and its writes are rolled
 * back.
 */
public final class ComponentDao extends ExhibitorDataSource {
    public final RoomDatabase database;
    /**
     * Holds the INSERT OR IGNORE statement, so a component whose row would conflict with an
     * existing one on a unique constraint leaves the stored row unchanged instead of failing.
     */
    public final ComponentInsertionAdapter insertionAdapter;
    /**
     * Holds the UPDATE OR ABORT statement that rewrites the row whose component_id equals the
     * entity's own componentId.
     */
    public final ComponentUpdateAdapter updateAdapter;

    public ComponentDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new ComponentInsertionAdapter(roomDatabase);
        new AtomicBoolean(false);
        this.updateAdapter = new ComponentUpdateAdapter(roomDatabase);
    }

    @Override
    public final long insertComponent(Object dbComponent) {
        DbComponent component = (DbComponent) dbComponent;
        // Room throws here if the caller is inside a suspending transaction; the check comes
        // before beginTransaction so such a call opens nothing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = this.insertionAdapter.i(component);
            // The success mark must come after the adapter call: if that call throws, the mark is
            // never set and endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<Long> insertComponents(List<? extends DbComponent> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter handles the whole list in this one call, and its result is handed back
            // only after the transaction is marked successful.
            List<Long> ids = this.insertionAdapter.j(list);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateComponent(Object dbComponent) {
        // Same cast-first rule as insertComponent: a wrong argument type fails before any
        // transaction opens.
        DbComponent component = (DbComponent) dbComponent;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.e(component);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateComponents(List<? extends DbComponent> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.f(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void replaceComponents(List<? extends DbComponent> list) {
        this.database.beginTransaction();
        try {
            super.replaceComponents(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void setIds(List<Integer> list) {
        StringBuilder builder = android.support.v4.media.c_2.g(this.database, "DELETE FROM components WHERE component_id IN (");
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        ArrayList<Integer> ids = (ArrayList<Integer>) list;
        String sql = android.support.v4.media.b_2.i(ids, builder, ")");
        e_2 statement = o1.e_2.of(this.database.compileStatement(sql));
        // Binding positions start at 1 and advance once per element in list order, whether or not
        // the element is null, so ids [4, null, 9] fill positions 1, 2 and 3 and the SQL text must
        // hold that many parameters.
        int index = 1;
        for (Integer id : ids) {
            // Null elements take a separate branch because calling intValue on a null Integer
            // would throw NullPointerException.
            if (id == null) {
                statement.k(index);
            } else {
                statement.g(index, id.intValue());
            }
            index++;
        }
        // Compiling and binding happen before the transaction opens; only executing the delete
        // sits inside it.
        this.database.beginTransaction();
        try {
            // The delete's changes are committed only once the next line marks the transaction
            // successful.
            statement.D();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<Integer> getIds(int eventId) {
        // order is an SQL keyword, so the column is quoted with backticks in the ORDER BY.
        f_2 query = f_2.g("SELECT component_id FROM components WHERE eventId=? AND componentName='AgendaComponent' ORDER BY components.`order`", 1);
        query.k(1, eventId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = b_2.b(this.database, query, false);
        try {
            ArrayList<Integer> ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only component_id is selected, so column 0 is that id; a NULL there becomes a
                // null element instead of 0.
                ids.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
            return ids;
        } finally {
            // Both cleanup calls sit in finally so they still run when reading a row throws.
            cursor.close();
            query.F();
        }
    }

    @Override
    public final Single<List<DbComponent>> observeItems(int componentId) {
        final f_2 query = f_2.g("SELECT * FROM components WHERE component_id=? LIMIT 1", 1);
        // The id is bound now, when the method is called, so every later invocation of the
        // Callable reads the same component.
        query.k(1, componentId);
        // Nothing is read at this point; rows are fetched only inside call() below.
        return j_2.b(new Callable<List<DbComponent>>() {
            @Override
            public List<DbComponent> call() throws Exception {
                Cursor cursor = b_2.b(ComponentDao.this.database, query, false);
                try {
                    // Column positions are obtained from the column names once per call and reused
                    // for every row, since SELECT * leaves the order of columns to the table
                    // definition.
                    int componentIdIndex = z6.d.n(cursor, "component_id");
                    int eventIdIndex = z6.d.n(cursor, "eventId");
                    int labelIndex = z6.d.n(cursor, "label");
                    int componentNameIndex = z6.d.n(cursor, "componentName");
                    int orderIndex = z6.d.n(cursor, "order");
                    int isDefaultIndex = z6.d.n(cursor, "isDefault");
                    int isVisibleInAppIndex = z6.d.n(cursor, "isVisibleInApp");
                    int uuidIndex = z6.d.n(cursor, "uuid");
                    int additionalInfoJsonIndex = z6.d.n(cursor, "additionalInfoJson");
                    int iconUuidIndex = z6.d.n(cursor, "icon_uuid");
                    int iconUrlIndex = z6.d.n(cursor, "icon_url");
                    // Sized from the row count up front; with LIMIT 1 that is zero or one.
                    ArrayList<DbComponent> components = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(componentIdIndex);
                        int rowEventId = cursor.getInt(eventIdIndex);
                        String label = cursor.getString(labelIndex);
                        String componentName = cursor.getString(componentNameIndex);
                        int order = cursor.getInt(orderIndex);
                        // Flags are stored as integers and any nonzero value reads as true, so 2
                        // gives true and 0 gives false.
                        boolean isDefault = cursor.getInt(isDefaultIndex) != 0;
                        boolean isVisibleInApp = cursor.getInt(isVisibleInAppIndex) != 0;
                        String uuid = cursor.getString(uuidIndex);
                        String additionalInfoJson = cursor.getString(additionalInfoJsonIndex);
                        // The icon is null only when both icon columns are NULL; if just one is
                        // NULL an icon is still built, e.g. icon_uuid 7 with icon_url NULL gives
                        // ComponentIcon(7, null). Both adapters send icon_uuid and icon_url
                        // through their null branch together when the icon is missing, so such a
                        // row reads back as a null icon.
                        ComponentIcon icon = (cursor.isNull(iconUuidIndex) && cursor.isNull(iconUrlIndex)) ? null : new ComponentIcon(cursor.getInt(iconUuidIndex), cursor.getString(iconUrlIndex));
                        // DbComponent's constructor takes icon before additionalInfoJson, the
                        // reverse of the column order, so these arguments are not in SELECT order.
                        components.add(new DbComponent(id, rowEventId, label, componentName, order, isDefault, isVisibleInApp, uuid, icon, additionalInfoJson));
                    }
                    return components;
                } finally {
                    // Only the cursor is closed per call; the query stays bound so the same
                    // Callable can run it again.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.F();
            }
        });
    }

    @Override
    public final Single<List<DbComponent>> observeFavorites(int eventId) {
        final f_2 query = f_2.g("SELECT * FROM components WHERE eventId=? AND componentName='AttendeesComponent' ORDER BY components.`order`", 1);
        query.k(1, eventId);
        return j_2.b(new Callable<List<DbComponent>>() {
            @Override
            public List<DbComponent> call() throws Exception {
                Cursor cursor = b_2.b(ComponentDao.this.database, query, false);
                try {
                    // Same column lookups and row mapping as observeItems, including the rule that
                    // an icon is null only when both icon columns are NULL.
                    int componentIdIndex = z6.d.n(cursor, "component_id");
                    int eventIdIndex = z6.d.n(cursor, "eventId");
                    int labelIndex = z6.d.n(cursor, "label");
                    int componentNameIndex = z6.d.n(cursor, "componentName");
                    int orderIndex = z6.d.n(cursor, "order");
                    int isDefaultIndex = z6.d.n(cursor, "isDefault");
                    int isVisibleInAppIndex = z6.d.n(cursor, "isVisibleInApp");
                    int uuidIndex = z6.d.n(cursor, "uuid");
                    int additionalInfoJsonIndex = z6.d.n(cursor, "additionalInfoJson");
                    int iconUuidIndex = z6.d.n(cursor, "icon_uuid");
                    int iconUrlIndex = z6.d.n(cursor, "icon_url");
                    ArrayList<DbComponent> components = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(componentIdIndex);
                        int rowEventId = cursor.getInt(eventIdIndex);
                        String label = cursor.getString(labelIndex);
                        String componentName = cursor.getString(componentNameIndex);
                        int order = cursor.getInt(orderIndex);
                        boolean isDefault = cursor.getInt(isDefaultIndex) != 0;
                        boolean isVisibleInApp = cursor.getInt(isVisibleInAppIndex) != 0;
                        String uuid = cursor.getString(uuidIndex);
                        String additionalInfoJson = cursor.getString(additionalInfoJsonIndex);
                        ComponentIcon icon = (cursor.isNull(iconUuidIndex) && cursor.isNull(iconUrlIndex)) ? null : new ComponentIcon(cursor.getInt(iconUuidIndex), cursor.getString(iconUrlIndex));
                        components.add(new DbComponent(id, rowEventId, label, componentName, order, isDefault, isVisibleInApp, uuid, icon, additionalInfoJson));
                    }
                    return components;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.F();
            }
        });
    }

    @Override
    public final Single<List<DbComponent>> observeSchedule(int eventId) {
        final f_2 query = f_2.g("SELECT * FROM components WHERE eventId=? AND componentName='BannerComponent'", 1);
        query.k(1, eventId);
        return j_2.b(new Callable<List<DbComponent>>() {
            @Override
            public List<DbComponent> call() throws Exception {
                Cursor cursor = b_2.b(ComponentDao.this.database, query, false);
                try {
                    // This mapping block is repeated in each full-row reader, so a change to
                    // DbComponent's columns must be made in every copy.
                    int componentIdIndex = z6.d.n(cursor, "component_id");
                    int eventIdIndex = z6.d.n(cursor, "eventId");
                    int labelIndex = z6.d.n(cursor, "label");
                    int componentNameIndex = z6.d.n(cursor, "componentName");
                    int orderIndex = z6.d.n(cursor, "order");
                    int isDefaultIndex = z6.d.n(cursor, "isDefault");
                    int isVisibleInAppIndex = z6.d.n(cursor, "isVisibleInApp");
                    int uuidIndex = z6.d.n(cursor, "uuid");
                    int additionalInfoJsonIndex = z6.d.n(cursor, "additionalInfoJson");
                    int iconUuidIndex = z6.d.n(cursor, "icon_uuid");
                    int iconUrlIndex = z6.d.n(cursor, "icon_url");
                    ArrayList<DbComponent> components = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(componentIdIndex);
                        int rowEventId = cursor.getInt(eventIdIndex);
                        String label = cursor.getString(labelIndex);
                        String componentName = cursor.getString(componentNameIndex);
                        int order = cursor.getInt(orderIndex);
                        boolean isDefault = cursor.getInt(isDefaultIndex) != 0;
                        boolean isVisibleInApp = cursor.getInt(isVisibleInAppIndex) != 0;
                        String uuid = cursor.getString(uuidIndex);
                        String additionalInfoJson = cursor.getString(additionalInfoJsonIndex);
                        ComponentIcon icon = (cursor.isNull(iconUuidIndex) && cursor.isNull(iconUrlIndex)) ? null : new ComponentIcon(cursor.getInt(iconUuidIndex), cursor.getString(iconUrlIndex));
                        components.add(new DbComponent(id, rowEventId, label, componentName, order, isDefault, isVisibleInApp, uuid, icon, additionalInfoJson));
                    }
                    return components;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.F();
            }
        });
    }

    @Override
    public final Single<List<DbComponent>> observeMeetings(int eventId) {
        final f_2 query = f_2.g("SELECT * FROM components WHERE eventId=? AND componentName='PelraVanComponent' ORDER BY components.`order`", 1);
        query.k(1, eventId);
        // As in the other Single-returning methods, building the Callable here runs no SQL; call()
        // does the reading.
        return j_2.b(new Callable<List<DbComponent>>() {
            @Override
            public List<DbComponent> call() throws Exception {
                Cursor cursor = b_2.b(ComponentDao.this.database, query, false);
                try {
                    int componentIdIndex = z6.d.n(cursor, "component_id");
                    int eventIdIndex = z6.d.n(cursor, "eventId");
                    int labelIndex = z6.d.n(cursor, "label");
                    int componentNameIndex = z6.d.n(cursor, "componentName");
                    int orderIndex = z6.d.n(cursor, "order");
                    int isDefaultIndex = z6.d.n(cursor, "isDefault");
                    int isVisibleInAppIndex = z6.d.n(cursor, "isVisibleInApp");
                    int uuidIndex = z6.d.n(cursor, "uuid");
                    int additionalInfoJsonIndex = z6.d.n(cursor, "additionalInfoJson");
                    int iconUuidIndex = z6.d.n(cursor, "icon_uuid");
                    int iconUrlIndex = z6.d.n(cursor, "icon_url");
                    ArrayList<DbComponent> components = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(componentIdIndex);
                        int rowEventId = cursor.getInt(eventIdIndex);
                        String label = cursor.getString(labelIndex);
                        String componentName = cursor.getString(componentNameIndex);
                        int order = cursor.getInt(orderIndex);
                        boolean isDefault = cursor.getInt(isDefaultIndex) != 0;
                        boolean isVisibleInApp = cursor.getInt(isVisibleInAppIndex) != 0;
                        String uuid = cursor.getString(uuidIndex);
                        String additionalInfoJson = cursor.getString(additionalInfoJsonIndex);
                        ComponentIcon icon = (cursor.isNull(iconUuidIndex) && cursor.isNull(iconUrlIndex)) ? null : new ComponentIcon(cursor.getInt(iconUuidIndex), cursor.getString(iconUrlIndex));
                        components.add(new DbComponent(id, rowEventId, label, componentName, order, isDefault, isVisibleInApp, uuid, icon, additionalInfoJson));
                    }
                    return components;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.F();
            }
        });
    }

    @Override
    public final List<Integer> getIdsForDay(int eventId) {
        f_2 query = f_2.g("SELECT component_id FROM components WHERE eventId=?", 1);
        query.k(1, eventId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = b_2.b(this.database, query, false);
        try {
            ArrayList<Integer> ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Same as getIds: a NULL component_id becomes a null element.
                ids.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
            return ids;
        } finally {
            cursor.close();
            query.F();
        }
    }

    @Override
    public final Single<List<DbComponent>> observeSessions(int eventId) {
        final f_2 query = f_2.g("SELECT * FROM components WHERE eventId=? AND componentName='PartnerComponent' ORDER BY components.`order`", 1);
        query.k(1, eventId);
        return j_2.b(new Callable<List<DbComponent>>() {
            @Override
            public List<DbComponent> call() throws Exception {
                Cursor cursor = b_2.b(ComponentDao.this.database, query, false);
                try {
                    int componentIdIndex = z6.d.n(cursor, "component_id");
                    int eventIdIndex = z6.d.n(cursor, "eventId");
                    int labelIndex = z6.d.n(cursor, "label");
                    int componentNameIndex = z6.d.n(cursor, "componentName");
                    int orderIndex = z6.d.n(cursor, "order");
                    int isDefaultIndex = z6.d.n(cursor, "isDefault");
                    int isVisibleInAppIndex = z6.d.n(cursor, "isVisibleInApp");
                    int uuidIndex = z6.d.n(cursor, "uuid");
                    int additionalInfoJsonIndex = z6.d.n(cursor, "additionalInfoJson");
                    int iconUuidIndex = z6.d.n(cursor, "icon_uuid");
                    int iconUrlIndex = z6.d.n(cursor, "icon_url");
                    ArrayList<DbComponent> components = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(componentIdIndex);
                        int rowEventId = cursor.getInt(eventIdIndex);
                        String label = cursor.getString(labelIndex);
                        String componentName = cursor.getString(componentNameIndex);
                        int order = cursor.getInt(orderIndex);
                        boolean isDefault = cursor.getInt(isDefaultIndex) != 0;
                        boolean isVisibleInApp = cursor.getInt(isVisibleInAppIndex) != 0;
                        String uuid = cursor.getString(uuidIndex);
                        String additionalInfoJson = cursor.getString(additionalInfoJsonIndex);
                        ComponentIcon icon = (cursor.isNull(iconUuidIndex) && cursor.isNull(iconUrlIndex)) ? null : new ComponentIcon(cursor.getInt(iconUuidIndex), cursor.getString(iconUrlIndex));
                        components.add(new DbComponent(id, rowEventId, label, componentName, order, isDefault, isVisibleInApp, uuid, icon, additionalInfoJson));
                    }
                    return components;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.F();
            }
        });
    }

    @Override
    public final Single<List<DbComponent>> observeSpeakers(int eventId) {
        final f_2 query = f_2.g("SELECT * FROM components WHERE eventId=? AND componentName='WwwResourcesComponent' ORDER BY components.`order`", 1);
        query.k(1, eventId);
        return j_2.b(new Callable<List<DbComponent>>() {
            @Override
            public List<DbComponent> call() throws Exception {
                Cursor cursor = b_2.b(ComponentDao.this.database, query, false);
                try {
                    int componentIdIndex = z6.d.n(cursor, "component_id");
                    int eventIdIndex = z6.d.n(cursor, "eventId");
                    int labelIndex = z6.d.n(cursor, "label");
                    int componentNameIndex = z6.d.n(cursor, "componentName");
                    int orderIndex = z6.d.n(cursor, "order");
                    int isDefaultIndex = z6.d.n(cursor, "isDefault");
                    int isVisibleInAppIndex = z6.d.n(cursor, "isVisibleInApp");
                    int uuidIndex = z6.d.n(cursor, "uuid");
                    int additionalInfoJsonIndex = z6.d.n(cursor, "additionalInfoJson");
                    int iconUuidIndex = z6.d.n(cursor, "icon_uuid");
                    int iconUrlIndex = z6.d.n(cursor, "icon_url");
                    ArrayList<DbComponent> components = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(componentIdIndex);
                        int rowEventId = cursor.getInt(eventIdIndex);
                        String label = cursor.getString(labelIndex);
                        String componentName = cursor.getString(componentNameIndex);
                        int order = cursor.getInt(orderIndex);
                        boolean isDefault = cursor.getInt(isDefaultIndex) != 0;
                        boolean isVisibleInApp = cursor.getInt(isVisibleInAppIndex) != 0;
                        String uuid = cursor.getString(uuidIndex);
                        String additionalInfoJson = cursor.getString(additionalInfoJsonIndex);
                        ComponentIcon icon = (cursor.isNull(iconUuidIndex) && cursor.isNull(iconUrlIndex)) ? null : new ComponentIcon(cursor.getInt(iconUuidIndex), cursor.getString(iconUrlIndex));
                        components.add(new DbComponent(id, rowEventId, label, componentName, order, isDefault, isVisibleInApp, uuid, icon, additionalInfoJson));
                    }
                    return components;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.F();
            }
        });
    }

    @Override
    public final Single<List<Integer>> observeCounts(int eventId) {
        final f_2 query = f_2.g("SELECT component_id FROM components WHERE eventId=? AND componentName='SpeakerComponent' ORDER BY components.`order`", 1);
        query.k(1, eventId);
        return j_2.b(new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                Cursor cursor = b_2.b(ComponentDao.this.database, query, false);
                try {
                    ArrayList<Integer> ids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Single selected column, so index 0; a NULL id gives a null element.
                        ids.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
                    }
                    return ids;
                } finally {
                    // The cursor is closed on every call while the query is kept for reuse until
                    // finalize.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.F();
            }
        });
    }

    @Override
    public final io.reactivex.Observable<List<DbComponent>> observeAttendees(int eventId) {
        final f_2 query = f_2.g("SELECT * FROM components WHERE eventId=? AND componentName='AgendaComponent' ORDER BY components.`order`", 1);
        // The event id is bound once here, so every later run of call() reads rows for this same
        // event.
        query.k(1, eventId);
        // re-runs the query whenever the components table changes
        return j_2.a(this.database, false, new String[]{"components"}, new Callable<List<DbComponent>>() {
            @Override
            public List<DbComponent> call() throws Exception {
                Cursor cursor = b_2.b(ComponentDao.this.database, query, false);
                try {
                    int componentIdIndex = z6.d.n(cursor, "component_id");
                    int eventIdIndex = z6.d.n(cursor, "eventId");
                    int labelIndex = z6.d.n(cursor, "label");
                    int componentNameIndex = z6.d.n(cursor, "componentName");
                    int orderIndex = z6.d.n(cursor, "order");
                    int isDefaultIndex = z6.d.n(cursor, "isDefault");
                    int isVisibleInAppIndex = z6.d.n(cursor, "isVisibleInApp");
                    int uuidIndex = z6.d.n(cursor, "uuid");
                    int additionalInfoJsonIndex = z6.d.n(cursor, "additionalInfoJson");
                    int iconUuidIndex = z6.d.n(cursor, "icon_uuid");
                    int iconUrlIndex = z6.d.n(cursor, "icon_url");
                    ArrayList<DbComponent> components = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(componentIdIndex);
                        int rowEventId = cursor.getInt(eventIdIndex);
                        String label = cursor.getString(labelIndex);
                        String componentName = cursor.getString(componentNameIndex);
                        int order = cursor.getInt(orderIndex);
                        boolean isDefault = cursor.getInt(isDefaultIndex) != 0;
                        boolean isVisibleInApp = cursor.getInt(isVisibleInAppIndex) != 0;
                        String uuid = cursor.getString(uuidIndex);
                        String additionalInfoJson = cursor.getString(additionalInfoJsonIndex);
                        ComponentIcon icon = (cursor.isNull(iconUuidIndex) && cursor.isNull(iconUrlIndex)) ? null : new ComponentIcon(cursor.getInt(iconUuidIndex), cursor.getString(iconUrlIndex));
                        components.add(new DbComponent(id, rowEventId, label, componentName, order, isDefault, isVisibleInApp, uuid, icon, additionalInfoJson));
                    }
                    return components;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.F();
            }
        });
    }
}
