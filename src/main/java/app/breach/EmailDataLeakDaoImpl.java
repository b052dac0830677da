package app.breach;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.dorlalin.core.entity.breach.EmailDataLeakCount;
import com.dorlalin.logic.breaches.ContactEmailDataLeaksDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method hands a Callable to am.o_2 together with the caller's continuation, so the query
 * runs inside that call, not here.
 */
public final class EmailDataLeakDaoImpl implements EmailDataLeakDao {
    public final z4.q_2 database;
    public final EmailDataLeakInsertionAdapter insertionAdapter;


    public EmailDataLeakDaoImpl(ContactEmailDataLeaksDatabase __roomDatabase) {
        super();
        this.database = __roomDatabase;
        this.insertionAdapter = new EmailDataLeakInsertionAdapter(__roomDatabase);
        new EmailDataLeakDeletionAdapter(__roomDatabase);
        new DeleteAllEmailDataLeaksQuery(__roomDatabase);
    }

    @Override
    public Object countDistinctContacts(oj.d<? super Integer> continuation) {
        // No bind arguments. Contacts whose rows all have count 0 are left out, e.g. rows (contact
        // 1, 0) and (contact 2, 3) give 1.
        final z4.x_2 statement = z4.x_2.d(0, "SELECT COUNT(DISTINCT(contactId)) FROM emaildataleakcount where count > 0");
        return am.o_2.C0(database, false, new CancellationSignal(), new Callable() {
            @Override
            public Object call() {
                Cursor cursor = androidx.constraintlayout.widget.i_2.r0(EmailDataLeakDaoImpl.this.database,
                        statement,
                        false);
                try {
                    // Yields null, not 0, when there is no first row or its value is NULL, so
                    // callers must handle null.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    // The finally block closes the cursor and releases the statement even when
                    // reading throws.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByContactIds(List<Long> list, oj.d<? super List<EmailDataLeakCount>> continuation) {
        StringBuilder builder = a4.c_2.f("SELECT * FROM emaildataleakcount WHERE contactId IN (");
        int size = list.size();
        b5.a_2.f(size, builder);
        builder.append(")");
        // The statement is sized to the list, and ids bind at positions 1..size in list order. For
        // example, three ids bind at 1, 2 and 3, so the IN list and the bindings must stay the
        // same length.
        final z4.x_2 statement = z4.x_2.d(size + 0, builder.toString());
        int index = 1;
        for (Long contactId : list) {
            // A null element takes this branch instead of being unboxed, which would throw
            // NullPointerException. In SQL, IN never matches NULL.
            if (contactId == null) {
                statement.j0(index);
            } else {
                statement.Y(index, contactId.longValue());
            }
            index++;
        }

        return am.o_2.C0(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public Object call() {
                Cursor cursor = androidx.constraintlayout.widget.i_2.r0(EmailDataLeakDaoImpl.this.database,
                        statement,
                        false);
                ArrayList result;
                try {
                    // Columns are found by name, so the code does not depend on the column order
                    // of SELECT *.
                    int idIndex = am.o_2.E0(cursor, "id");
                    int contactIdIndex = am.o_2.E0(cursor, "contactId");
                    int contactEmailIndex = am.o_2.E0(cursor, "contactEmail");
                    int countIndex = am.o_2.E0(cursor, "count");
                    int lastScannedIndex = am.o_2.E0(cursor, "lastScanned");
                    result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only id and contactEmail are checked for NULL. The other three columns
                        // are read straight as primitives.
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        long contactId = cursor.getLong(contactIdIndex);
                        String contactEmail = cursor.isNull(contactEmailIndex) ? null : cursor.getString(contactEmailIndex);
                        result.add(new EmailDataLeakCount(id, contactId, contactEmail, cursor.getInt(countIndex), cursor.getLong(lastScannedIndex)));
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                // The list is empty when no row matches, and rows keep the cursor's order.
                return result;
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<EmailDataLeakCount> list, oj.d<? super List<Long>> continuation) {
        return am.o_2.B0(this.database, new Callable() {
            // Inserts the rows inside a transaction and returns their row ids.
            @Override
            public Object call() {
                z4.q_2 db = EmailDataLeakDaoImpl.this.database;
                db.c();
                mj.a_2 ids;
                try {
                    ids = EmailDataLeakDaoImpl.this.insertionAdapter.g(list);
                    // q() is reached only if the insert returned without throwing. The finally
                    // block runs l() in either case.
                    db.q();
                } finally {
                    db.l();
                }
                return ids;
            }
        }, continuation);
    }
}
