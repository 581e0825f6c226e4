/*
 * Holds the three highscore lists for play on one device, one fixed-size array per score type,
 * each created with its concrete entry type. That array type steers the inherited logic: the
 * two-player array is sorted by descending openings and given logical ranks, while the one-player
 * arrays are sorted ascending and ranked by slot. addScore builds an entry from a storage string
 * and inserts it, and getScoreAsString writes entries back out. cloneScore and copyCloneToOriginal
 * let a caller edit a copy and write it back.
 */
package net.dalmevia.android.memory.score;

import net.dalmevia.android.memory.Constants;
import net.dalmevia.android.memory.EGridSize;

public class HighScoresSingleDevice extends AbstractHighscores implements InterfaceHighscores{	
	
	private AbstractScore onePlayerAttempts[];
	private AbstractScore onePlayerTime[];
	private AbstractScore twoPlayerOpenings[];
	
	public HighScoresSingleDevice(EGridSize pGridSize) {
		this.gridSize = pGridSize;
		initializeDataStructures();
	}

	public AbstractScore[] cloneScore(EScoreType pEScoreType) {
		switch (pEScoreType) {
		case ONEPLAYER_OPENING:
			return cloneScore(onePlayerAttempts, new OnePlayerScoreAttempts[onePlayerAttempts.length]);
		case ONEPLAYER_TIME:
			return cloneScore(onePlayerTime, new OnePlayerScoreOnTime[onePlayerTime.length]);
		case TWOPLAYER_OPENING:
			return cloneScore(twoPlayerOpenings, new TwoPlayerScoreOnOpened[twoPlayerOpenings.length]);
		}
		// UNDEFINED has no list and yields null.
		return null;
	}
	
	public void copyCloneToOriginal(EScoreType pEScoreType, AbstractScore[] pAbstractScoreArray) {
		switch (pEScoreType) {
			case ONEPLAYER_OPENING:
				copyCloneToOriginal(pAbstractScoreArray, onePlayerAttempts);
			break;
		    case ONEPLAYER_TIME:
		    	copyCloneToOriginal(pAbstractScoreArray, onePlayerTime);	
			break;
		    case TWOPLAYER_OPENING:
				copyCloneToOriginal(pAbstractScoreArray, twoPlayerOpenings);
				/**
				 * Der letzte Schritt fuer die richtige Hierarchie beim setLogicalRank
				 */
				makeLogicalScore(twoPlayerOpenings);
		}
	}
		
	public AbstractScore getScoreAsAbstractScore(EScoreType pEScoreType, int pIndex) {
		if(pEScoreType.equals(EScoreType.UNDEFINED))
			return null;
			
		// Indexes at or above SCORE_SIZE return null instead of reading past the array.
		if (pIndex >= Constants.SCORE_SIZE) {
			return null;
		}
		
		switch(pEScoreType) {
		    case ONEPLAYER_OPENING:
		    	return onePlayerAttempts[pIndex];
		    case ONEPLAYER_TIME:
		    	return onePlayerTime[pIndex];
		    case TWOPLAYER_OPENING:
		    	return twoPlayerOpenings[pIndex];
		    case UNDEFINED:
		    default:
		    	return null;
	    }
	}

	public HighscoreEntryPointSingleDevice addScore(EScoreType pEScoreType, String pStorageString) {
		AbstractScore score = null;
		if (EScoreType.UNDEFINED.equals(pEScoreType)) {
			return null;
		}
		if (EScoreType.ONEPLAYER_OPENING.equals(pEScoreType)) {
			score = new OnePlayerScoreAttempts(pStorageString);
		} else if (EScoreType.ONEPLAYER_TIME.equals(pEScoreType)) {
			score = new OnePlayerScoreOnTime(pStorageString);
		} else if (EScoreType.TWOPLAYER_OPENING.equals(pEScoreType)) {
			score = new TwoPlayerScoreOnOpened(pStorageString);
		}
	    // For the one-player types the result is the slot index, for the two-player type the
	    // logical rank; -1 means the entry did not enter the list.
	    final int rank = addScore(score, getAbstractScoreForScoreType(pEScoreType));
	    final HighscoreEntryPointSingleDevice lHighscoreEntryPointSingleDeive = new HighscoreEntryPointSingleDevice(this, this.gridSize, pEScoreType);
	    // A rank of -1 becomes 0; otherwise ranks start at 1.
	    lHighscoreEntryPointSingleDeive.setRank(rank+1);
	    return lHighscoreEntryPointSingleDeive;
	}

	public String getScoreAsString(EScoreType pEScoreType, int pIndex) {
		if (pEScoreType.equals(EScoreType.UNDEFINED))
			return null;
			
		if (pIndex >= Constants.SCORE_SIZE) {
		    return null;
	    }
		
	    switch(pEScoreType) {
		     case ONEPLAYER_OPENING:
		    	 AbstractScore lScore = onePlayerAttempts[pIndex];
		    	 // The slot index is written as the rank, so slot 0 of ONEPLAYER_TIME starts with
		    	 // ONEPLAYER_TIME0.
		    	 return (lScore != null) ? lScore.makeStorageString(pIndex) : null;
		     case ONEPLAYER_TIME:
		    	 lScore = onePlayerTime[pIndex];
		    	 return (lScore != null) ? lScore.makeStorageString(pIndex) : null;
		     case TWOPLAYER_OPENING:
		    	 lScore = twoPlayerOpenings[pIndex];
		    	 return (lScore != null) ? lScore.makeStorageString(pIndex) : null;
		     case UNDEFINED:
		     default:
		    	 return null;
	    }
	}
	
    public void delete() {
		initializeDataStructures();
	}	
    

	private void initializeDataStructures() {
		// delete relies on this allocating new arrays, so arrays handed out earlier keep their
		// entries.
		this.onePlayerTime = new OnePlayerScoreOnTime[Constants.SCORE_SIZE];
		this.onePlayerAttempts = new OnePlayerScoreAttempts[Constants.SCORE_SIZE];
		this.twoPlayerOpenings = new TwoPlayerScoreOnOpened[Constants.SCORE_SIZE];
		initializeArray(this.onePlayerTime);
		initializeArray(this.onePlayerAttempts);
		initializeArray(this.twoPlayerOpenings);
	}
	
	private AbstractScore[] getAbstractScoreForScoreType(EScoreType pEScoreType) {
	    switch(pEScoreType) {
		     case ONEPLAYER_OPENING:
		    	 return onePlayerAttempts;
		     case ONEPLAYER_TIME:
		    	 return onePlayerTime;
		     case TWOPLAYER_OPENING:
		    	 return twoPlayerOpenings;
		     case UNDEFINED:
		     default:
		    	 return null;
	    }
	}

	@Override
	public long latestScoreTime(final EScoreType pEScoreType) {
		// The index is the slot in the list, and -1 means the list is empty.
		final int rank = findLatestScoreIndex(getAbstractScoreForScoreType(pEScoreType));
		// findLatestScoreIndex keeps the first slot holding the greatest time, so equal times
		// resolve to the lower index.
		if (rank >= 0) {
		    return getScoreAsAbstractScore(pEScoreType, rank).getTimeOfScore().getTime();
		}
		return -1;	
	}

	@Override
	public int latestScoreRank(final EScoreType pEScoreType) {
		final int rank =  findLatestScoreIndex(getAbstractScoreForScoreType(pEScoreType)); 
		// Runs the same search as latestScoreTime but returns the slot itself; the conditional
		// passes every value through unchanged.
		return (rank >= 0) ? rank : -1;
	}
}
