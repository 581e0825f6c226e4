/*
 * Keeps remote-play highscore lists in a map keyed by device-pair strings; each value is an array
 * of Constants.SCORE_SIZE remote two-player entries. addScore parses a storage string, derives the
 * key pair and finds or creates the array. It then hands the array to the inherited insert,
 * descending sort and logical ranking. loadHighScores replays stored strings through addScore, and
 * the clone and copy-back methods let callers edit a copy of one pair's list before writing it
 * back.
 */
package net.dalmevia.android.memory.score;

import android.content.SharedPreferences;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.dalmevia.android.memory.Constants;
import net.dalmevia.android.memory.EGridSize;

/**
 * Diese Klasse verwaltet die Highscore-Listen für Spielen auf verschiedenen Geräten
 */
public class HighScoresRemoteDevices extends AbstractHighscores implements InterfaceHighscores{
	
	private Map<String, AbstractScore[]> highscores;
	
	public HighScoresRemoteDevices(EGridSize pGridSize) {
		this.gridSize = pGridSize;
		initializeDataStructures();
	}
		
	public HighscoreEntryPointRemoteDevices addScore(String pStorageString) {
		TwoPlayerScoreOnOpenedRemote lscore = new TwoPlayerScoreOnOpenedRemote(pStorageString);
		final KeyPairRemoteDevices lKeyPair = TwoPlayerScoreOnOpenedRemote.makeKey(lscore);
		final AbstractScore[] lAbstractScores = getAbstractScore(lKeyPair);
		// Because the array is a TwoPlayerScoreOnOpenedRemote array, the inherited addScore
		// returns the logical rank, or -1 when the entry did not make the list.
		int rank = addScore(lscore, lAbstractScores);
 		final HighscoreEntryPointRemoteDevices lHighscoreEntryPointRemoteDevices = new HighscoreEntryPointRemoteDevices(lAbstractScores, gridSize);
 		// Shifted to start at 1, so a score outside the list becomes 0.
 		lHighscoreEntryPointRemoteDevices.setRank(rank+1);
 		return lHighscoreEntryPointRemoteDevices; 
	}
	
	public void loadHighScores(SharedPreferences pSharedPreferenceHighscore) {
		String lScorePrefs = EScoreType.TWOPLAYER_REMOTE_BLUETOOTH.getScoreType();
		String lStorageString;
		int i = 0;
		boolean exists = true;
		while (exists) {
			// Keys join the grid size name, the type name and a counter from 0, so index 2 reads
			// <grid>TWOPLAYER_REMOTE_BLUETOOTH2. Reading stops at the first missing key, so a gap
			// hides all later entries.
			lStorageString = pSharedPreferenceHighscore.getString(gridSize.name() +  lScorePrefs + i++, null);
			if (lStorageString == null) {
			    exists = false;	
			} else {
				addScore(lStorageString);
			}
		}
	}
	
	public void delete() {
		initializeDataStructures();
	}
	
	public AbstractScore[] cloneScore(final KeyPairRemoteDevices pKeyPair) {
		final AbstractScore[] lAbtractScoreArray = getAbstractScore(pKeyPair);
		return cloneScore(lAbtractScoreArray, new TwoPlayerScoreOnOpenedRemote[lAbtractScoreArray.length]);
	}
	
	public void copyCloneToOriginal(AbstractScore pTwoPlayerScoreOnOpened[], final KeyPairRemoteDevices pKeyPair) {
		copyCloneToOriginal(pTwoPlayerScoreOnOpened, getAbstractScore(pKeyPair));
	}
	
	public Collection<AbstractScore[]> getAbstractScores() {
		return this.highscores.values();
	}

	/**
	 * Legt eine leere Highscore-Tabelle an
	 */
	private void initializeDataStructures() {
		highscores = new HashMap<String, AbstractScore[]>();
	}
	
	public AbstractScore[] getAbstractScore(final KeyPairRemoteDevices pKeyPair) {
		// Either key order of a device pair finds the same array. A new array is stored only under
		// key1, and only when neither key exists; when key1 is absent, the array already stored
		// under key2 is returned.
		if (highscores.containsKey(pKeyPair.getKey1()) == false
				&& highscores.containsKey(pKeyPair.getKey2()) == false) {
				AbstractScore lAbstractScoresArray[] = new TwoPlayerScoreOnOpenedRemote[Constants.SCORE_SIZE];
				highscores.put(pKeyPair.getKey1(), lAbstractScoresArray);
		}
		if (highscores.get(pKeyPair.getKey1()) != null) {
			return highscores.get(pKeyPair.getKey1());
		}
		return highscores.get(pKeyPair.getKey2());
	}

	/**
	 * Liefert den Zeitpunkt des neuesten Remote-Highscores über alle Gerätepaare.
	 */
	@Override
	public long latestScoreTime(EScoreType pEScoreType) {
		/**
		 * Diese Implementierung gibt hier nur TWOPLAYER_REMOTE_BLUETOOTH weiter
		 */
		if (pEScoreType.equals(EScoreType.TWOPLAYER_REMOTE_BLUETOOTH) == false) {
			// Any other score type returns -1.
			return -1;
		}
		Collection<AbstractScore[]> lAll = this.highscores.values(); 
		// Starts at 0, so when no remote entries are stored the result is 0 rather than -1.
		Long latestTime = new Long(0);
		for (AbstractScore[] lArr : lAll) {
			for (AbstractScore lScore : lArr) {
				if (lScore != null && latestTime.compareTo(lScore.getTimeOfScore().getTime()) < 0 ) {
					latestTime = lScore.getTimeOfScore().getTime();
				}
			}
		}
		return latestTime;
	}

	/**
	 * Für Remote-Devices wird kein Rang geliefert.
	 */
	@Override
	public int latestScoreRank(EScoreType pEScoreType) {
		return -1;
	}

}
