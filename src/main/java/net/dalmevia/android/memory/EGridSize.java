/*
 * Gives each of the three square grid sizes an index value 0, 1 or 2.
 */
package net.dalmevia.android.memory;

public enum EGridSize {
	FOURXFOUR(0),
	FIVEXFIVE(1),
	SIXXSIX(2);
	
	private int value;
	
	private EGridSize(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
