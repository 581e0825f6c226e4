/*
 * Plain mutable holder that pairs a rank for each of two players with an array of scores. It does
 * no checking and keeps whatever array reference it is given.
 */
package net.dalmevia.android.memory.score;

public class RankPair {
	private int rankPlayerOne;
	private int rankPlayerTwo;
	private AbstractScore[] abstractScore;
	public int getRankPlayerOne() {
		return rankPlayerOne;
	}
	public void setRankPlayerOne(int rankPlayerOne) {
		this.rankPlayerOne = rankPlayerOne;
	}
	public int getRankPlayerTwo() {
		return rankPlayerTwo;
	}
	public void setRankPlayerTwo(int rankPlayerTwo) {
		this.rankPlayerTwo = rankPlayerTwo;
	}
	public AbstractScore[] getAbstractScore() {
		return abstractScore;
	}
	public void setAbstractScore(AbstractScore[] abstractScore) {
		this.abstractScore = abstractScore;
	}
}
