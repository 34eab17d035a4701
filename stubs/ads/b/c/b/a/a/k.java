package b.c.b.a.a;

/**
 * Stand-in for the ads SDK's full-screen content callback: c() the ad showed, a() it was
 * dismissed, b(a_2) it failed to show.
 */
public abstract class k {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
