package net.dalmevia.android.memory.score;

import net.dalmevia.android.memory.Constants;
import net.dalmevia.android.memory.EGridSize;

/**
 * Shared helpers for highscore lists. Each list is an array of 10 slots filled from index 0, and
 * the first null marks the end of the entries.
 */
public class AbstractHighscores {
	
	protected EGridSize gridSize;
	
	/**
	 * Diese Methode erzeugt aus dem StorageString einen Zwei-Spieler-Score, fügt ihn in die Highscore-Liste ein
	 * und sortiert die Liste absteigend.
	 *  
	 * @param iScores das Eingabe-Array von einem bestimmten Highscores
	 * @param pStorageString enthält die Daten für den neuen Score
	 * @return Index in der Liste, -1 wenn Highscore nicht in der Top-Liste.
	 */
	public int addClonedScoreTwoPlayerScore(AbstractScore[] iScores, String pStorageString) {
		// Stays null for any other array type. Then nothing is inserted and findRank returns -1.
		AbstractScore lAbstractScore = null;
		// The runtime type of the array, not the declared parameter type, selects which score
		// class is built.
		if (iScores instanceof TwoPlayerScoreOnOpenedRemote[]) {
			/**
			 * Der Typ des Arrays bestimmt den Typ des neuen Score-Objektes.
			 */
			lAbstractScore = new TwoPlayerScoreOnOpenedRemote(pStorageString);
		} else if (iScores instanceof TwoPlayerScoreOnOpened[]) {
			lAbstractScore = new TwoPlayerScoreOnOpened(pStorageString);
		}

		if (lAbstractScore != null) {
			insertIntoArray(iScores, lAbstractScore);
			insertionSortDecreasing(iScores);
		}
		// Zero-based index after sorting. It is -1 when the new score did not stay in the list.
		return findRank(iScores, lAbstractScore, false);
	}
	
	/**
	 * Diese Methode vergleicht zwei Score-Objekte lediglich hinsichtlich folgender Datenfelder:
	 * <ul>
	 * <li>Anzahl Öffnungen
	 * <li>Zeitpunkt des Highscores
	 * </ul>
	 * @param iScore1 Highscore-Eintrag
	 * @param iScore2 Highscore-Eintrag
	 * @return true, wenn beide Felder gleich sind
	 */
	public static boolean scoresEqualsOnOpeningsAndTimeOfScore(AbstractScore iScore1, AbstractScore iScore2) {
			 // Both getters return objects, so equals compares values. The timestamps must match
			 // to the millisecond.
			 return iScore1.getOpenings().equals(iScore2.getOpenings())
			 && iScore1.getTimeOfScore().equals(iScore2.getTimeOfScore());
	}
	
	/**
	 * Löscht ein Spieler-Highscore-Eintrag
	 * @param iScores Array vom TwoPlayerScoreOnOpened
	 * @param pIndex index vom gespeichertem Highscore
	 */
	public static void deleteTwoPlayerOpeningsScore(AbstractScore[] iScores, int pIndex) {
		// Only this slot is cleared and later entries are not moved up. Loops that stop at the
		// first null then ignore everything behind it.
		iScores[pIndex] = null;
	}
	
	/**
	 * Diese Methode sortiert eine Liste von AbstractScore-Objekten in absteigender Reihenfolge.
	 * Polymorphie: die compareTo-Methode wird auf verschiedenartige Subtypen von AbstractScore
	 * 	ausgeführt.
	 * @param iScores
	 */
	protected void insertionSortDecreasing(AbstractScore[] iScores) {
		if (iScores==null) {
			return;
		}
		// Only the filled prefix up to the first null is sorted. An entry moves up only on a
		// strictly greater compareTo, so equal entries keep their order. Example: openings 5, 8a,
		// 8b become 8a, 8b, 5.
		for (int i=1; i<iScores.length; i++) {
			AbstractScore lAbstractScore = iScores[i];
			if (lAbstractScore == null) {
				break;
			}
			int k = i;
			while ((k>0) && (lAbstractScore.compareTo(iScores[k-1])>0)) {
				iScores[k]=iScores[k-1];
				k--;
			}
			iScores[k]=lAbstractScore;
		}
	}
	
	/**
	 * Fügt den Score auf den ersten freien Platz ein oder ersetzt den letzten Eintrag,
	 * wenn die Liste voll ist und der neue Score besser ist.
	 */
	protected void insertIntoArray(AbstractScore[] iScores, AbstractScore iNewScore) {
		// Needs at least 10 slots. The list counts as full only when slot 9 is filled.
		AbstractScore lAbstractScore = iScores[9];
		if (lAbstractScore != null) {
			// Two-player lists rank more openings higher. The new score replaces the last one only
			// with strictly more openings, so on a tie the old entry stays.
			if (iNewScore instanceof TwoPlayerScoreOnOpened || iNewScore instanceof TwoPlayerScoreOnOpenedRemote) {
				if (lAbstractScore.compareTo(iNewScore)<0) {
					iScores[9] = iNewScore;
				}
			} else {
				// One-player lists rank lower values first. The new score replaces the last one
				// only when it is strictly smaller.
				int lCompareTo = lAbstractScore.compareTo(iNewScore);
				if (lCompareTo>0) {
					iScores[9] = iNewScore;
				}
			}
		} else {
			int i=0;
			// Slot 9 is empty here, so a free slot is always found.
			while ((i<Constants.SCORE_SIZE) && (iScores[i]!=null)) {
				i+=1;
			}
			if (i<Constants.SCORE_SIZE) {
				iScores[i] = iNewScore;
			}
		}
	}

	/**
	 * ueberprueft, ob die letzten beiden Spielerdaten des Highscores leer sind
	 * @param iScores
	 */
	protected boolean lastSlotsEmpty(AbstractScore[] iScores) {
		if (iScores[9] == null && iScores[8] == null) {
			return true;
		} else {
			return false;
		}
	}
	
	protected boolean oneOfTheLastSlotsAreEmpty(AbstractScore[] iScores) {
		if (iScores[9]==null) {
			return true;
		} else if (iScores[8]==null) {
			return true; 
		} else {
		    return false;
	    }
	}
	
	/**
	 * 
	 * @param iScores ein Highscore
	 * @param pScore1stPlayer Eine Partie von einem aktuellen Highscore
	 * @param pScore2ndPlayer Die andere Partie von einem aktuellen Highscore
	 * @return true, wenn beide Werte größer als die Öffnungen der letzten beiden Einträge sind
	 */
	protected boolean bothNewScoresAreBetterThanTwoLast(AbstractScore[] iScores, 
			int pScore1stPlayer,
			int pScore2ndPlayer) {
		// If one of the last two slots is empty, there is nothing to beat, so the result is false.
		if (oneOfTheLastSlotsAreEmpty(iScores)) {
			return false;
		}
		// Both values must be strictly greater than both last entries. Example: with 6 and 7 at
		// the end, new values 8 and 7 give false.
		if (pScore1stPlayer > iScores[9].getOpenings()
			&& pScore1stPlayer > iScores[8].getOpenings()
			&& pScore2ndPlayer > iScores[9].getOpenings()
			&& pScore2ndPlayer > iScores[8].getOpenings()) {
			return true;
		} else {
			return false;
		}
	}
	
	protected void applyNullToLastScoreSlots(AbstractScore[] iScores) {
		iScores[9] = null;
		iScores[8] = null;
	}
	
	/**
	 * Diese Methode findet den rang von einem AbstractScore
	 * @param iScores ein AbstractScore-objekt-Array
	 * @param pScore ein AbstractScore-objekt
	 * @param isToupdateLogicalRank true, wenn der mit makeLogicalScore(...) gesetzte logische Rang
	 * 		                geliefert werden soll, sonst der Index
	 *
	 * @return Index bzw. logischer Rang vom Score, -1 wenn nicht gefunden
	 */
	protected int findRank(AbstractScore[] iScores, final AbstractScore pScore, boolean isToupdateLogicalRank) {
		int rank = -1;
		// Scans at most 10 slots and stops at the first null. The logical rank comes from pScore
		// itself, so makeLogicalScore must run first; otherwise the result is -1.
		for (int i=0;i<=9;i++) {
			if (iScores[i] == null) {
				break;
			}
			if (iScores[i].equals(pScore)) {
				if (isToupdateLogicalRank) {
					rank = pScore.getLogicalRank();
				} else {
			        rank = i;
				}
				break;
			}
		}		
		return rank;
	}	
	
	/**
	 * Diese Methode überträgt die Einträge eines Highscore-Arrays in ein anderes Array,
	 * bis zum ersten leeren Eintrag.
	 * 
	 * @param a das aktuelle Highscore-Array
	 * @param b das Ziel-Array
	 * @return das Ziel-Array
	 */
	protected AbstractScore[] cloneScore(AbstractScore[] a, AbstractScore[] b) {
		// Copies entries up to the first null. Slots of b behind that point keep their old values,
		// and b must be at least as long as a.
		for (int i=0; i<a.length; i++) {
			AbstractScore lAbstractScore = a[i];
			if (lAbstractScore == null) {
				break;
			}
			b[i]=lAbstractScore.cloneAbstractScore(lAbstractScore);
		}
		return b;
	}
	
	protected void copyCloneToOriginal(AbstractScore[] a, AbstractScore[] b) {
		if (a == null && b == null) {
			return;
		}
		// Copies the references slot by slot, including nulls. b must be at least as long as a.
		for (int i =0; i<a.length; i++) {
			b[i] = a[i];
		}
	}

	protected void initializeArray(AbstractScore[] iScores) {
		for (int i=0;i<iScores.length; i++) {
			iScores[i]=null;
		}
	}
	
	/**
	 * Diese Methode sortiert eine Liste von AbstractScore-Objekten in aufsteigender Reihenfolge.
	 * Polymorphie: die compareTo-Methode wird auf verschiedenartige Subtypen von AbstractScore
	 * 	ausgeführt.
	 * @param iScores
	 */
	protected void insertionSortIncreasing(AbstractScore[] iScores) {
		if (iScores == null) {
			return;
		}
		for (int i=1; i<iScores.length; i++) {
			AbstractScore lAbstractScore = iScores[i];
			if (lAbstractScore == null) {
				break;
			}
			int k = i;
			// A strict less-than keeps equal entries in their original order.
			while ((k>0) && (lAbstractScore.compareTo(iScores[k-1])<0)) {
				iScores[k]=iScores[k-1];
				k--;
			}
			iScores[k]=lAbstractScore;
		}
	}
	
	/**
	 * Setzt das logicalRank auf allen Einträgen der sortierten Liste.
	 * Zwei benachbarte Einträge mit gleichen Öffnungen und gleichem Zeitpunkt erhalten denselben Rang.
	 * @param iScores
	 */
	protected void makeLogicalScore(AbstractScore[] iScores) {
		/**
		 * i ist Index des naechsten zu lesenden Eintrags
		 * rank wird je Eintrag bzw. Paar um eine Einheit hochgezählt
 		 */
		int i = 2, rank = 0;
		// Expects a sorted list of 10 slots. Example: openings 9, 9, 7, 5 with equal times on the
		// two 9s give ranks 0, 0, 1, 2.
		AbstractScore lAbstractCurrentScore = iScores[0];
		AbstractScore lAbstractNextScore = iScores[1];
		boolean isToSetLogicalRankOnNext = false;
		while (true) {
			// The filled entries end here. A remaining current entry still gets a rank after the
			// loop.
			if (lAbstractCurrentScore == null || lAbstractNextScore == null) {
				isToSetLogicalRankOnNext = true;
				break;
			}
			// Both slots of an equal pair are used up, so the entry after a pair is compared only
			// with the entry after it.
			if (scoresEqualsOnOpeningsAndTimeOfScore(lAbstractCurrentScore, lAbstractNextScore)) {
				lAbstractCurrentScore.setLogicalRank(rank);
				lAbstractNextScore.setLogicalRank(rank);
				rank++;
			    // i reaching 10 means there is no further slot to read.
			    if (i != Constants.SCORE_SIZE) {
			    	lAbstractCurrentScore = iScores[i++];
			    	if (i != Constants.SCORE_SIZE) {
			    		lAbstractNextScore = iScores[i++];
			    		continue;
			    	}
	    			isToSetLogicalRankOnNext = true;
			    }
			    break;
			} else {
				lAbstractCurrentScore.setLogicalRank(rank++);
				if (i != Constants.SCORE_SIZE) {
					lAbstractCurrentScore = lAbstractNextScore;
					lAbstractNextScore = iScores[i++];
				} else {
					lAbstractCurrentScore = lAbstractNextScore;
	    		    isToSetLogicalRankOnNext = true;
					break;
				}
			}
		}
		// Gives the next rank to a final entry that was not paired.
		if (lAbstractCurrentScore != null && isToSetLogicalRankOnNext) {
			lAbstractCurrentScore.setLogicalRank(rank);
		}
	}

	/**
	 * Returns -1 when every slot is null. On equal timestamps the earlier entry wins because of
	 * the strict greater-than.
	 */
	protected static int findLatestScoreIndex(AbstractScore[] iScoreList) {
		long lLongTime = -1;
		int i = 0;
		int rank = -1;
		for (AbstractScore lAbstractScore : iScoreList) {
			if (lAbstractScore != null) {
				if (lAbstractScore.getTimeOfScore().getTime() > lLongTime) {
					lLongTime = lAbstractScore.getTimeOfScore().getTime();
					rank = i;
				}
			}
			i += 1;
		}
		return rank;
	}
	
	/**
	 * Two-player lists sort descending and report the shared logical rank. One-player lists sort
	 * ascending and report the index. Both results are zero-based.
	 */
	protected int addScore(AbstractScore pAbstractScore, AbstractScore[] pAbstractScoreArray) {
		insertIntoArray(pAbstractScoreArray, pAbstractScore); 		
	   if(isTwoplayerHighscore(pAbstractScoreArray)) {
			insertionSortDecreasing(pAbstractScoreArray);
			makeLogicalScore(pAbstractScoreArray);
			return 	findRank(pAbstractScoreArray, pAbstractScore, true);
		} else {
			insertionSortIncreasing(pAbstractScoreArray);
			return findRank(pAbstractScoreArray, pAbstractScore, false);
		}
	}

	private boolean isTwoplayerHighscore(AbstractScore[] pAbstractScoreArray) {
		return pAbstractScoreArray instanceof TwoPlayerScoreOnOpened[]
			|| pAbstractScoreArray instanceof TwoPlayerScoreOnOpenedRemote[];
	}
	
}
