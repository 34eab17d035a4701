package b.c.b.a.a;

/**
 * Stand-in for the ads SDK's ad listener: a() the ad closed, c(m) it failed to load, f() it
 * loaded; e(), g() and n() are the SDK's other events, which the stand-in never reports.
 */
public abstract class c_2 {
    public void a() {
    }

    public void c(m error) {
    }

    public void e() {
    }

    public void f() {
    }

    public void g() {
    }

    public void n() {
    }
}
