package b.c.b.a.a.a0;

/**
 * Stand-in for the ads SDK's listener that hears initialisation is complete.
 */
public interface c_2 {
    void a(b_2 initializationStatus);
}
