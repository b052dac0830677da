/*
 * Wraps an object pool so that taking from it falls back to a factory when the pool yields null,
 * and giving an object back runs a resetter first. Objects that implement Poolable have their
 * ReleaseTracker flag cleared when taken and set when given back.
 */
package pool;

import android.util.Log;

import b4.f_2;

public final class FactoryPools {
	public FactoryPools() {
	}

	public static final Resetter<Object> noopResetter = new Resetter<Object>() {
		@Override
		public final void reset(Object object) {
		}
	};

	public static interface Poolable {
		Releasable.ReleaseTracker getReleaseTracker();
	}

	public static interface Resetter<T> {
		public void reset(T object);
	}

	public static interface Factory<T> {
		T create();
	}

	public final static class ManagedPool<T> implements b4.e_2<T> {

		public final b4.e_2<T> pool;
		public final Factory<T> factory;
		public final Resetter<T> resetter;

		public ManagedPool(f_2 pool, Factory<T> factory,
				Resetter<T> resetter) {
			this.pool = pool;
			this.factory = factory;
			this.resetter = resetter;
		}

		@Override
		public final T c() {
			T result = this.pool.c();
			if (result == null) {
				result = this.factory.create();
				// Level 2 is Log.VERBOSE, so a new creation is logged only when verbose logging is
				// enabled for this tag.
				if (Log.isLoggable("FactoryPools", 2)) {
					Log.v("FactoryPools", "Created new " + result.getClass());
				}
			}
			if (result instanceof Poolable) {
				((Poolable) result).getReleaseTracker().released = false;
			}
			return result;
		}

		@Override
		public final boolean a(T object) {
			if (object instanceof Poolable) {
				((Poolable) object).getReleaseTracker().released = true;
			}
			this.resetter.reset(object);
			return this.pool.a(object);
		}
	}

	/**
	 * Builds a ManagedPool over a new f_2 of the given size with the no-op resetter, so returned
	 * objects keep their state.
	 */
	public static ManagedPool createPool(int size, Factory factory) {
		f_2 pool = new f_2(size);
		Resetter resetter = noopResetter;
		return new ManagedPool(
				pool, factory,
				resetter);
	}

}
