package b.c.b.a.a;

/**
 * Stand-in for the ads SDK's error of a full-screen ad that failed to show.
 */
public class a_2 {
}
