// Stand-in for an internal class of the Google Mobile Ads SDK (not the real SDK, serves blank ads).
package m2;

// The payload of LoadTask's other task types.
public final class b_2 {}
