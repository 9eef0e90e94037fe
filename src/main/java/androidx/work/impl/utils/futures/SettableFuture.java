package androidx.work.impl.utils.futures;

public final class c_2 extends a_2 {
    /**
     * The constructor is private, so u() is the only way to obtain an instance.
     */
    public static c_2 u() {
        return new c_2();
    }

    @Override
    public boolean q(Object value) {
        return super.q(value);
    }

    @Override
    public boolean r(Throwable throwable) {
        return super.r(throwable);
    }

    @Override
    public boolean s(f6.a_2 future) {
        return super.s(future);
    }

    private c_2() {}
}
