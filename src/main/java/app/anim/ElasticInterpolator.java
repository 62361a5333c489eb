package app.anim;

import android.view.animation.Interpolator;

/**
 * Elastic interpolator
 */
public class ElasticInterpolator implements Interpolator {

    /**
     * Damping. Determines how much of the overshooting is applied.
     */
    public double damping = 1.0;
    /**
     * Frequency. How many times the interpolator go up and down.
     */
    public double frequency = 10.0;

    /**
     * Defines constructor and asign values to parameters
     * @param damping     Defines damping
     * @param frequency   Defines frequency
     */
    public ElasticInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    /**
     * Proces the input value based on the damping and frequency.
     * @param input   Input value
     * @return Float  Value after processing
     */
    @Override
    public float getInterpolation(float input) {
        // The result starts at 0 and oscillates around 1, and the swing decays as
        // e^(-input/damping). With damping 1 and frequency 10, an input of 1 gives 1 - 0.368 *
        // cos(10), about 1.31, so the curve does not end at exactly 1.
        return (float) (-1 * Math.pow(Math.E, -input / damping) * Math.cos(frequency * input) + 1);
    }

}
