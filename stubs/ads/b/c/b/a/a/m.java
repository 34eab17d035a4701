package b.c.b.a.a;

/**
 * Stand-in for the ads SDK's load error; the stand-in never fails a load.
 */
public class m {
}
