/*
 * Holds one highscore entry and converts it to and from a separator-joined storage string. Field 0
 * carries the type name and rank. Then come the time in milliseconds, openings, consumed time and
 * both player names, and remote entries append four more fields. The constructor parses such a
 * string and makeStorageString writes one. compareTo orders entries by openings or by consumed
 * time depending on the score type, and the highscore lists rely on it for sorting; the logical
 * rank is stored here but assigned from outside.
 */
package net.dalmevia.android.memory.score;

import java.util.Date;

import net.dalmevia.android.memory.Constants;

	public abstract class AbstractScore implements Comparable<AbstractScore>{
	private EScoreType iEScoreType;
	private Date iTimeOfScore;
	private Integer iOpenings;
	private String iPlayerOneName, iPlayerTwoName;
	/**
	 * Speichert die verbrauchte Spielzeit
	 */
	private Integer iConsumedTime;
	
	/**
	 * Gemeinsamer Rang gleicher Einträge, wird von makeLogicalScore(...) gesetzt.
	 */
	private Integer iLogicalRank;
	
	/**
	 * Der Konstruktor zerlegt den mit "~;~" getrennten iScoreString
	 * für die Instanziierung des konkreten Score-Objektes. 
	 */
	public AbstractScore(String iScoreString) {
		// These defaults stay in place when the string has too few fields, so a short or empty
		// string yields an entry stamped now, with zero openings, zero time and empty names.
		iTimeOfScore = new Date(System.currentTimeMillis());
		iOpenings = iConsumedTime = 0;
		iPlayerOneName = iPlayerTwoName = "";
		// Field 0 is the type name plus rank and is not read back. The limit -1 keeps trailing
		// empty fields, so empty names still give six.
		String lScoreEntry[] = iScoreString.split(Constants.SCORE_COLUMN_SEPARATOR, -1);
		// The numeric fields are parsed without a guard, so a non-numeric value throws
		// NumberFormatException out of the constructor.
		if(lScoreEntry.length >= Constants.SCORE_ITEMS_IN_SINGLE_DEVICE_STRING) {
			/**
			 * aus lTimeOfScore als long wird ein neues Date objekt erzeugt
			 */
			long lTimeOfScore = Long.parseLong(lScoreEntry[1]);
			setTimeOfScore(new Date(lTimeOfScore));
			setOpenings(Integer.parseInt(lScoreEntry[2]));
			setConsumedTime(Integer.parseInt(lScoreEntry[3]));
			setPlayerOneName(lScoreEntry[4]);
			setPlayerTwoName(lScoreEntry[5]);
			
			/**
			 * Die zusätzlichen Attribute der Remote-Highscores werden am konkreten Objekt gesetzt.
			 */	
			if (isHighscoreForRemoteDevices(lScoreEntry)) {
				((TwoPlayerScoreOnOpenedRemote) this).setPlayerOneDeviceName(lScoreEntry[6]);
				((TwoPlayerScoreOnOpenedRemote) this).setPlayerOneMacAddress(lScoreEntry[7]);
				((TwoPlayerScoreOnOpenedRemote) this).setPlayerTwoDeviceName(lScoreEntry[8]);
				((TwoPlayerScoreOnOpenedRemote) this).setPlayerTwoMacAddress(lScoreEntry[9]);
			}
		}
	}
	
	public void setScoreType(EScoreType iEScoreType) {
		this.iEScoreType = iEScoreType;
	}
	
	public void setOpenings(Integer iOpenings) {
		this.iOpenings = iOpenings;
	}
	
	public void setConsumedTime(Integer iConsumedTime) {
		this.iConsumedTime = iConsumedTime;
	}
	
	public void setPlayerOneName(String iPlayerOneName) {
		this.iPlayerOneName = iPlayerOneName;
	}
	
	public void setPlayerTwoName(String iPlayerTwoName) {
		this.iPlayerTwoName = iPlayerTwoName;
	}
	
	public void setTimeOfScore(Date iTimeOfScore) {
		this.iTimeOfScore = iTimeOfScore;
	}
	
	public Date getTimeOfScore() {
		return iTimeOfScore;
	}
	
	public Integer getOpenings() {
		return iOpenings;
	}
	
	public Integer getConsumedTime() {
		return iConsumedTime;
	}
	
	public String getPlayerOneName() {
		return iPlayerOneName;
	}
	
	public String getPlayerTwoName() {
		return iPlayerTwoName;
	}
	
	public EScoreType getScoreType() {
		return iEScoreType;
	}
	
	/**
	 * Returns -1 until a rank has been set, so callers never get null here.
	 */
	public Integer getLogicalRank() {
		return (iLogicalRank == null) ? -1 : iLogicalRank;
	}

	public void setLogicalRank(Integer iLogicalRank) {
	    this.iLogicalRank = iLogicalRank;	
	}
	
	/**
	 * Diese Methode bestimmt eine Rangordnung für einzelne AbstractScore-Objekten. Abhaengig vom Typ des Objektes
	 * werden entweder die Öffnungen oder die verbrauchte Zeit verglichen.
	 * @param iScore
	 */
	@Override
	public int compareTo(AbstractScore iScore) {
		// Always compares ascending on the boxed values: openings for the opening types, consumed
		// time for ONEPLAYER_TIME. The lists choose the sort direction themselves. UNDEFINED falls
		// through to 0, so such entries compare as equal.
		switch(iEScoreType) {
			case ONEPLAYER_OPENING: return this.iOpenings.compareTo(iScore.iOpenings);
			case ONEPLAYER_TIME: return this.iConsumedTime.compareTo(iScore.iConsumedTime);
			case TWOPLAYER_OPENING: 
			case TWOPLAYER_REMOTE_BLUETOOTH: 
				return this.iOpenings.compareTo(iScore.iOpenings);
		}
		return 0;
	}

	public String makeStorageString(int rank) {
		// Every field, the last one included, is followed by the separator, and the rank is glued
		// to the type name without one. For example, rank 3 of a TWOPLAYER_OPENING entry starts
		// with TWOPLAYER_OPENING3, then the separator and the time in milliseconds.
		String lStorageString = 
				  iEScoreType.getScoreType() + rank + Constants.SCORE_COLUMN_SEPARATOR 
				+ iTimeOfScore.getTime() + Constants.SCORE_COLUMN_SEPARATOR 
				+ iOpenings.toString() + Constants.SCORE_COLUMN_SEPARATOR 
				+ iConsumedTime.toString() + Constants.SCORE_COLUMN_SEPARATOR 
				+ iPlayerOneName +Constants.SCORE_COLUMN_SEPARATOR 
				+ iPlayerTwoName +Constants.SCORE_COLUMN_SEPARATOR;
		// Remote entries add the four device fields in the same order the constructor reads them
		// back as fields 6 to 9.
		if(this instanceof TwoPlayerScoreOnOpenedRemote) {
			lStorageString += ((TwoPlayerScoreOnOpenedRemote) this).getPlayerOneDeviceName() + Constants.SCORE_COLUMN_SEPARATOR
			        	   +  ((TwoPlayerScoreOnOpenedRemote) this).getPlayerOneMacAddress() + Constants.SCORE_COLUMN_SEPARATOR
					       +  ((TwoPlayerScoreOnOpenedRemote) this).getPlayerTwoDeviceName()  + Constants.SCORE_COLUMN_SEPARATOR
					       +  ((TwoPlayerScoreOnOpenedRemote)this).getPlayerTwoMacAddress() + Constants.SCORE_COLUMN_SEPARATOR;					
		}
		return lStorageString;
	}
	
	/**
	 * Copies the shared fields into the given object and returns it. The date and strings are
	 * shared references, not copies, and neither the logical rank nor the remote-only fields are
	 * copied.
	 */
	public AbstractScore cloneAbstractScore(AbstractScore iAbstractScore) {
		iAbstractScore.iEScoreType = iEScoreType;
		iAbstractScore.iTimeOfScore = iTimeOfScore;
		iAbstractScore.iOpenings = iOpenings;
		iAbstractScore.iConsumedTime = iConsumedTime;
		iAbstractScore.iPlayerOneName = iPlayerOneName;
		iAbstractScore.iPlayerTwoName = iPlayerTwoName;
		return iAbstractScore;
	}
	
	@Override
	public String toString() {
		// A null logical rank is printed as null by the %d conversion.
		return String.format(
				  "logicalRank: %d, "
				+ "timeOfScore: %s, "
				+ "openings: %d, "
				+ "consumedTime: %d, "
				+ "playerOneName: %s, "
				+ "playerTwoName: %s, "
				+ "scoreType: %s", 
				iLogicalRank, 
				iTimeOfScore, 
				iOpenings, 
				iConsumedTime, 
				iPlayerOneName, 
				iPlayerTwoName, 
				iEScoreType.toString());
	}
	
	/**
	 * The casts in the constructor depend on this check: remote fields are read only for a remote
	 * instance whose string has enough fields.
	 */
	private boolean isHighscoreForRemoteDevices(String[] iSplittedString) {
		return this instanceof TwoPlayerScoreOnOpenedRemote
			&& iSplittedString.length >= Constants.SCORE_ITEMS_IN_REMOTE_DEVICE_STRING;
	}

}
