/*
 * Measures a game's elapsed wall-clock time and formats it as MM:SS. resetClockState records the
 * start, clockString recomputes elapsed time on each call until stopClock freezes it, and
 * getElapsedTimeInSeconds returns whatever clockString last stored.
 */
package net.dalmevia.android.memory;

public class GameClock {
	private long gameElapsedMilliSeconds;
	private long gameStartedMilliSeconds;
	private boolean gameFinished;
	
	public GameClock() {}
	
	/**
	 * Divides down to whole seconds, then splits them: 125000 ms gives 125 s, seconds 5 padded to
	 * "05", minutes 2 to "02", so "02:05"; minutes past 99 keep all their digits.
	 */
	public String makeClockString(long timeValueMiliseconds) {
		long theMinutes = timeValueMiliseconds / 1000;
		long theSeconds = theMinutes % 60;
		String theSecondsString = String.valueOf(theSeconds);

		//ensure the seconds as a two digit value
		theSecondsString = (theSecondsString.length() == 1) ? "0" + theSecondsString : theSecondsString;
		theMinutes /= 60;
		
		String theMinutesString = String.valueOf(theMinutes);
		theMinutesString = (theMinutesString.length() == 1) ? "0" + theMinutesString : theMinutesString;
		
		return String.format("%s:%s", theMinutesString, theSecondsString);
	}
	
	public String clockString() {
		if(gameFinished == true)
			return makeClockString(gameElapsedMilliSeconds);
		
		gameElapsedMilliSeconds = System.currentTimeMillis() - gameStartedMilliSeconds;
		
		return makeClockString(gameElapsedMilliSeconds);
	}
	
	public void resetClockState() {
		gameElapsedMilliSeconds = 0;
		gameFinished = false;
		gameStartedMilliSeconds = System.currentTimeMillis();
	}
	
	public void stopClock() {
		gameFinished = true;
	}

	/**
	 * Stays 0 after a reset until clockString runs, because only clockString updates the elapsed
	 * value.
	 */
	public Integer getElapsedTimeInSeconds() {
		return (int)(gameElapsedMilliSeconds / 1000);
	}
}
