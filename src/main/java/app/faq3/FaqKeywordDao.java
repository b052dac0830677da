/*
 * Declares a bulk insert and a keyword lookup for FAQ keyword items. Each method takes a
 * continuation.
 */
package app.faq3;

import java.util.ArrayList;

public interface FaqKeywordDao {
    Object insertAll(ArrayList items, InsertAllContinuation continuation);

    Object findByKeyword(String keyword, FindByKeywordContinuation continuation);
}
