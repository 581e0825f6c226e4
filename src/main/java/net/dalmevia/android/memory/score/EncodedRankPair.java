/*
 * Holds two int values, one per player, set in the constructor and changeable through setters; no
 * checking or conversion happens here.
 */
package net.dalmevia.android.memory.score;

public class EncodedRankPair {
	private int encodedRankPlayerOne;
	private int encodedRankPlayerTwo;

	/**
	 * Argument order matters: the first value goes to player one, the second to player two.
	 */
	public EncodedRankPair(int pEncodedRank, int pEncodedRank2) {
		this.encodedRankPlayerOne = pEncodedRank;
		this.encodedRankPlayerTwo = pEncodedRank2;
	}

	public int getEncodedRankPlayerOne() {
		return encodedRankPlayerOne;
	}

	public void setEncodedRankPlayerOne(int pEncodedRank1) {
		this.encodedRankPlayerOne = pEncodedRank1;
	}

	public int getEncodedRankPlayerTwo() {
		return encodedRankPlayerTwo;
	}

	public void setEncodedRankPlayerTwo(int pEncodedRank2) {
		this.encodedRankPlayerTwo = pEncodedRank2;
	}
}
