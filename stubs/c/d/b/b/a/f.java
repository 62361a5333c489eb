// Stand-in for the Google Mobile Ads SDK's ad request and its builder (obfuscated names as the app calls
// them: c.d.b.b.a.f and f.a_2). The request keeps the extras given for a mediation adapter.
package c.d.b.b.a;

import android.os.Bundle;

import c.d.b.b.f.a.bq;

public class f {

    public final Bundle extras;

    public f(a_2 builder) {
        this.extras = builder.extras;
    }

    public bq a() {
        return new bq();
    }

    public static class a_2 {

        public Bundle extras;

        public a_2 a(Class<?> adapterClass, Bundle extras) {
            this.extras = extras;
            return this;
        }

        public f b() {
            return new f(this);
        }
    }
}
