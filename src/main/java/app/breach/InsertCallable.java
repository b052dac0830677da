package app.breach;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertCallable implements Callable<mj.a_2> {
	public InsertCallable(MutableJalreNexDaoImpl mutableJalreNexDaoImpl, List breaches) {
		this.breaches = breaches;
		this.dao = mutableJalreNexDaoImpl;
	}

	public final List breaches;
	public final MutableJalreNexDaoImpl dao;

	@Override
	public final mj.a_2 call() {
		// q runs only when g returns normally. l runs in the finally block on every path, so an
		// exception from g skips q.
		dao.__db.c();
		try {
			mj.a_2 a2 = dao.__insertionAdapterOfMutableJalreNex.g(breaches);
			dao.__db.q();
			return a2;
		} finally {
			dao.__db.l();
		}
	}
}
