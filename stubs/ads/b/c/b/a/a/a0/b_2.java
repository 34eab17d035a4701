package b.c.b.a.a.a0;

/**
 * Stand-in for the ads SDK's initialisation status.
 */
public class b_2 {
}
