// Stand-in for the Play in-app update API's task under the obfuscated name c.d.b.d.a.h.o: it holds a
// result and hands it to a success listener on the executor given.
package c.d.b.d.a.h;

import java.util.concurrent.Executor;

public class o<T> {
    public final T result;

    public o(T result) {
        this.result = result;
    }

    public o<T> b(Executor executor, final OnSuccessListener<? super T> listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
