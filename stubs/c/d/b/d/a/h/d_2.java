// Stand-in for the Play in-app update API's task executors under the obfuscated name c.d.b.d.a.h.d_2:
// a runs each command on the main looper.
package c.d.b.d.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class d_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
