/*
 * Writes and queries rows of the exhibitor_contact_persons table for ExhibitorContactPersonDB
 * entities through a Room database. Single-row and list inserts and updates hand the entities to
 * the insert or update adapter built in the constructor. Each of these runs in its own
 * transaction, which endTransaction closes in a finally block. saveList wraps the inherited
 * saveList in one outer transaction. Two methods build raw SQL with an IN (...) list sized to
 * their input: one deletes rows by id, and the other returns the ids of rows whose exhibitorId is
 * in the input.
 */
package app.exhibitor.contacts;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.exhibitor.db.ExhibitorContactPersonDB;
import app.sql.SqlPlaceholders;
import app.text.StringBuilders;
import i1.f_2;
import l1.b_2;
import o1.e_2;

public final class ContactPersonDaoImpl extends ItemIdOps {
    /**
     * Both adapters are built on this same instance, so their statements and this class's
     * transactions go through one database object.
     */
    public final RoomDatabase database;
    public final ContactPersonInsertAdapter insertAdapter;
    public final ContactPersonUpdateAdapter updateAdapter;

    public ContactPersonDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new ContactPersonInsertAdapter(__db);
        new AtomicBoolean(false);
        this.updateAdapter = new ContactPersonUpdateAdapter(__db);
    }

    @Override
    public long insertAndReturnId(Object item) {
        ExhibitorContactPersonDB contactPerson = (ExhibitorContactPersonDB) item;
        this.database.assertNotSuspendingTransaction();
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. If the adapter call throws, the insert is rolled back and the exception
        // propagates to the caller.
        this.database.beginTransaction();
        try {
            // The long from the adapter's i call is returned unchanged as this method's result.
            long insertedId = this.insertAdapter.i(contactPerson);
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAndReturnIdsList(List<? extends ExhibitorContactPersonDB> contactPersons) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes to the adapter in one call, so all of its rows commit together
            // or none do.
            List<Long> insertionResult = this.insertAdapter.j(contactPersons);
            this.database.setTransactionSuccessful();
            return insertionResult;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(Object item) {
        ExhibitorContactPersonDB contactPerson = (ExhibitorContactPersonDB) item;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.e(contactPerson);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateList(List<? extends ExhibitorContactPersonDB> contactPersons) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.f(contactPersons);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void saveList(List<? extends ExhibitorContactPersonDB> contactPersons) {
        // One transaction spans the whole inherited saveList, so whatever writes it makes are
        // committed together, or are all rolled back if it throws.
        this.database.beginTransaction();
        try {
            super.saveList(contactPersons);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void setItemIds(List<Integer> itemIds) {
        // The statement deletes every row whose id appears in itemIds, and the size of the list
        // sets how many parameters must be bound.
        StringBuilder _stringBuilder = android.support.v4.media.c_2.g(this.database, "DELETE FROM exhibitor_contact_persons WHERE id IN (");
        ArrayList<Integer> _ids = (ArrayList<Integer>) itemIds;
        String _sql = android.support.v4.media.b_2.i(_ids, _stringBuilder, ")");
        e_2 _statement = o1.e_2.of(this.database.compileStatement(_sql));
        // Parameters are 1-based. For [4, null, 9], index 1 gets g with 4, index 2 gets k, and
        // index 3 gets g with 9.
        int _argIndex = 1;
        for (Integer _item : _ids) {
            if (_item == null) {
                _statement.k(_argIndex);
            } else {
                _statement.g(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        // Binding happens before the transaction and only execution runs inside it. A throw from
        // the D call leaves the transaction unmarked, so endTransaction rolls the delete back.
        this.database.beginTransaction();
        try {
            _statement.D();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Integer> mapItemIds(List<Integer> itemIds) {
        StringBuilder _stringBuilder = StringBuilders.newBuilderWith("SELECT id FROM exhibitor_contact_persons WHERE exhibitorId IN (");
        // The input size sets both the statement's argument count and the number of loop bindings.
        // For [5, 7], indices 1 and 2 are bound, each through k.
        int _inputSize = itemIds.size();
        SqlPlaceholders.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        f_2 _statement = f_2.g(_stringBuilder.toString(), (int) (0 + _inputSize));
        int _argIndex = 1;
        for (Integer _item : itemIds) {
            if (_item == null) {
                _statement.n(_argIndex);
            } else {
                _statement.k(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = b_2.b(this.database, _statement, false);
        try {
            // The list is presized to the cursor's row count. A null in column 0 is kept as a null
            // element rather than skipped, so the result has one entry per matching row, in cursor
            // order.
            List<Integer> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Integer _item2 = _cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0));
                _result.add(_item2);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement's F call runs even when reading a row throws.
            _cursor.close();
            _statement.F();
        }
    }
}
