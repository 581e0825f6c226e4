/*
 * Score categories, each with a fixed number; the constant's name prefixes storage strings and
 * preference keys.
 */
package net.dalmevia.android.memory.score;

public enum EScoreType {
	ONEPLAYER_OPENING(0),
	ONEPLAYER_TIME(1),
	TWOPLAYER_OPENING(2),
	TWOPLAYER_REMOTE_BLUETOOTH(3),
	UNDEFINED(4);

	private int iValue;
	
	EScoreType(int pValue) {
		iValue = pValue;
	}
	
	public int getValue() {
	    return iValue;
    }

	public String getScoreType() {
		return this.name();
	}

}
