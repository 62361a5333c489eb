/*
 * Computes 1 − e^(−t/amplitude)·cos(frequency·t), which starts at 0 and swings around 1 with
 * shrinking swings; a larger amplitude slows that shrinking.
 */
package com.melbelia.bluetooth.device.manager.Animation;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    double mAmplitude = 1;
    double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
