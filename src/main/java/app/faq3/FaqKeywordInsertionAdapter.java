/*
 * A Room insertion adapter for FAQKeywordItem rows. createQuery supplies the statement, and bind
 * fills its four parameters from one item in column order.
 */
package app.faq3;

import com.dorlalin.core.entity.faq.FAQKeywordItem;
import com.dorlalin.logic.faq.FAQKeywordsDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FaqKeywordInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0. OR REPLACE removes any row that
        // conflicts on a unique key and writes the new one.
        return "INSERT OR REPLACE INTO `FAQKeywordItem` (`id`,`keyword`,`faqName`,`ranking`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        FAQKeywordItem item = (FAQKeywordItem) entity;
        // Parameter indexes are 1-based and follow the column list in createQuery, so id is 1 and
        // ranking is 4.
        statement.bindLong(1, item.getId());
        String keyword = item.getKeyword();
        // Null text fields use bindNull explicitly instead of passing null to bindString.
        if (keyword == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, keyword);
        }
        String faqName = item.getFaqName();
        if (faqName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, faqName);
        }
        statement.bindLong(4, item.getRanking());
    }

    public FaqKeywordInsertionAdapter(FAQKeywordsDatabase database) {
        super(database);
    }
}
