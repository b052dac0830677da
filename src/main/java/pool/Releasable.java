/*
 * Release flag for pooled objects: ManagedPool sets and clears it, and throwIfReleased throws
 * IllegalStateException once it is set.
 */
package pool;

public abstract class Releasable {

	public Releasable() {
	}

	public final static class ReleaseTracker extends Releasable {
		public volatile boolean released;

		public final void throwIfReleased() {
			if (this.released) {
				throw new IllegalStateException("Already released");
			}
		}

		public ReleaseTracker() {}
	}
}
