/*
 * Inserts all the given rows in one transaction. If the insert throws, endTransaction runs without
 * success and none of them are kept.
 */
package app.faq3

import androidx.room.RoomDatabase
import com.dorlalin.core.entity.faq.FAQKeywordItem
import java.util.ArrayList
import java.util.concurrent.Callable

class InsertItemsCallable(val dao: FaqKeywordDaoImpl, val entities: List<FAQKeywordItem>) :
    Callable<Unit> {

    override fun call() {
        val _db: RoomDatabase = dao.database
        _db.beginTransaction()
        try {
            dao.insertionAdapter.insert(entities)
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
    }
}
