// Stand-in for the Play in-app update API's update manager under the obfuscated name c.d.b.d.a.a.b_2.
// a() asks for the update info: there is never an update here (UPDATE_NOT_AVAILABLE).
// startUpdateFlowForResult starts nothing (there is no update to install) and says so with false.
package c.d.b.d.a.a;

import android.app.Activity;

import c.d.b.d.a.h.o;

public class b_2 {
    public o<a_2> a() {
        return new o<>(new a_2(a_2.UPDATE_NOT_AVAILABLE));
    }

    public boolean startUpdateFlowForResult(a_2 updateInfo, Activity activity, int requestCode) {
        return false;
    }
}
