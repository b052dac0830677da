package app.breach;

import java.util.concurrent.Callable;

public final class DeleteAllCallable implements Callable<Object> {
	public DeleteAllCallable(MutableJalreNexDaoImpl mutableJalreNexDaoImpl) {
		this.dao 	= mutableJalreNexDaoImpl;
	}

	public final MutableJalreNexDaoImpl dao;

	@Override
	public final Object call() {
		Object _result;
		final z4.z_2 deleteAllStatement = dao.__preparedStmtOfDeleteAll;
		// The statement is obtained before c. It is handed back through c(_stmt) after l, in the
		// finally block, so it is returned even when h throws.
		final f5.f_2 _stmt = deleteAllStatement.a();

		dao.__db.c();
		try {
			_stmt.h();
			dao.__db.q();
			_result = kj.p_2.a;
		} finally {
			dao.__db.l();
			deleteAllStatement.c(_stmt);
		}
		return _result;
	}
}
