// Adapter: play-services-tasks' OnSuccessListener under its R8 name a0.e.b.d.i.f (a = onSuccess).
package a0.e.b.d.i;

import com.google.android.gms.tasks.OnSuccessListener;

public interface f extends OnSuccessListener<Object> {
    void a(Object result);

    @Override
    default void onSuccess(Object result) {
        a(result);
    }
}
