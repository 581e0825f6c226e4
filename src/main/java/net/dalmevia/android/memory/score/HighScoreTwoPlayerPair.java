package net.dalmevia.android.memory.score;

/**
 * Diese Klasse merkt sich Zeitpunkt und Rangindex der neuesten Highscores beider Spieler einer Partie
 */
public class HighScoreTwoPlayerPair {
	/**
	 * Times start at 0, so the first call with a positive time always takes the first player's
	 * place.
	 */
	long scoreTimeOneOfThePlayers;
	long scoreTimeOtherPlayer;
	int  scoreIndexOneOfThePlayers;
	int  scoreIndexOtherPlayer;
	
	public HighScoreTwoPlayerPair() {
		scoreIndexOneOfThePlayers = scoreIndexOtherPlayer = -1;
	}
	
	/**
	 * Ein neuerer Zeitpunkt ersetzt den ersten Spieler und setzt den anderen zurück,
	 * ein gleicher Zeitpunkt wird dem anderen Spieler zugeordnet.
	 * @param scoreTime Zeitpunkt des Highscores
	 * @param rankIndex Index in der Highscore-Liste
	 */
	public void updateScoreOnDemand(long scoreTime, int rankIndex) {
		// Example: calls with (100,3), (100,5) and then (120,1) leave index 1 for one player and
		// -1 for the other.
		if (scoreTime > scoreTimeOneOfThePlayers) {
			scoreTimeOneOfThePlayers = scoreTime;
			scoreIndexOneOfThePlayers = rankIndex;
			scoreIndexOtherPlayer = -1;
			scoreTimeOtherPlayer  = -1;
		} else if(scoreTime == scoreTimeOneOfThePlayers) {
			scoreTimeOtherPlayer = scoreTime;
			scoreIndexOtherPlayer  = rankIndex;
		}
	}
	
	public int getRankIndexOneOfThePlayers() {
		return scoreIndexOneOfThePlayers;
	}
	
	public int getRankIndexOtherPlayer() {
		return scoreIndexOtherPlayer;
	}

}
