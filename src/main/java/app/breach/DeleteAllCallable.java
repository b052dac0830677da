package app.breach;

import java.util.concurrent.Callable;

public final class DeleteAllCallable implements Callable<kotlin.Unit> {
	public DeleteAllCallable(MutableJalreNexDaoImpl mutableJalreNexDaoImpl) {
		this.dao 	= mutableJalreNexDaoImpl;
	}

	public final MutableJalreNexDaoImpl dao;

	@Override
	public final kotlin.Unit call() {
		kotlin.Unit _result;
		final androidx.room.SharedSQLiteStatement deleteAllStatement = dao.__preparedStmtOfDeleteAll;
		// The statement is acquired before the transaction. It is released after endTransaction, in the
		// finally block, so it is returned even when the delete throws.
		final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllStatement.acquire();

		dao.__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			dao.__db.setTransactionSuccessful();
			_result = kotlin.Unit.INSTANCE;
		} finally {
			dao.__db.endTransaction();
			deleteAllStatement.release(_stmt);
		}
		return _result;
	}
}
