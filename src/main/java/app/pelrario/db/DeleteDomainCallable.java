/*
 * Runs updateAdapter on its Domain inside a transaction and returns Unit; BlockedDomainDao.update
 * submits it. An exception skips setTransactionSuccessful, so endTransaction rolls the update back
 * and the row stays as it was.
 */
package app.pelrario.db;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class DeleteDomainCallable implements Callable {
    public final BlockedDomainDao dao;
    public final Domain domain;

    public DeleteDomainCallable(BlockedDomainDao blockedDomainDao, Domain domain) {
        this.dao = blockedDomainDao;
        this.domain = domain;
    }

    @Override
    public final Object call() {
        BlockedDomainDao blockedDomainDao = this.dao;
        RoomDatabase database = blockedDomainDao.database;
        database.beginTransaction();
        try {
            blockedDomainDao.updateAdapter.handle(this.domain);
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
