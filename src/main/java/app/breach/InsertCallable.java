package app.breach;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertCallable implements Callable<List<Long>> {
	public InsertCallable(MutableJalreNexDaoImpl mutableJalreNexDaoImpl, List breaches) {
		this.breaches = breaches;
		this.dao = mutableJalreNexDaoImpl;
	}

	public final List breaches;
	public final MutableJalreNexDaoImpl dao;

	@Override
	public final List<Long> call() {
		// setTransactionSuccessful runs only when the insert returns normally. endTransaction runs in the finally block on every path, so an
		// exception from the insert skips setTransactionSuccessful.
		dao.__db.beginTransaction();
		try {
			List<Long> a2 = dao.__insertionAdapterOfMutableJalreNex.insertAndReturnIdsList(breaches);
			dao.__db.setTransactionSuccessful();
			return a2;
		} finally {
			dao.__db.endTransaction();
		}
	}
}
