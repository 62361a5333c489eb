// Stand-in for the Google Mobile Ads SDK's VideoOptions and VideoOptions.Builder; they are c.d.b.b.a.t
// and t.a_2 under their public names.
package com.google.android.gms.ads;

import c.d.b.b.a.t;

public class VideoOptions extends t {

    public VideoOptions(Builder builder) {
        super(builder);
    }

    public static class Builder extends t.a_2 {

        public Builder setStartMuted(boolean startMuted) {
            a = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
