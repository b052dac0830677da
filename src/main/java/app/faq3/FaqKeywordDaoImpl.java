package app.faq3;

import coroutines.util.CoroutineUtils;

import android.os.CancellationSignal;

import com.dorlalin.logic.faq.FAQKeywordsDatabase;

import java.util.ArrayList;

import persistence.RoomDatabase;
import persistence.RoomSQLiteQuery;

public final class FaqKeywordDaoImpl implements FaqKeywordDao {
    public final RoomDatabase database;
    public final FaqKeywordInsertionAdapter insertionAdapter;

    public FaqKeywordDaoImpl(FAQKeywordsDatabase database) {
        this.database = database;
        this.insertionAdapter = new FaqKeywordInsertionAdapter(database);
    }

    @Override
    public final Object findByKeyword(String keyword, FindByKeywordContinuation continuation) {
        // SQLite LIKE ignores ASCII case and treats % and _ in the keyword as wildcards. A null
        // keyword compares as NULL and matches no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT * FROM faqkeyworditem WHERE keyword LIKE ?");
        if (keyword == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, keyword);
        }
        // Each call gets its own cancellation signal.
        return CoroutineUtils.execute(this.database, false, new CancellationSignal(), new FaqKeywordQuery(this, query), continuation);
    }

    @Override
    public final Object insertAll(ArrayList items, InsertAllContinuation continuation) {
        // The items go through InsertItemsCallable inside performInTransaction on this DAO's
        // database.
        return CoroutineUtils.performInTransaction(this.database, new InsertItemsCallable(this, items), continuation);
    }
}
