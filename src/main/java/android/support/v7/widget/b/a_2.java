package android.support.v7.widget.b;

import android.support.v7.h.c;
import android.support.v7.widget.eg;

/**
 * Each callback passes the same start and count straight to the held adapter, under a different
 * method name.
 */
public abstract class a_2 extends c {
    final eg a;

    public a_2(eg adapter) {
        a = adapter;
    }

    @Override
    public void a(int itemStart, int itemCount) {
        a.c(itemStart, itemCount);
    }

    @Override
    public void b(int itemStart, int itemCount) {
        a.d(itemStart, itemCount);
    }

    @Override
    public void c(int itemStart, int itemCount) {
        a.a(itemStart, itemCount);
    }
}
