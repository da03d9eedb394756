// Stands in for androidx.room.EntityInsertionAdapter and EntityDeletionOrUpdateAdapter under the renamed
// name persistence.EntityAdapter (the DAO's adapters of both kinds extend it): the obfuscated name i1.a_2's
// adapter under readable names; insertAndReturnIds = insertAndReturnIdsList, handleAll = handleMultiple.
package persistence;

import androidx.room.RoomDatabase;
import java.util.List;
import sqlite.CompiledStatement;

public abstract class EntityAdapter extends i1.a_2<Object> {
    public EntityAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(CompiledStatement statement, Object entity);

    // abstract again, so that each adapter writes its statement here (i1.a_2's createQuery calls b)
    @Override
    protected abstract String createQuery();

    @Override
    public final String b() {
        return createQuery();
    }

    @Override
    public final void d(o1.e_2 statement, Object entity) {
        bind(statement, entity);
    }

    public final long insertAndReturnId(Object entity) {
        return i(entity);
    }

    public final List<Long> insertAndReturnIds(List<?> entities) {
        return j(entities);
    }

    public final int handle(Object entity) {
        return e(entity);
    }

    public final int handleAll(List<?> entities) {
        return f(entities);
    }
}
