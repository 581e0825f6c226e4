/*
 * Gathers helpers for the game screens: screen-size checks and grid-size limits, menu and
 * preference labels built from LanguageAdmin texts with their matching stored values, language
 * codes, score record strings and grid-size parsing. The label and value arrays for demo
 * strategies and modes are parallel, so entry i of one belongs to entry i of the other and both
 * must keep the same order. The only state is the map from three-letter language code to language
 * name, filled in the constructor.
 */
package net.dalmevia.android.memory;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import net.dalmevia.android.memory.demo.EPlayerStrategy;
import net.dalmevia.android.memory.languages.GameTextConstants;
import net.dalmevia.android.memory.languages.LanguageAdmin;
import net.dalmevia.android.memory.score.EScoreType;

public class MemoryUtils {

	/**
	 * Height in density-independent pixels; getScaledTextViewHeight turns it into real pixels, so
	 * density 1.5 gives 45.
	 */
	private int TEXTVIEW_BASE_PIXEL_HEIGHT = 30;

	private Map<String,String> languages;

	public MemoryUtils(){
		languages = new HashMap<String,String>();
		initializeLanguages();
	}

	/**
	 * True for large and extra-large screens: the masked size class is compared with the large
	 * constant, which the higher classes exceed.
	 */
	public boolean isTablet(Context context){
		return (context.getResources().getConfiguration().screenLayout
		        & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public String applySpacedStringToString(String word, String label){
		return word+label;
	}

	/**
	 * Returns the smaller of the two limits. With a 720 by 1280 display, density 2 and blob size
	 * 60, the grid-only limit is 6 and the limit with controls is 8, so 6 is returned.
	 */
	public int getMaximumGridSize(int displayWidth, int displayHeight,float density,int baseBlobSize){

		int sizeWithControls = getMaximumGridSizeIncludingRightSideConstrols( displayWidth, displayHeight, density, baseBlobSize);
		int sizeGridOnly = getMaximumGridSizeForGridsOnly(displayWidth, displayHeight, density, baseBlobSize);

		return sizeGridOnly<sizeWithControls?sizeGridOnly:sizeWithControls;



	}
	/**
	 * Gives the three-letter code that is matched against getIso3LanguagesCodesSupportedInGame and
	 * the languages map.
	 */
	public String getLanguage(Locale locale){
		return locale.getISO3Language();
	}

	/**
	 * The first three entries put the game mode on a second line under the new-game text.
	 */
	public String[] buildMenuItemsList(LanguageAdmin languager){

		return new String[]{
				languager.getText(GameTextConstants.GAMETEXT_NEW_GAME)+"  -  \n"+languager.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_BLUETOOTH)
				,languager.getText(GameTextConstants.GAMETEXT_NEW_GAME)+"  -  \n"+languager.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_SINGLEDEVICE)
				,languager.getText(GameTextConstants.GAMETEXT_NEW_GAME)+"  -  \n"+languager.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_SINGLE_PLAYER)
				,languager.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_DEMO)
				,languager.getText(GameTextConstants.GAMETEXT_INFORMATION)
				,languager.getText(GameTextConstants.GAMETEXT_SETTINGS)
				,languager.getText(GameTextConstants.GAMETEXT_PREFERENCES_HIGHSCORE)
		        ,languager.getText(GameTextConstants.GAMETEXT_EXIT)
		};
	}

	/**
	 * Kept in the same order as getLanguageFullTextKeys, so each code's position gives its display
	 * name.
	 */
	public String[] getIso3LanguagesCodesSupportedInGame(){
		return new String[]{"eng","spa","hrv","nor","srp"};
	}

	public String[] getLanguageFullTextKeys(){
		return new String[]{"English","Español","Hrvatski","Norsk","Srpski"};
	}

	public String[] getDemoPlayerStrategyKeys(LanguageAdmin languager){
		return new String[]{
		 languager.getText(GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY_RANDOM)
		,languager.getText(GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY_LINEAR)
		,languager.getText(GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY_PERFECT)

		};
	}

	public String[] getDemoPlayerStrategyValues(){
		return new String[]{
				EPlayerStrategy.RANDOM.name()
			,	EPlayerStrategy.LINEAR.name()
			,	EPlayerStrategy.PERFECT.name()
		};
	}

	public String[] getModeKeys(LanguageAdmin languager){
		return new String[]{
				languager.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_BLUETOOTH)
			, 	languager.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_SINGLEDEVICE)
			, 	languager.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_SINGLE_PLAYER)
			, 	languager.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_DEMO)
			};
	}

	public String[] getModeValues(){
		return new String[]{
				EGameMode.TWOPLAYER_BLUETOOTH.name()
				, 	EGameMode.TWOPLAYER_SINGLEDEVICE.name()
				, 	EGameMode.SINGLEPLAYER.name()
				, 	EGameMode.DEMO.name()
				};
	}

	/**
	 * Any state other than the three named ones falls back to the ready text.
	 */
	public String getGameStateTranslated(EGameState gameState,LanguageAdmin languager){
		String translatedState = languager.getText(GameTextConstants.GAMETEXT_GAME_STATE_READY);
		switch (gameState) {
		case READY:{ translatedState = languager.getText(GameTextConstants.GAMETEXT_GAME_STATE_READY);break;}
		case STARTED:{translatedState = languager.getText(GameTextConstants.GAMETEXT_GAME_STATE_RUNNING);break;}
		case GAMEOVER:{translatedState = languager.getText(GameTextConstants.GAMETEXT_GAME_STATE_OVER);break;}
		default:{translatedState = languager.getText(GameTextConstants.GAMETEXT_GAME_STATE_READY);break;}
	}
		return translatedState;
	}

	/**
	 * Unknown codes give an empty string rather than null.
	 */
	public String getLanguageForIso3Code(String iso3Code){
		String language = languages.get(iso3Code);
		return language == null ? "" : language;
	}


	/**
	 * Joins the fields with Constants.SCORE_COLUMN_SEPARATOR in a fixed order, storing the date as
	 * epoch milliseconds; null Integers appear as the text "null".
	 */
	public String buildHighScoreStringSingleDevice(EScoreType type, Date timeOfScore, Integer openings, Integer consumedTime, String playerOneName, String playerTwoName){
		return type.getScoreType()+Constants.SCORE_COLUMN_SEPARATOR+timeOfScore.getTime()+Constants.SCORE_COLUMN_SEPARATOR+openings+Constants.SCORE_COLUMN_SEPARATOR+consumedTime+Constants.SCORE_COLUMN_SEPARATOR+playerOneName+Constants.SCORE_COLUMN_SEPARATOR+playerTwoName;
	}

	/**
	 * Appends both players' device names and addresses, in that order, to a record built by
	 * buildHighScoreStringSingleDevice.
	 */
	public String buildHighScoreStringRemoteDevices(String singleDeviceScore, String playerOneDeviceName, String playerOneMacAddress, String playerTwoDeviceName, String playerTwoMacAddress){
		return singleDeviceScore+Constants.SCORE_COLUMN_SEPARATOR+playerOneDeviceName+Constants.SCORE_COLUMN_SEPARATOR+playerOneMacAddress+Constants.SCORE_COLUMN_SEPARATOR+playerTwoDeviceName+Constants.SCORE_COLUMN_SEPARATOR+playerTwoMacAddress;
	}

	/**
	 * maxRange must be positive, as Random.nextInt requires; the result lies from 0 to maxRange -
	 * 1.
	 */
	public int findRandomNumber(int maxRange){
		return new Random().nextInt(maxRange);
	}

	public int getScaledTextViewHeight(float density){
		return (int)(density*TEXTVIEW_BASE_PIXEL_HEIGHT);
	}

	/**
	 * Returns -1 for any string that equals none of the three grid-size constants; a null string
	 * throws NullPointerException.
	 */
	public int convertGridSizeFromStringToInt(String selectedGridSizeString){
		if (selectedGridSizeString.equals(Constants.GAME_TYPE_SIX_SIX_VALUE)){
			return 6;
		}
		if (selectedGridSizeString.equals(Constants.GAME_TYPE_FIVE_FIVE_VALUE)){
			return 5;
		}
		if (selectedGridSizeString.equals(Constants.GAME_TYPE_FOUR_FOUR_VALUE)){
			return 4;
		}
		return -1;

	}

	private void initializeLanguages(){
		languages.put("eng", "English");
		languages.put("spa", "Español");
		languages.put("hrv", "Hrvatski");
		languages.put("nor", "Norsk");
		languages.put("srp", "Srpski");
	}


	/**
	 * Counts how many blobs fit across and down in density-independent units and returns the
	 * smaller count, truncated. Any zero size or a non-positive density gives 0. With 720 by 1280,
	 * density 2 and blob 60, the counts are 6 across and 10.67 down, so 6 is returned.
	 */
	private int getMaximumGridSizeForGridsOnly(int displayWidth, int displayHeight,float density,int baseBlobSize){
		int result = 0;
		if (displayWidth == 0 ||
			displayHeight== 0 ||
			baseBlobSize == 0){
			return result;
		}
		if (density<=0){
			return result;
		}

		float cellsAcross = (displayWidth/density)  /baseBlobSize;
		float cellsDown = (displayHeight/density)  /baseBlobSize;

		if (cellsDown<cellsAcross){
			return (int)cellsDown;
		}

		return (int)cellsAcross;
	}

	/**
	 * Subtracts a 130-unit control strip from both width and height before counting, then returns
	 * the larger of the two counts, truncated. With 720 by 1280, density 2 and blob 60, the strip
	 * is 260 pixels, giving 3.83 across and 8.5 down, so 8 is returned.
	 */
	private int getMaximumGridSizeIncludingRightSideConstrols(int displayWidth, int displayHeight,float density,int baseBlobSize){
		int result = 0;
		if (displayWidth == 0 ||
			displayHeight== 0 ||
			baseBlobSize == 0){
			return result;
		}
		if (density<=0){

			return result;
		}

		float controlPadeSize = density*130;

		float cellsAcross = ((displayWidth-controlPadeSize)/density)  /baseBlobSize;
		float cellsDown = ((displayHeight-controlPadeSize)/density)  /baseBlobSize;

		if (cellsDown>cellsAcross){
			return (int)cellsDown;
		}

		return (int)cellsAcross;
	}

}
