// Stand-in for the Play in-app update API's task success listener (what c.d.b.d.a.h.o.b(...) calls).
package c.d.b.d.a.h;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
