package b.c.b.a.a;

/**
 * Stand-in for the ads SDK's ad request, built by e.a_2().a().
 */
public class e {
    public static class a_2 {
        public e a() {
            return new e();
        }
    }
}
