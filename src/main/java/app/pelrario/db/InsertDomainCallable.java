/*
 * Inserts its Domain with insertAdapter's INSERT OR REPLACE inside a transaction and returns the
 * new row id as a Long; BlockedDomainDao.insertDomain submits it. If the insert throws, the
 * transaction is not marked successful and is rolled back.
 */
package app.pelrario.db;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class InsertDomainCallable implements Callable {
    public final BlockedDomainDao dao;
    public final Domain domain;

    public InsertDomainCallable(BlockedDomainDao blockedDomainDao, Domain domain) {
        this.dao = blockedDomainDao;
        this.domain = domain;
    }

    @Override
    public final Object call() {
        BlockedDomainDao blockedDomainDao = this.dao;
        RoomDatabase database = blockedDomainDao.database;
        database.beginTransaction();
        try {
            long rowId = blockedDomainDao.insertAdapter.insertAndReturnId(this.domain);
            database.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            database.endTransaction();
        }
    }
}
