/*
 * Computes the parameters of a decelerating fling or a fixed-length scroll and keeps them in
 * public fields for other code to read. A static block fills two 101-entry spline tables by
 * bisection, and the constructor derives deceleration from screen density and scroll friction.
 * fling sets mode 1, picks total distance and duration from the launch speed, and clamps the end
 * point between 0 and the given maxima. With flywheel enabled, a fling started while one is still
 * running adds the old velocity when directions agree. startScroll sets mode 0 for a relative
 * scroll of fixed duration from origin 0,0.
 */
package widget.scroll;

import util.StringUtils;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public final class FlingScroller {
    /**
     * Entry i holds the curve value at normalized input i/100; entry 100 is forced to exactly 1.
     */
    public static final float[] SPLINE_POSITION;
    public static final float[] SPLINE_TIME = new float[101];
    /**
     * ln 0.78 / ln 0.9, about 2.358; fling uses it as the exponent base for duration and distance.
     */
    public static float DECELERATION_RATE = (float) (Math.log(0.78d) / Math.log(0.9d));
    public float lastX;
    public float lastY;
    public int maxX;
    public int minX;
    public final Interpolator interpolator;
    /**
     * 1 after fling, 0 after startScroll; fling reads it to pick how the running speed is
     * estimated.
     */
    public int mode;
    public int currVelocity;
    public float deceleration;
    public int currY;
    public long startTime;
    public int finalX;
    public int duration;
    public int currX;
    public boolean flywheel;
    public int finalY;
    public int maxY;
    public int minY;
    public float velocity;
    public float friction;
    public float distance;
    public final float physicalCoeff;
    public float decelerationCoeff;
    public float durationReciprocal;
    public boolean finished;
    public int startX;
    public int startY;

    // Precomputes the spline position and time tables by bisection.
    static {
        SPLINE_POSITION = new float[101];
        float coef = 0.0f;
        int index = 0;
        float xMin = 0.0f;
        float yMin = 0.0f;
        // Entries 0 to 99 are solved here; xMin and yMin are not reset between entries, so each
        // search starts from the previous root as alpha rises.
        while (index < 100) {
            float alpha = (float) index / 100;
            float x;
            float xMax = 1.0f;
            while (true) {
                x = ((xMax - xMin) / 2.0f) + xMin;
                float oneMinusX = 1.0f - x;
                // coef is 3x(1-x), so both expressions are cubic Bezier curves: one with control
                // values 0.175 and 0.35, one with 0.5 and 1.
                coef = x * 3.0f * oneMinusX;
                float cube = x * x * x;
                float position = ((0.5f * oneMinusX) + x) * coef;
                float tx = (0.35000002f * x) + (oneMinusX * 0.175f);
                position += cube;
                tx *= coef;
                tx += cube;
                // Bisection stops once the curve is within 1e-5 of alpha; the other curve at that
                // x is stored.
                if (Math.abs(tx - alpha) < 1.0E-5d) {
                    SPLINE_POSITION[index] = position;
                    break;
                } else if (tx > alpha) {
                    xMax = x;
                } else {
                    xMin = x;
                }
            }
            float yMax = 1.0f;
            while (true) {
                x = ((yMax - yMin) / 2.0f) + yMin;
                float oneMinusX = 1.0f - x;
                coef = x * 3.0f * oneMinusX;
                float cube = x * x * x;
                float ty = ((oneMinusX * 0.5f) + x) * coef;
                float time = (x * 0.35000002f) + (0.175f * oneMinusX);
                ty += cube;
                time = (coef * time) + cube;
                // The second loop swaps the roles: it solves the 0.5/1 curve and stores the
                // 0.175/0.35 curve as the time table.
                if (Math.abs(ty - alpha) < 1.0E-5d) {
                    SPLINE_TIME[index] = time;
                    index++;
                    break;
                } else if (ty > alpha) {
                    yMax = x;
                } else {
                    yMin = x;
                }
            }
        }
        byte b = (byte) 100;
        SPLINE_TIME[b] = 1.0f;
        SPLINE_POSITION[b] = (float) 1;
    }

    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        // Starting finished keeps the first fling from adding any flywheel velocity.
        this.finished = true;
        this.friction = ViewConfiguration.getScrollFriction();
        this.interpolator = (interpolator == null ? new ViscousFluidInterpolator() : interpolator);
        this.physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f;
        // Deceleration is fixed from the friction at construction time; physicalCoeff is density
        // times 160 pixels per inch.
        this.deceleration = (386.0878f * this.physicalCoeff) * ViewConfiguration.getScrollFriction();
        this.flywheel = flywheel;
        this.decelerationCoeff = (386.0878f * this.physicalCoeff) * 0.84f;
    }

    public final void fling(int startX, int startY, int velocityX, int velocityY, int maxX, int maxY) {
        // Momentum is carried over only while a previous fling or scroll is still unfinished.
        if (this.flywheel && !this.finished) {
            float distance;
            if (this.mode == 1) {
                distance = this.velocity;
            } else {
                distance = this.distance;
                float deceleration = this.deceleration;
                int currentAnimationTimeMillis = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
                // Outside fling mode the speed is lowered by deceleration times elapsed
                // milliseconds over 2000.
                distance -= ((float) (deceleration * ((float) currentAnimationTimeMillis)) / 2000.0f);
            }

            float dx = (float) (this.finalX - this.startX);
            float dy = (float) (this.finalY - this.startY);
            float length = (float) Math.hypot(dx, dy);
            float oldVelocityX = dx / length * distance;
            float oldVelocityY = dy / length * distance;

            // Keep the running fling's speed when the new fling goes the same way.
            float newVelocityX = (float) velocityX;
            // Both axes must match sign; the sums are truncated to int.
            if (Math.signum(newVelocityX) == Math.signum(oldVelocityX)) {
                float newVelocityY = (float) velocityY;
                if (Math.signum(newVelocityY) == Math.signum(oldVelocityY)) {
                    velocityX = (int) (newVelocityX + oldVelocityX);
                    velocityY = (int) (newVelocityY + oldVelocityY);
                }
            }
        }

        this.mode = 1;
        this.finished = false;
        float speed = (float) Math.hypot(velocityX, velocityY);
        this.distance = speed;
        // Example assuming friction 0.015 and density 2: friction times coefficient is about
        // 1556.7, and speed 4000 gives ln(1400/1556.7), about -0.106. That yields a duration of
        // about 925 ms and a total distance of about 1295 px. A zero speed gives log of 0, so both
        // come out 0.
        double logValue = Math.log((Math.abs(speed) * 0.35F) / (this.friction * this.decelerationCoeff));
        float rate = DECELERATION_RATE;
        this.duration = (int) (Math.exp(logValue / (rate - 1.0D)) * 1000.0D);
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        // With zero speed the direction factors default to 1, which is harmless because the
        // distance is 0.
        float coeffX = speed == 0.0F ? 1.0F : (float) velocityX / speed;
        float coeffY = speed != 0.0F ? (float) velocityY / speed : 1.0F;

        logValue = Math.log((Math.abs(speed) * 0.35F) / (this.friction * this.decelerationCoeff));
        double rateValue = DECELERATION_RATE;
        double physical = this.friction * this.decelerationCoeff;
        double totalDistance = Math.exp(rateValue / (rateValue - 1.0D) * logValue) * physical;
        // hypot never returns a negative value, so this is the total distance truncated, or 0 for
        // a zero speed.
        this.currVelocity = (int) (Math.signum(speed) * totalDistance);
        this.minX = 0;
        this.maxX = maxX;
        this.minY = 0;
        this.maxY = maxY;
        // The end point is clamped into the range 0 to max; the minimum bounds are always 0.
        this.finalX = Math.max(Math.min(startX + (int) Math.round(coeffX * totalDistance), this.maxX), this.minX);
        this.finalY = Math.max(Math.min((int) Math.round(totalDistance * coeffY) + startY, this.maxY), this.minY);
    }

    public final void startScroll(int distanceX, int distanceY, int duration) {
        this.mode = 0;
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = 0;
        this.startY = 0;
        // The scroll is relative: start is 0,0 and the end equals the requested distance.
        this.finalX = 0 + distanceX;
        this.finalY = 0 + distanceY;
        this.lastX = distanceX;
        this.lastY = distanceY;
        // A zero duration makes this float division Infinity rather than throwing.
        this.durationReciprocal = 1.0F / (float) this.duration;
    }

    /**
     * Scales viscousFluid so that an input of 1 maps to 1.
     */
    public static final class ViscousFluidInterpolator implements Interpolator {
        public static final float ANCHOR_VALUE;
        public static final float ANCHOR_OFFSET;

        static {
            float normalize = 1.0F / viscousFluid(1.0F);
            ANCHOR_VALUE = normalize;
            // Cancels any rounding left after normalizing, so the curve ends at 1.
            ANCHOR_OFFSET = 1.0F - normalize * viscousFluid(1.0F);
        }

        public static float viscousFluid(float x) {
            x *= 8.0f;
            // Below the scaled input 1 the curve is x - (1 - e^-x).
            if (x < 1.0f) {
                x -= 1.0f - (float) Math.exp(-x);
            } else {
                float e = (float) Math.exp(1.0f - x);
                x = StringUtils.scaledOffset(1.0f, e, 0.63212055f, 0.36787945f);
            }
            return x;
        }

        @Override
        public final float getInterpolation(float input) {
            input = viscousFluid(input) * ANCHOR_VALUE;
            // The offset is added only to positive values, so an input of 0 still maps to 0.
            if (input > 0.0f) {
                input += ANCHOR_OFFSET;
            }
            return input;
        }
    }
}
