/*
 * Keeps the top score lists for every grid size, both for games on one device and for two-player
 * games between remote devices, and moves them to and from SharedPreferences. The constructor
 * creates one local and one remote list holder per grid size, stored at the index given by
 * getValue(). loadHighscoresFromStorage fills them and the register methods add new results.
 * Two-player results are first placed in a cloned list and copied back only when they change
 * something. Every register method returns ranks packed by HighscoreUtil, which savePlayerName
 * later decodes to name the right entries before saving everything in one commit.
 */
package net.dalmevia.android.memory.score;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalmevia.android.memory.Constants;
import net.dalmevia.android.memory.EGridSize;
import net.dalmevia.android.memory.MemoryUtils;

/**
 * Stores all top-10 outcomes of individual game plays
 */
public class HighscoreStore {
    private SharedPreferences sharedPreferences;
    /**
     * Upper grid size compared against 4, 5 and 6 when building summaries; larger grids are left
     * out of both summary maps.
     */
    private int maximumSupportedGridsize;
    private MemoryUtils memoryUtils;
    /**
     * One holder per EGridSize, indexed by getValue(), which must therefore lie between 0 and
     * values().length - 1.
     */
    private HighScoresSingleDevice[] highScoresSingleDevice;
    private HighScoresRemoteDevices[] highScoresRemote;

    /**
     * Both arrays are filled for every grid size here, so the getters and loops below never meet
     * an empty slot.
     */
    public HighscoreStore(SharedPreferences sharedPreferences, int maximumSupportedGridsize) {
        this.sharedPreferences = sharedPreferences;
        this.maximumSupportedGridsize = maximumSupportedGridsize;
        memoryUtils = new MemoryUtils();
        highScoresSingleDevice = new HighScoresSingleDevice[EGridSize.values().length];
        highScoresRemote = new HighScoresRemoteDevices[EGridSize.values().length];
        for (EGridSize gridSize : EGridSize.values()) {
            highScoresSingleDevice[gridSize.getValue()] = new HighScoresSingleDevice(gridSize);
            highScoresRemote[gridSize.getValue()] = new HighScoresRemoteDevices(gridSize);
        }
    }

    /**
     * retrieve all high score from SharedPreferences
     */
    public void loadHighscoresFromStorage() {
        // Loaded entries are added through the same addScore path used for new results, so they
        // land in the lists already created by the constructor.
        loadHighScoresForSingleDevice(sharedPreferences);
        loadHighScoresForRemoteDevices(sharedPreferences);
    }

    /**
     * store all high score to SharedPreferences, or remove them if delete is set
     */
    public void saveGamePreferencesToStorage(boolean delete) {
        // With no preferences object there is nowhere to write, so the in-memory scores stay
        // unsaved.
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (null == sharedPreferences) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        saveHighScore(editor, delete);
        // All local and remote keys are changed in this single editor and written together by one
        // synchronous commit.
        editor.commit();
    }

    /**
     * returns all high scores for a given gridsize
     */
    public HighScoresSingleDevice getHighScoresForSingleDevice(EGridSize eGridSize) {
        return highScoresSingleDevice[eGridSize.getValue()];
    }

    /**
     * returns all high scores for a given gridsize
     */
    public HighScoresRemoteDevices getHighScoresRemote(EGridSize eGridSize) {
        return highScoresRemote[eGridSize.getValue()];
    }

    /**
     * removes all high scores from the in-memory structure
     */
    public void removeHighscoresFromStructure() {
        deleteHighScores();
    }


    /**
     * Builds a summary of all high scores as entry points
     */
    public Map<Integer, InterfaceHighscoreEntryPoint> makeHighscoreSummaryForSingleDevice() {
        // Keys run from 0 without gaps, three per supported grid size in the order one-player
        // openings, one-player time, two-player openings; for example a maximum of 5 gives keys 0
        // to 2 for 4x4 and 3 to 5 for 5x5, and a maximum below 4 gives an empty map.
        Map<Integer, InterfaceHighscoreEntryPoint> entryPoints = new HashMap<Integer, InterfaceHighscoreEntryPoint>();
        Integer entryCounter = 0;

        if (maximumSupportedGridsize >= 4) {
            EGridSize eGridSize = EGridSize.FOURXFOUR;
            entryPoints.put(entryCounter, new HighscoreEntryPointSingleDevice(highScoresSingleDevice[eGridSize.getValue()], eGridSize, EScoreType.ONEPLAYER_OPENING));
            entryCounter++;
            entryPoints.put(entryCounter, new HighscoreEntryPointSingleDevice(highScoresSingleDevice[eGridSize.getValue()], eGridSize, EScoreType.ONEPLAYER_TIME));
            entryCounter++;
            entryPoints.put(entryCounter, new HighscoreEntryPointSingleDevice(highScoresSingleDevice[eGridSize.getValue()], eGridSize, EScoreType.TWOPLAYER_OPENING));
            entryCounter++;
        }
        if (maximumSupportedGridsize >= 5) {
            EGridSize eGridSize = EGridSize.FIVEXFIVE;
            entryPoints.put(entryCounter, new HighscoreEntryPointSingleDevice(highScoresSingleDevice[eGridSize.getValue()], eGridSize, EScoreType.ONEPLAYER_OPENING));
            entryCounter++;
            entryPoints.put(entryCounter, new HighscoreEntryPointSingleDevice(highScoresSingleDevice[eGridSize.getValue()], eGridSize, EScoreType.ONEPLAYER_TIME));
            entryCounter++;
            entryPoints.put(entryCounter, new HighscoreEntryPointSingleDevice(highScoresSingleDevice[eGridSize.getValue()], eGridSize, EScoreType.TWOPLAYER_OPENING));
            entryCounter++;
        }
        if (maximumSupportedGridsize >= 6) {
            EGridSize eGridSize = EGridSize.SIXXSIX;
            entryPoints.put(entryCounter, new HighscoreEntryPointSingleDevice(highScoresSingleDevice[eGridSize.getValue()], eGridSize, EScoreType.ONEPLAYER_OPENING));
            entryCounter++;
            entryPoints.put(entryCounter, new HighscoreEntryPointSingleDevice(highScoresSingleDevice[eGridSize.getValue()], eGridSize, EScoreType.ONEPLAYER_TIME));
            entryCounter++;
            entryPoints.put(entryCounter, new HighscoreEntryPointSingleDevice(highScoresSingleDevice[eGridSize.getValue()], eGridSize, EScoreType.TWOPLAYER_OPENING));
            entryCounter++;
        }

        return entryPoints;
    }

    /**
     * Builds a summary of all high scores as entry points
     */
    public Map<Integer, InterfaceHighscoreEntryPoint> makeHighscoreSummaryForRemoteDevices() {

        // Each supported grid size adds one entry per stored pairing list; for example two 4x4
        // pairings and one 5x5 pairing give keys 0 and 1 for 4x4, then 2 for 5x5.
        Map<Integer, InterfaceHighscoreEntryPoint> entryPoints = new HashMap<Integer, InterfaceHighscoreEntryPoint>();

        if (maximumSupportedGridsize >= 4) {
            EGridSize eGridSize = EGridSize.FOURXFOUR;
            Collection<AbstractScore[]> collection = highScoresRemote[eGridSize.getValue()].getAbstractScores();

            addHighScoreEntryPointsForRemoteDevices(collection, entryPoints, eGridSize);
        }
        if (maximumSupportedGridsize >= 5) {
            EGridSize eGridSize = EGridSize.FIVEXFIVE;
            Collection<AbstractScore[]> collection = highScoresRemote[eGridSize.getValue()].getAbstractScores();

            addHighScoreEntryPointsForRemoteDevices(collection, entryPoints, eGridSize);
        }
        if (maximumSupportedGridsize >= 6) {
            EGridSize eGridSize = EGridSize.SIXXSIX;
            Collection<AbstractScore[]> collection = highScoresRemote[eGridSize.getValue()].getAbstractScores();

            addHighScoreEntryPointsForRemoteDevices(collection, entryPoints, eGridSize);
        }

        return entryPoints;
    }

    //=========================== register Twoplayer Openings ===============================

    /**
     * Register high score of two player local
     *
     * @return encoded ranks of both players, or null if nothing was registered
     */
    public EncodedRankPair registerHighScoreTwoPlayerOpeningsOnSingleDevice(EGridSize eGridSize, int openingsPlayerOne, int openingsPlayerTwo, Integer consumedTime, long timeInMS) {

        // Works on a clone of the two-player list, so the stored scores are untouched until the
        // copy below.
        RankPair rankPair = registerHighscoreCloneTwoPlayerOpeningSingleDevice(eGridSize, openingsPlayerOne, openingsPlayerTwo, consumedTime, new Date(timeInMS));

        // With equal openings the helper either adds both scores or neither; in the second case
        // both ranks stay 0, so the clone is dropped and the caller gets null.
        if (openingsPlayerOne == openingsPlayerTwo && rankPair.getRankPlayerOne() == rankPair.getRankPlayerTwo()) {
            // same openings and same rank -> no effect on storage
            return null;
        }

        // Replaces the stored two-player list with the clone that now holds the new scores.
        getHighScoresForSingleDevice(eGridSize).copyCloneToOriginal(EScoreType.TWOPLAYER_OPENING, rankPair.getAbstractScore());

        // Each player gets their own encoded int carrying the grid size and that player's 1-based
        // rank, where 0 means not placed.
        return HighscoreUtil.makeTwoplayerEncodedScore(eGridSize, rankPair.getRankPlayerOne(), rankPair.getRankPlayerTwo());
    }

    /**
     * Register high score of two player local at the current time
     */
    public EncodedRankPair registerHighScoreTwoPlayerOpeningsOnSingleDevice(EGridSize eGridSize, int openingsPlayerOne, int openingsPlayerTwo, Integer consumedTime) {

        return registerHighScoreTwoPlayerOpeningsOnSingleDevice(eGridSize, openingsPlayerOne, openingsPlayerTwo, consumedTime, System.currentTimeMillis());
    }

    /**
     * Register high score of two player remote
     *
     * @return encoded ranks of both players, or null if nothing was registered
     */
    public EncodedRankPair registerHighScoreTwoPlayerOpeningsOnRemoteDevices(EGridSize eGridSize, int openingsPlayerOne, int openingsPlayerTwo, Integer consumedTime, String playerOneName, String playerOneAddress, String playerTwoName, String playerTwoAddress) {
        // Same flow as the local case, but the clone comes from the list of the pairing made from
        // both names and addresses.
        RankPair rankPair = registerHighscoreCloneTwoPlayerOpeningRemoteDevices(eGridSize, openingsPlayerOne, openingsPlayerTwo, consumedTime, playerOneName, playerOneAddress, playerTwoName, playerTwoAddress);

        if (openingsPlayerOne == openingsPlayerTwo && rankPair.getRankPlayerOne() == rankPair.getRankPlayerTwo()) {
            // same openings and same rank -> no effect on storage
            return null;
        }

        HighScoresRemoteDevices highScoresRemoteDevices = getHighScoresRemote(eGridSize);
        // The key picks which pairing's list receives the clone.
        KeyPairRemoteDevices keyPairRemoteDevices = TwoPlayerScoreOnOpenedRemote.makeKey(playerOneName, playerOneAddress, playerTwoName, playerTwoAddress);
        highScoresRemoteDevices.copyCloneToOriginal(rankPair.getAbstractScore(), keyPairRemoteDevices);

        return HighscoreUtil.makeTwoplayerEncodedScore(eGridSize, rankPair.getRankPlayerOne(), rankPair.getRankPlayerTwo());
    }

    /**
     * <p>creates onePlayer high scores and returns their encoded ranks</p>
     * <p>a result of zero means that no rank was achieved</p>
     *
     * @return encoded score for gridSize, onePlayerOpeningRank, onePlayerTimeRank
     */
    public int registerHighScoreAndReturnNotificationStatusForOnePlayer(EGridSize eGridSize, Integer consumedTime, Integer openings) {

        // Without a grid size there is no list to rank against, so the result means no rank.
        if (null == eGridSize) {
            return 0;
        }
        // One timestamp is shared by both entries so they describe the same game.
        Date date = new Date(System.currentTimeMillis());

        HighscoreEntryPointSingleDevice firstHighScore = null;
        HighscoreEntryPointSingleDevice secondHighScore = null;
        {
            // The same game result goes into two lists: one ranked by openings and one ranked by
            // time; names start as the empty-name placeholder until savePlayerName sets them.
            String score = memoryUtils.buildHighScoreStringSingleDevice(EScoreType.ONEPLAYER_OPENING, date, openings, consumedTime, Constants.SCORE_DEFAULT_EMPTY_PLAYERNAME, Constants.SCORE_DEFAULT_EMPTY_PLAYERNAME);
            firstHighScore = getHighScoresForSingleDevice(eGridSize).addScore(EScoreType.ONEPLAYER_OPENING, score);
            score = memoryUtils.buildHighScoreStringSingleDevice(EScoreType.ONEPLAYER_TIME, date, openings, consumedTime, Constants.SCORE_DEFAULT_EMPTY_PLAYERNAME, Constants.SCORE_DEFAULT_EMPTY_PLAYERNAME);
            secondHighScore = getHighScoresForSingleDevice(eGridSize).addScore(EScoreType.ONEPLAYER_TIME, score);
        }
        // A null result from addScore is treated as no rank for that list.
        if (null != firstHighScore || null != secondHighScore) {
            HighscoreUtil highscoreUtil = new HighscoreUtil();
            int timeRank = null != secondHighScore ? secondHighScore.getRank() : 0;
            int openingRank = null != firstHighScore ? firstHighScore.getRank() : 0;
            if (timeRank > 0 || openingRank > 0) {
                // The two-player field stays 0; for example a grid size value of 1, time rank 3
                // and opening rank 2 encode to 4096 + 48 + 2 = 4146.
                return highscoreUtil.encodeScore(
                                eGridSize
                                , 0
                                , timeRank
                                , openingRank
                        );
            }
        }
        return 0;
    }

    /**
     * Sets the player names on the scores referenced by the encoded ranks and saves all scores
     */
    public void savePlayerName(String playerOne, String playerTwo, int encodedRankPair) {
        // Zero is the value returned when no rank was reached, so there is no entry to name.
        if (encodedRankPair == 0) {
            return;
        }
        HighscoreUtil highscoreUtil = new HighscoreUtil();
        int gridSize = highscoreUtil.getGridSizeFromEncodedInt(encodedRankPair);
        int onePlayerOpeningRank = highscoreUtil.getOneplayerOpeningRank(encodedRankPair);
        int onePlayerTimeRank = highscoreUtil.getOneplayerTimeRank(encodedRankPair);
        int twoPlayerOpeningRank = highscoreUtil.getTwoplayerOpeningRank(encodedRankPair);

        // The decoded number is used as a position in values(), which relies on getValue()
        // matching each constant's position.
        EGridSize eGridSize = EGridSize.values()[gridSize];

        // playerOne is read without a null check, so callers must pass a non-null string;
        // playerTwo may be null.
        if (playerOne.length() == 0) {
            playerOne = Constants.SCORE_DEFAULT_EMPTY_PLAYERNAME;
        }
        if (playerTwo == null || playerTwo.length() == 0) {
            playerTwo = Constants.SCORE_DEFAULT_EMPTY_PLAYERNAME;
        }

        // A two-player rank takes precedence and the one-player fields are then ignored; ranks are
        // 1-based, so rank 3 reads index 2.
        if (twoPlayerOpeningRank > 0) {
            AbstractScore abstractScore = getHighScoresForSingleDevice(eGridSize).getScoreAsAbstractScore(EScoreType.TWOPLAYER_OPENING, twoPlayerOpeningRank - 1);
            abstractScore.setPlayerOneName(playerOne);
            abstractScore.setPlayerTwoName(playerTwo);
        } else if (onePlayerOpeningRank > 0 || onePlayerTimeRank > 0) {
            if (onePlayerOpeningRank > 0) {
                AbstractScore abstractScore = getHighScoresForSingleDevice(eGridSize).getScoreAsAbstractScore(EScoreType.ONEPLAYER_OPENING, onePlayerOpeningRank - 1);
                abstractScore.setPlayerOneName(playerOne);
            }
            if (onePlayerTimeRank > 0) {
                AbstractScore abstractScore = getHighScoresForSingleDevice(eGridSize).getScoreAsAbstractScore(EScoreType.ONEPLAYER_TIME, onePlayerTimeRank - 1);
                abstractScore.setPlayerOneName(playerOne);
            }
        }

        // Saving writes every list, not just the renamed entries.
        saveGamePreferencesToStorage(false);
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // ///////////////////// P R I V A T E / P R O T E C T E D /////////////////////////////////////
    // /////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Adds both two player scores to the cloned scores and builds the resulting rank pair
     */
    private RankPair orderScoreAndMakeRankPair(AbstractScore[] abstractScores, AbstractHighscores abstractHighscores, int openingsPlayerOne, int openingPlayerTwo, String scoreTwoPlayerOne, String scoreTwoPlayerTwo) {
        // A rank of -1 means that player's score was not added to the clone.
        RankPair rankPair = new RankPair();
        int rankOne = -1;
        int rankTwo = -1;

        // drop the last stored pair if both entries are equal and differ from the new openings
        boolean replacedByLowerScore = removeLastLocalScorePairIfNewScoreIsBetter(abstractScores, openingsPlayerOne, openingPlayerTwo);

        // add the score with more openings first
        if (replacedByLowerScore) {
            // After the last pair was removed only one new score is added: player two's when
            // player one has at most as many openings, otherwise player one's, so the other rank
            // stays 0.
            if (openingsPlayerOne <= openingPlayerTwo) {
                rankTwo = abstractHighscores.addClonedScoreTwoPlayerScore(abstractScores, scoreTwoPlayerTwo);
            } else {
                rankOne = abstractHighscores.addClonedScoreTwoPlayerScore(abstractScores, scoreTwoPlayerOne);
            }
        } else if (openingsPlayerOne > openingPlayerTwo) {
            // Player one has more openings, so that score is inserted first and then player two's.
            rankOne = abstractHighscores.addClonedScoreTwoPlayerScore(abstractScores, scoreTwoPlayerOne);
            rankTwo = abstractHighscores.addClonedScoreTwoPlayerScore(abstractScores, scoreTwoPlayerTwo);
        } else {
            // Only equal openings reach this test, since the branch above took the case where
            // player one has more.
            if (openingsPlayerOne >= openingPlayerTwo) {
                // Equal scores are added together or not at all: both go in when the last slots
                // are empty or both beat the last two stored entries, otherwise both ranks stay
                // -1.
                if (abstractHighscores.lastSlotsEmpty(abstractScores) || abstractHighscores.bothNewScoresAreBetterThanTwoLast(abstractScores, openingsPlayerOne, openingPlayerTwo)) {
                    rankOne = abstractHighscores.addClonedScoreTwoPlayerScore(abstractScores, scoreTwoPlayerOne);
                    rankTwo = abstractHighscores.addClonedScoreTwoPlayerScore(abstractScores, scoreTwoPlayerTwo);
                }
            } else {
                // Player two has more openings, so that score is inserted first.
                rankTwo = abstractHighscores.addClonedScoreTwoPlayerScore(abstractScores, scoreTwoPlayerTwo);
                rankOne = abstractHighscores.addClonedScoreTwoPlayerScore(abstractScores, scoreTwoPlayerOne);
            }
        }

        // Turns the 0-based index into a 1-based rank, so -1 becomes 0, meaning not placed.
        rankPair.setRankPlayerOne(rankOne+1);
        rankPair.setRankPlayerTwo(rankTwo+1);
        // The changed clone is handed back so the caller can copy it into the stored list.
        rankPair.setAbstractScore(abstractScores);
        return rankPair;
    }

    /**
     * Deletes the 9th and 10th score if they are equal and their openings differ from openingsPlayerOne
     *
     * @return whether the two scores were deleted
     */
    private boolean removeLastLocalScorePairIfNewScoreIsBetter(AbstractScore[] abstractScores, int openingsPlayerOne, int openingsPlayerTwo) {
        // Reads the entries at positions 8 and 9, so the array must hold at least ten slots.
        AbstractScore abstractScore8th = abstractScores[8];
        AbstractScore abstractScore9th = abstractScores[9];
        // Only a filled final pair can be dropped.
        if (null != abstractScore8th && null != abstractScore9th) {
            // Equal openings and time mark the two last entries as one tied pair.
            if (HighScoresSingleDevice.scoresEqualsOnOpeningsAndTimeOfScore(abstractScore8th, abstractScore9th)) {
                // A stored pair with the same openings as player one's new score is kept;
                // otherwise both are cleared, for example a stored 12/12 pair when the new
                // openings are 10 and 11.
                if (abstractScore9th.getOpenings() == openingsPlayerOne) {
                    return false;
                } else {
                    HighScoresSingleDevice.deleteTwoPlayerOpeningsScore(abstractScores, 8);
                    HighScoresSingleDevice.deleteTwoPlayerOpeningsScore(abstractScores, 9);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * get scores for one gridSize and one scoreType from shared preferences and load into array
     */
    private void loadHighScoreForScoreType(EGridSize eGridSize, EScoreType eScoreType, SharedPreferences sharedPreferences) {
        // load high score
        for (int i = 0; i < Constants.SCORE_SIZE; i++) {
            // Keys are the grid size name, the score type string and the slot index joined
            // together; missing keys give null and are skipped, and Constants.SCORE_SIZE slots are
            // read for each type.
            String scoreString = sharedPreferences.getString(eGridSize.name() + eScoreType.getScoreType() + i, null);
            int gridSizeIndex = eGridSize.getValue();
            if (null != scoreString) {
                highScoresSingleDevice[gridSizeIndex].addScore(eScoreType, scoreString);
            }
        }
    }

    /**
     * load high scores for sharedPreferences
     */
    private void loadHighScoresForSingleDevice(SharedPreferences sharedPreferences) {
        // load high score
        for (EGridSize eGridSize : EGridSize.values()) {
            loadHighScoreForScoreType(eGridSize, EScoreType.ONEPLAYER_OPENING, sharedPreferences);
            loadHighScoreForScoreType(eGridSize, EScoreType.ONEPLAYER_TIME, sharedPreferences);
            loadHighScoreForScoreType(eGridSize, EScoreType.TWOPLAYER_OPENING, sharedPreferences);
        }
    }

    /**
     * Each remote holder reads its own keys from the same preferences.
     */
    private void loadHighScoresForRemoteDevices(SharedPreferences sharedPreferences) {
        for (EGridSize eGridSize : EGridSize.values()) {
            highScoresRemote[eGridSize.getValue()].loadHighScores(sharedPreferences);
        }
    }

    /**
     * Writes exactly Constants.SCORE_SIZE slots per grid size and score type, using the key layout
     * the loader reads.
     */
    private void saveHighScoreForScoreTypeOnSingleDevice(EGridSize eGridSize, String scoreType, SharedPreferences.Editor editor, boolean delete) {
        for (int i = 0; i < Constants.SCORE_SIZE; i++) {
            String keyOfPreference = eGridSize.name() + scoreType + i;
            String scoreString = null;
            int gridSizeIndex = eGridSize.getValue();
            // valueOf only succeeds when the score type string equals the constant's name, so
            // getScoreType() must return that name.
            scoreString = highScoresSingleDevice[gridSizeIndex].getScoreAsString(EScoreType.valueOf(scoreType), i);
            // Delete mode removes every slot; otherwise an empty slot also removes its key, so an
            // entry from an earlier save cannot outlive its removal in memory.
            if (delete) {
                // wipe all memory
                editor.remove(keyOfPreference);
            } else if (null != scoreString) {
                editor.putString(keyOfPreference, scoreString);
            } else {
                editor.remove(keyOfPreference);
            }
        }
    }

    private void saveAllHighScoresForScoreTypeOnRemoteDevice(EGridSize eGridSize, String scoreType, SharedPreferences.Editor editor, boolean delete) {
        int gridSizeIndex = eGridSize.getValue();
        // All pairing lists of the grid size are flattened into one list without empty slots, so
        // the stored slots are numbered 0 to n - 1.
        Collection<AbstractScore[]> collection = highScoresRemote[gridSizeIndex].getAbstractScores();
        List<AbstractScore> abstractScoreList = new ArrayList<AbstractScore>();
        for (AbstractScore[] abstractScores : collection) {
            for (AbstractScore abstractScore : abstractScores) {
                if (null == abstractScore) {
                    continue;
                }
                abstractScoreList.add(abstractScore);
            }
        }
        // Clears keys 0 to n, one more than the entries to write; for example five scores clear
        // keys 0 to 5 and the method below rewrites keys 0 to 4.
        deleteHighscoreEntry(editor, eGridSize, scoreType, abstractScoreList.size() + 1);
        saveHighScoresForScoreTypeOnRemoteDevice(abstractScoreList, eGridSize, scoreType, editor, delete);
    }

    private void saveHighScoresForScoreTypeOnRemoteDevice(List<AbstractScore> abstractScores, EGridSize eGridSize, String scoreType, SharedPreferences.Editor editor, boolean delete) {
        for (int i = 0; i < abstractScores.size(); i++) {
            String keyOfPreference = eGridSize.name() + scoreType + i;
            String scoreString = null;
            // The slot index is passed into the storage string as well as used in the key.
            scoreString = abstractScores.get(i).makeStorageString(i);
            if (delete) {
                // wipe all memory
                editor.remove(keyOfPreference);
            } else if (null != scoreString) {
                editor.putString(keyOfPreference, scoreString);
            } else {
                editor.remove(keyOfPreference);
            }
        }
    }

    /**
     * Removes keys 0 to count - 1 for one grid size and score type.
     */
    private void deleteHighscoreEntry(SharedPreferences.Editor editor, EGridSize eGridSize, String scoreType, int count) {
        // wipe all memory
        for (int i = 0; i < count; i++) {
            String keyOfPreference = eGridSize.name() + scoreType + i;
            editor.remove(keyOfPreference);
        }
    }

    /**
     * store all scores in array onto sharedPreferences
     */
    private void saveHighScore(SharedPreferences.Editor editor, boolean delete) {
        // Local lists come first, three score types per grid size, then one remote list per grid
        // size, all in the caller's editor.
        for (EGridSize eGridSize : EGridSize.values()) {
            saveHighScoreForScoreTypeOnSingleDevice(eGridSize, EScoreType.ONEPLAYER_OPENING.getScoreType(), editor, delete);
            saveHighScoreForScoreTypeOnSingleDevice(eGridSize, EScoreType.ONEPLAYER_TIME.getScoreType(), editor, delete);
            saveHighScoreForScoreTypeOnSingleDevice(eGridSize, EScoreType.TWOPLAYER_OPENING.getScoreType(), editor, delete);
        }
        for (EGridSize eGridSize : EGridSize.values()) {
            saveAllHighScoresForScoreTypeOnRemoteDevice(eGridSize, EScoreType.TWOPLAYER_REMOTE_BLUETOOTH.getScoreType(), editor, delete);
        }
    }

    /**
     * erase all records from memory
     */
    private void deleteHighScores() {
        // Clears only memory; stored preferences stay until the next save.
        for (EGridSize eGridSize : EGridSize.values()) {
            highScoresSingleDevice[eGridSize.getValue()].delete();
            highScoresRemote[eGridSize.getValue()].delete();
        }
    }

    /**
     * Appends one entry point per remote score list to the summary
     */
    private void addHighScoreEntryPointsForRemoteDevices(Collection<AbstractScore[]> collection, Map<Integer, InterfaceHighscoreEntryPoint> entryPoints, EGridSize eGridSize) {
        // Numbering starts at the current map size so entries appended for later grid sizes
        // continue the keys of earlier ones.
        int entryCounter = entryPoints.size();
        for (AbstractScore[] abstractScores : collection) {
            entryPoints.put(entryCounter, new HighscoreEntryPointRemoteDevices(abstractScores, eGridSize));
            entryCounter++;
        }
    }

    private RankPair registerHighscoreCloneTwoPlayerOpeningSingleDevice(EGridSize eGridSize, int openingsPlayerOne, int openingsPlayerTwo, Integer consumedTime, Date date) {
        HighScoresSingleDevice highScoresSingleDevice = getHighScoresForSingleDevice(eGridSize);
        // The clone keeps the stored list intact if the caller later finds the result has no
        // effect.
        AbstractScore[] abstractScores = highScoresSingleDevice.cloneScore(EScoreType.TWOPLAYER_OPENING);

        // Both strings share date and time and differ only in openings.
        String scoreTwoPlayerOne = memoryUtils.buildHighScoreStringSingleDevice(EScoreType.TWOPLAYER_OPENING, date, openingsPlayerOne, consumedTime, Constants.SCORE_DEFAULT_EMPTY_PLAYERNAME, Constants.SCORE_DEFAULT_EMPTY_PLAYERNAME);
        String scoreTwoPlayerTwo = memoryUtils.buildHighScoreStringSingleDevice(EScoreType.TWOPLAYER_OPENING, date, openingsPlayerTwo, consumedTime, Constants.SCORE_DEFAULT_EMPTY_PLAYERNAME, Constants.SCORE_DEFAULT_EMPTY_PLAYERNAME);

        return orderScoreAndMakeRankPair(abstractScores, highScoresSingleDevice, openingsPlayerOne, openingsPlayerTwo, scoreTwoPlayerOne, scoreTwoPlayerTwo);
    }

    private RankPair registerHighscoreCloneTwoPlayerOpeningRemoteDevices(EGridSize eGridSize, int openingsPlayerOne, int openingsPlayerTwo, Integer consumedTime, String playerOneName, String playerOneAddress, String playerTwoName, String playerTwoAddress) {
        Date date = new Date(System.currentTimeMillis());
        // Names are mirrored in each player's strings, so every score puts its own player first.
        String scoreTwoPlayerOneSingle = memoryUtils.buildHighScoreStringSingleDevice(EScoreType.TWOPLAYER_REMOTE_BLUETOOTH, date, openingsPlayerOne, consumedTime, playerOneName, playerTwoName);
        String scoreTwoPlayerOne = memoryUtils.buildHighScoreStringRemoteDevices(scoreTwoPlayerOneSingle, playerOneName, playerOneAddress, playerTwoName, playerTwoAddress);
        String scoreTwoPlayerTwoSingle = memoryUtils.buildHighScoreStringSingleDevice(EScoreType.TWOPLAYER_REMOTE_BLUETOOTH, date, openingsPlayerTwo, consumedTime, playerTwoName, playerOneName);
        String scoreTwoPlayerTwo = memoryUtils.buildHighScoreStringRemoteDevices(scoreTwoPlayerTwoSingle, playerTwoName, playerTwoAddress, playerOneName, playerOneAddress);

        HighScoresRemoteDevices highScoresRemoteDevices = getHighScoresRemote(eGridSize);
        // The pairing key is taken from player one's score string, which selects the list to
        // clone.
        AbstractScore[] abstractScores = highScoresRemoteDevices.cloneScore(TwoPlayerScoreOnOpenedRemote.makeKey(new TwoPlayerScoreOnOpenedRemote(scoreTwoPlayerOne)));

        return orderScoreAndMakeRankPair(abstractScores, highScoresRemoteDevices, openingsPlayerOne, openingsPlayerTwo, scoreTwoPlayerOne, scoreTwoPlayerTwo);
    }
}
