package app.breach;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteCallable implements Callable<kotlin.Unit> {
	public DeleteCallable(MutableJalreNexDaoImpl mutableJalreNexDaoImpl, List breaches) {
		this.breaches 	= breaches;
		this.dao 		= mutableJalreNexDaoImpl;
	}

	public final List breaches;
	public final MutableJalreNexDaoImpl dao;

	@Override
	public final kotlin.Unit call() {
		// setTransactionSuccessful is reached only if handleMultiple completes without throwing, while endTransaction always runs. The return value
		// is always kotlin.Unit.INSTANCE, never a count of deleted rows.
		dao.__db.beginTransaction();

		try {
			dao.__deletionAdapterOfMutableJalreNex.handleMultiple(breaches);
			dao.__db.setTransactionSuccessful();
			return kotlin.Unit.INSTANCE;

		} finally {
			dao.__db.endTransaction();
		}
	}
}
