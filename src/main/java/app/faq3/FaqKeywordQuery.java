/*
 * Runs a bound keyword query on the DAO's database and maps each cursor row to a FAQKeywordItem,
 * returning them as a list. FaqKeywordDaoImpl builds the query and passes this callable to
 * CoroutinesRoom. The callable then owns the query and releases it when the read finishes.
 */
package app.faq3;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import com.dorlalin.core.entity.faq.FAQKeywordItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class FaqKeywordQuery implements Callable {
    public final FaqKeywordDaoImpl dao;
    public final RoomSQLiteQuery sqlQuery;

    public FaqKeywordQuery(FaqKeywordDaoImpl dao, RoomSQLiteQuery sqlQuery) {
        this.dao = dao;
        this.sqlQuery = sqlQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase database = dao.database;
        RoomSQLiteQuery sqlQuery = this.sqlQuery;
        Cursor query = DBUtil.query(database, sqlQuery, false);
        try {
            // Columns are looked up by name once, before the loop, so their order in SELECT * does
            // not matter. A missing column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "keyword");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "faqName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "ranking");
            // The list is sized to the row count so it never grows. A query with no matching rows
            // returns an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String keyword = null;
                long id = query.getLong(columnIndexOrThrow);
                if (!query.isNull(columnIndexOrThrow2)) {
                    keyword = query.getString(columnIndexOrThrow2);
                }
                // Null keyword and faqName columns become null fields, not empty strings. ranking
                // is read as an int while id keeps its full long value.
                arrayList.add(new FAQKeywordItem(id, keyword, query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            // Both cleanup steps run even if mapping throws. The release returns the query to
            // Room's pool, so it must not be used again after this call.
            query.close();
            sqlQuery.release();
        }
    }
}
