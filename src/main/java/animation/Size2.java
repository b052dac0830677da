/*
 * Mutable width and height pair, 1 by 1 by default, printed as width x height, such as 2.0x3.0.
 */
package animation;

public final class Size2 {
	public float height;
	public float width;

	public Size2() {
		this(1.0f, 1.0f);
	}

	public Size2(float width, float height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public final String toString() {
		String result = width + "x" + height;
		return result;
	}
}
