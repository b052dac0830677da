/*
 * Room-backed FAQ keyword storage that runs its work through CoroutinesRoom. A lookup binds the
 * keyword into a LIKE query and hands it to FaqKeywordQuery, which reads the rows and releases the
 * query. An insert passes the items to InsertItemsCallable.
 */
package app.faq3;

import androidx.room.CoroutinesRoom;

import android.os.CancellationSignal;

import com.dorlalin.logic.faq.FAQKeywordsDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.dorlalin.core.entity.faq.FAQKeywordItem;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class FaqKeywordDaoImpl implements FaqKeywordDao {
    public final RoomDatabase database;
    public final FaqKeywordInsertionAdapter insertionAdapter;

    public FaqKeywordDaoImpl(FAQKeywordsDatabase database) {
        this.database = database;
        this.insertionAdapter = new FaqKeywordInsertionAdapter(database);
    }

    @Override
    public final Object findByKeyword(String keyword, Continuation<? super List<FAQKeywordItem>> continuation) {
        // The keyword goes to LIKE unescaped, so any % or _ in it act as wildcards. Without them,
        // LIKE matches the whole keyword.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM faqkeyworditem WHERE keyword LIKE ?", 1);
        if (keyword == null) {
            // A null keyword binds SQL NULL, and keyword LIKE NULL is never true, so the lookup
            // returns no rows.
            query.bindNull(1);
        } else {
            query.bindString(1, keyword);
        }
        // The false flag runs the read outside a transaction. The cancellation signal lets a
        // cancelled coroutine abort the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new FaqKeywordQuery(this, query), continuation);
    }

    @Override
    public final Object insertAll(List<FAQKeywordItem> items, Continuation<? super Unit> continuation) {
        // The true flag wraps the insert in a transaction, so the items are written together.
        return CoroutinesRoom.execute(this.database, true, new InsertItemsCallable(this, items), continuation);
    }
}
