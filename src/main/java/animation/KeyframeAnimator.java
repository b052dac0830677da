/*
 * Produces a value for a frame by packing the frame, the progress figures and the neighbouring
 * values into one reused FrameInfo and passing it to getValue, which here returns the stored value
 * unchanged.
 */
package animation;

import model.ConstantValue;

public class KeyframeAnimator<T> {
	public final FrameInfo<T> frameBuffer = new FrameInfo<>();
	public T value = null;

	public T getValue(FrameInfo<T> frameInfo) {
		return value;
	}

	public final T evaluate(float frame, float positionPrevious, T valueCurrent, T previous,
			float previousProgress, float currentProgress, float progressValue) {
		// The same buffer is overwritten on every call, so getValue must not keep the FrameInfo it
		// receives past that call.
		FrameInfo<T> info = this.frameBuffer;
		info.frame = frame;
		info.positionPrevious = positionPrevious;
		info.valueCurrent = valueCurrent;
		info.previous = previous;
		info.previousProgress = previousProgress;
		info.currentProgress = currentProgress;
		info.progressValue = progressValue;
		return this.getValue(info);
	}

	public KeyframeAnimator() {
	}

	public KeyframeAnimator(ConstantValue valueCallback) {
		this.value = (T) valueCallback;
	}
}
