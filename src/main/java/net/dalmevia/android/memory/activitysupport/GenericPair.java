package net.dalmevia.android.memory.activitysupport;

/**
 * Holds two values of any types, as given.
 */
public class GenericPair<A, B> {

	private A a;
	private B b;

	public GenericPair(A a, B b) {
		this.a = a;
		this.b = b;
	}

	public A getA() {
		return a;
	}

	public B getB() {
		return b;
	}
}
