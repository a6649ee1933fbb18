package app.ads;

/**
 * No-op subclass whose single overridden method does nothing.
 */
public final class EmptyAdCallback extends d.f.b.b.a.r.a_2 {

    @Override
    public void a() {}
}
