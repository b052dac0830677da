/*
 * Holds one animation segment: a start and end value, the frame where it begins and optionally
 * where it ends, and up to three interpolators. Progress along the composition's frame range is
 * worked out from the frames on first request and cached in startProgress and endProgress, and
 * getEndProgress builds on getStartProgress. A keyframe with no composition spans the whole range
 * from 0 to 1. One with no interpolators reports itself static.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import model.InsetsType;
import shape.ShapeData;

public class Keyframe<T> {
	// Markers for cached values that have not been set yet.
	public float cachedStartA = -3.9876458E06f;
	public float cachedEndA = -3.9876458E06f;
	public int cachedStartB = 784923401;
	public int cachedEndB = 784923401;
	public final T startValue;
	public T endValue;
	public final Interpolator startInterpolator;
	public final Interpolator endInterpolator;
	public final Interpolator pathInterpolator;
	public final float startFrame;
	public Float endFrame;
	/**
	 * Float.MIN_VALUE marks a progress not yet computed. The getters fill these on their first
	 * call and do not recompute them, so a later change to the composition's frames is not picked
	 * up.
	 */
	public float startProgress = Float.MIN_VALUE;
	public float endProgress = Float.MIN_VALUE;
	public PointF cachedStartPoint = null;
	public PointF cachedEndPoint = null;
	public final InsetsType composition;

	public final float getStartProgress() {
		InsetsType composition = this.composition;
		if (composition == null) {
			return 0.0f;
		}
		// Maps startFrame into the composition's range as a fraction: with composition frames 0 to
		// 100 and startFrame 25 this gives 0.25. This is float division, so an empty range gives
		// an infinite or NaN value rather than an exception.
		if (startProgress == Float.MIN_VALUE) {
			float compositionStart = composition.startFrame;
			startProgress =
					(startFrame - compositionStart) / (composition.endFrame - compositionStart);
		}
		return startProgress;
	}

	public final float getEndProgress() {
		InsetsType composition = this.composition;
		if (composition == null) {
			return 1.0f;
		}
		if (endProgress == Float.MIN_VALUE) {
			// No end frame means the segment runs to the end of the composition.
			if (endFrame == null) {
				endProgress = 1.0f;
			} else {
				float startProgress = getStartProgress();
				// Adds the segment's length, as a fraction of the composition, to its start.
				// Continuing the example, endFrame 50 gives 25/100 + 0.25 = 0.5.
				endProgress
						= (endFrame - startFrame) / (composition.endFrame - composition.startFrame) + startProgress;
			}
		}
		return endProgress;
	}

	public final boolean isStatic() {
		return startInterpolator == null && endInterpolator == null && pathInterpolator == null;
	}

	public Keyframe(InsetsType composition, PointF startValue, PointF endValue,
			Interpolator startInterpolator,
			Interpolator endInterpolator, Interpolator pathInterpolator,
			float startFrame, Float endFrame) {
		this.composition = composition;
		this.startValue = (T) startValue;
		this.endValue = (T) endValue;
		this.startInterpolator = startInterpolator;
		this.endInterpolator = endInterpolator;
		this.pathInterpolator = pathInterpolator;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
	}

	public Keyframe(InsetsType composition, Object startValue, Object endValue,
			BaseInterpolator interpolator,
			float startFrame, Float endFrame) {
		this.composition = composition;
		this.startValue = (T) startValue;
		this.endValue = (T) endValue;
		this.startInterpolator = interpolator;
		this.endInterpolator = null;
		this.pathInterpolator = null;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
	}

	public Keyframe(InsetsType composition, Object startValue, Object endValue,
			BaseInterpolator endInterpolator,
			BaseInterpolator pathInterpolator, float startFrame) {
		this.composition = composition;
		this.startValue = (T) startValue;
		this.endValue = (T) endValue;
		this.startInterpolator = null;
		this.endInterpolator = endInterpolator;
		this.pathInterpolator = pathInterpolator;
		this.startFrame = startFrame;
		this.endFrame = null;
	}

	/**
	 * Wraps a single constant: start and end are the same object and the frame bounds are the
	 * extreme floats. With no composition, the progress getters return 0 and 1.
	 */
	public Keyframe(T startValue) {
		this.composition = null;
		this.startValue = startValue;
		this.endValue = startValue;
		this.startInterpolator = null;
		this.endInterpolator = null;
		this.pathInterpolator = null;
		this.startFrame = Float.MIN_VALUE;
		this.endFrame = Float.MAX_VALUE;
	}

	public Keyframe(ShapeData startValue, ShapeData endValue) {
		this.composition = null;
		this.startValue = (T) startValue;
		this.endValue = (T) endValue;
		this.startInterpolator = null;
		this.endInterpolator = null;
		this.pathInterpolator = null;
		this.startFrame = Float.MIN_VALUE;
		this.endFrame = Float.MAX_VALUE;
	}

	@Override
	public final String toString() {
		return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
				+ startFrame + ", endFrame=" + endFrame + ", interpolator="
				+ startInterpolator + '}';
	}
}
