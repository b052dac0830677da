package app.breach;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteCallable implements Callable<Object> {
	public DeleteCallable(MutableJalreNexDaoImpl mutableJalreNexDaoImpl, List breaches) {
		this.breaches 	= breaches;
		this.dao 		= mutableJalreNexDaoImpl;
	}

	public final List breaches;
	public final MutableJalreNexDaoImpl dao;

	@Override
	public final Object call() {
		// q is reached only if f completes without throwing, while l always runs. The return value
		// is always kj.p_2.a, never a count of deleted rows.
		dao.__db.c();

		try {
			dao.__deletionAdapterOfMutableJalreNex.f(breaches);
			dao.__db.q();
			return kj.p_2.a;

		} finally {
			dao.__db.l();
		}
	}
}
