package app.ads;

/**
 * No-op subclass, identical in body to EmptyAdCallback.
 */
public final class EmptyFullScreenCallback extends d.f.b.b.a.r.a_2 {

    @Override
    public void a() {}
}
