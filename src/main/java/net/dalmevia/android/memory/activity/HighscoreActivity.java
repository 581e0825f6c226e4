/*
 * Shows the stored memory-game highscores as a table, with one list for games played on one device
 * and another for games against remote devices over Bluetooth. On creation it loads the language,
 * game preferences and highscore store, and builds both summaries. Each summary maps a menu
 * position to an entry point that holds the ranked scores of one game setup. It then opens
 * whichever list holds the most recently recorded score. A spinner lists the entry points of the
 * shown summary, and picking one refills the table with that entry's scores. A button swaps the
 * summary, the menu and the button icon.
 */
package net.dalmevia.android.memory.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalmevia.android.memory.Constants;
import net.dalmevia.android.memory.GameClock;
import net.dalmevia.android.memory.GamePreferences;
import net.dalmevia.android.memory.MemoryUtils;
import net.dalmevia.android.memory.languages.GameTextConstants;
import net.dalmevia.android.memory.languages.LanguageAdmin;
import net.dalmevia.android.memory.score.AbstractScore;
import net.dalmevia.android.memory.score.EScoreType;
import net.dalmevia.android.memory.score.EShowScore;
import net.dalmevia.android.memory.score.HighScoreTwoPlayerPair;
import net.dalmevia.android.memory.score.HighscoreEntryPointRemoteDevices;
import net.dalmevia.android.memory.score.HighscoreStore;
import net.dalmevia.android.memory.score.InterfaceHighscoreEntryPoint;
import net.dalmevia.android.memory.score.TwoPlayerScoreOnOpened;
import net.dalmevia.android.memory.score.TwoPlayerScoreOnOpenedRemote;

import no.dalmevia.j2me.android.memory.R;

public class HighscoreActivity extends Activity{

	/**
	 * Points at either highscoreSummaryForSingleDevice or highscoreSummaryForRemoteDevices,
	 * whichever is on screen; it is set in init and switchScoreView together with showScore.
	 * Spinner positions are looked up in it as keys.
	 */
	private Map<Integer, InterfaceHighscoreEntryPoint>highscoreSummary;
	private HighscoreStore highscoreStore;
	private GamePreferences generalSharedPreferences;
	private Spinner spHighScoreSelector;
	private LanguageAdmin  languageAdmin;
	private GameClock gameClock;
	
	/**
	 * Which of the two lists is shown; switchScoreView reads it to decide which way to toggle.
	 */
	private EShowScore showScore;
	/**
	 * Stays true until the first spinner selection is handled, so the selection fired while the
	 * screen is being set up shows no toast.
	 */
	private boolean justCreated = true;
	
	
	/**
	 * Both summaries are built once in init and reused when the user toggles, so switching lists
	 * does not reload storage.
	 */
	Map<Integer, InterfaceHighscoreEntryPoint>highscoreSummaryForSingleDevice;
	Map<Integer, InterfaceHighscoreEntryPoint>highscoreSummaryForRemoteDevices;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.highscore_layout);
		init();
		EScoreType scoreTypeForTheMostRecentHighscore = getScoreTypeForLatestScore();
		showScoreForScoreType(scoreTypeForTheMostRecentHighscore);
	}


	/**
	 * Order matters: loadSharedPreferences must run first because languageAdmin and highscoreStore
	 * are used by every later step, including the widget texts.
	 */
	private void init() {
		loadSharedPreferences();

		gameClock       = new GameClock();

		initializeSimpleWidgets();
		
	    // Each summary is keyed by an Integer position that later doubles as the spinner index.
	    highscoreSummaryForSingleDevice     = highscoreStore.makeHighscoreSummaryForSingleDevice();
	    highscoreSummaryForRemoteDevices    = highscoreStore.makeHighscoreSummaryForRemoteDevices();
		int currentSelectionSingleDevice    = findLocationForLatestHighscoreWithBestRank(highscoreSummaryForSingleDevice);
		int currentSelectionRemoteDevice    = findLocationForLatestHighscoreWithBestRank(highscoreSummaryForRemoteDevices);
		//  See that highscoreSummary is a reference to the appopriate summary
	    boolean useBluetoothHighscoreAsLatest = isRemoteHighscoreLatest(currentSelectionSingleDevice,highscoreSummaryForSingleDevice,currentSelectionRemoteDevice  ,highscoreSummaryForRemoteDevices);
	    
	    if(useBluetoothHighscoreAsLatest){
	    	highscoreSummary = highscoreSummaryForRemoteDevices;
	    	this.showScore   = EShowScore.SCORE_REMOTE_DEVICE_BLUETOOTH;
	    	this.setIconOnScoreSelector(EShowScore.SCORE_SINGLE_DEVICE);
	    }else{
	    	highscoreSummary = highscoreSummaryForSingleDevice;
	    	this.showScore   = EShowScore.SCORE_SINGLE_DEVICE;
	    	this.setIconOnScoreSelector(EShowScore.SCORE_REMOTE_DEVICE_BLUETOOTH);
	    }
	    		
		// The two-player column headings are needed if the newest single-device entry is a
		// two-player opening score, or if the remote list is shown, since remote scores are
		// two-player.
		boolean useDoublePlayerWidgets = 	isMostRecentHighscoreForSingleDeviceTwoPlayer(currentSelectionSingleDevice,highscoreSummaryForSingleDevice) ||
											useBluetoothHighscoreAsLatest;
		String[] highscores = buildHighscoreMenu( useBluetoothHighscoreAsLatest, highscoreSummary);
		// The spinner listener is attached here before the adapter is set, so setting the adapter
		// and selection below triggers applyHighscoreViewChange and fills the table for the chosen
		// entry.
		initializeComplexWidgets(useDoublePlayerWidgets);
		setAdapterForScoreSelector(highscores);
		
	
		// Selecting the located position makes the spinner open on the entry with the newest
		// score; if both lists are empty the position is 0, the first menu item.
		if(spHighScoreSelector != null){
			if(useBluetoothHighscoreAsLatest){
				spHighScoreSelector.setSelection(currentSelectionRemoteDevice);
			}else{
				spHighScoreSelector.setSelection(currentSelectionSingleDevice);
			}
		}
	}
	
	/**
	 * Both stores are private to the app. An unset language falls back to the default constant.
	 * The highscore store is sized by the largest grid the game preferences allow for this device
	 * and is filled from storage before any summary is built.
	 */
	private  void loadSharedPreferences(){
		SharedPreferences preferences = this.getSharedPreferences(Constants.GENERAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences highscoreSharedPreferences = this.getSharedPreferences(Constants.HIGHSCORE_PREFERENCES_NAME, Context.MODE_PRIVATE);
		
		String gameLanguage = preferences.getString(Constants.SETTINGS_GAME_LANGUAGE_PREFERENCE, Constants.SETTINGS_DEFAULT_LANGUAGE_VALUE_EMPTY_STRING);
		languageAdmin       = new LanguageAdmin(gameLanguage);
		
		generalSharedPreferences = new GamePreferences(preferences);
		generalSharedPreferences.loadGamePreferencesFromStorage();
		
		highscoreStore           = new HighscoreStore(highscoreSharedPreferences,generalSharedPreferences.getMaximumSupportedGridSize(new MemoryUtils()));    	
		highscoreStore.loadHighscoresFromStorage();
	}
	

	
	/**
	 * Compares the newest score time of the located entry in each list; a strictly newer remote
	 * score wins and a tie goes to the single-device list. With no remote entry at that position
	 * the single-device list is used.
	 */
	private boolean isRemoteHighscoreLatest(int currentSelectionSingleDevice,Map<Integer, InterfaceHighscoreEntryPoint>highscoreSummaryForSingleDevice,
			int currentSelectionRemoteDevice,Map<Integer, InterfaceHighscoreEntryPoint>highscoreSummaryForRemoteDevices){
		InterfaceHighscoreEntryPoint highscoreEntryPointSingleDevice =  highscoreSummaryForSingleDevice.get(currentSelectionSingleDevice);
		InterfaceHighscoreEntryPoint highscoreEntryPointRemoteDevice =  highscoreSummaryForRemoteDevices.get(currentSelectionRemoteDevice);
		if(highscoreEntryPointRemoteDevice == null){
			return false;
		}
		return highscoreEntryPointRemoteDevice.getLatestScoreTime() > highscoreEntryPointSingleDevice.getLatestScoreTime() ? true : false;
		
	}
	

	/**
	 * True only when the entry at the given position exists and is ranked by two-player openings;
	 * a missing entry gives false.
	 */
	private boolean isMostRecentHighscoreForSingleDeviceTwoPlayer(int latestScoreIndex,Map<Integer, InterfaceHighscoreEntryPoint>highscoreSummary){
		InterfaceHighscoreEntryPoint highscoreEntryPoint =  highscoreSummary.get(latestScoreIndex);
		if(highscoreEntryPoint != null){
			return highscoreEntryPoint.getScoreType().equals(EScoreType.TWOPLAYER_OPENING);
		}else{
			return false;
		}
	}
	
	/**
	 * Sets the title, the close button and the headings that appear in every list; the opening and
	 * opponent headings depend on the score type and are set in
	 * checkForTwoPlayerWidgetPreparation.
	 */
	private void initializeSimpleWidgets(){
		this.setTitle(languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_HIGHSCORE));
		Button btnClose = (Button) findViewById(R.id.btnHighscoresClose);
		btnClose.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_CLOSE));
		btnClose.setOnClickListener(
										new View.OnClickListener() {
											
											@Override
											public void onClick(View view) {
												finish();
												
											}
										}
									);
		
		

		// This button toggles between the single-device and remote lists.
		Button btnSingleDevicesTwoPlayerHighscoresButton = (Button) this.findViewById(R.id.btnSingleDeviceTwoDevicesHighscore);
		
		btnSingleDevicesTwoPlayerHighscoresButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				switchScoreView();
			}
		});
		
		
		TextView tvHeadingRank       = (TextView) findViewById(R.id.tvHighscoreHeadingRank);
		tvHeadingRank.setTextColor(Color.CYAN);
		tvHeadingRank.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_HIGHSCORE_RANK));
		TextView tvHeadingRanTimeOfScore       = (TextView) findViewById(R.id.tvHighscoreHeadingTimeOfScore);
		tvHeadingRanTimeOfScore.setTextColor(Color.CYAN);
		tvHeadingRanTimeOfScore.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_HIGHSCORE_TIME_OF_SCORE));
		TextView tvHeadingRanConsumedTime       = (TextView) findViewById(R.id.tvHighscoreHeadingConsumedTime);
		tvHeadingRanConsumedTime.setTextColor(Color.CYAN);
		tvHeadingRanConsumedTime.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_HIGHSCORE_CONSUMED_TIME));
		TextView tvHeadingRanPlayer1Name= (TextView) findViewById(R.id.tvHighscoreHeadingPlayer1Name);
		tvHeadingRanPlayer1Name.setTextColor(Color.CYAN);
		tvHeadingRanPlayer1Name.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_HIGHSCORE_PLAYER_NAME));
	}
	
	/**
	 * The argument names the list the button would switch to, not the one on screen: with
	 * SCORE_SINGLE_DEVICE the phone icon is drawn on both sides, and with
	 * SCORE_REMOTE_DEVICE_BLUETOOTH only on the left. Any other value leaves the icon unchanged.
	 */
	private void setIconOnScoreSelector(EShowScore showScore){
		Button btnSingleDevicesTwoPlayerHighscoresButton = (Button) this.findViewById(R.id.btnSingleDeviceTwoDevicesHighscore);
		if(showScore.equals(EShowScore.SCORE_SINGLE_DEVICE)){
			// Show single device highscore list
		    btnSingleDevicesTwoPlayerHighscoresButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_phone_16, 0,      R.drawable.app_phone_16, 0);

		}else if(showScore.equals(EShowScore.SCORE_REMOTE_DEVICE_BLUETOOTH)){
			// Show remote device highscore list
			btnSingleDevicesTwoPlayerHighscoresButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_phone_16, 0,      0, 0);
		}
	}


	
	/**
	 * Looks up the spinner and routes every selection to applyHighscoreViewChange with the spinner
	 * position, then sets the column headings for the initial list.
	 */
	private void initializeComplexWidgets(boolean twoPlayerHihgscoreIsLatestInSingleDeviceMode){
 
		spHighScoreSelector     = (Spinner) findViewById(R.id.spinnerSelectHighScore);
		spHighScoreSelector.setOnItemSelectedListener(
														new AdapterView.OnItemSelectedListener(){

															@Override
															public void onItemSelected(
																	AdapterView<?> parent,
																	View view, int position,
																	long id) {
																applyHighscoreViewChange(position,id);
																
															}

															@Override
															public void onNothingSelected(
																	AdapterView<?> parent) {
																
															}
			
														}
			
		);
		checkForTwoPlayerWidgetPreparation(twoPlayerHihgscoreIsLatestInSingleDeviceMode);
	}
	
	/**
	 * Replacing the adapter resets the spinner's items; callers set the selection afterwards.
	 */
	private void setAdapterForScoreSelector(String[] a_highscores){
		if(spHighScoreSelector != null){
			ArrayAdapter<String> scoreAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,a_highscores);
			spHighScoreSelector.setAdapter(scoreAdapter);
		}
	}
	
	/**
	 * Two-player lists title the column "openings" and show the opponent heading. Other lists
	 * title it "attempts" and hide the opponent heading while keeping its space, so the columns
	 * stay aligned. The opponent heading, like the opponent names in the rows, is drawn with
	 * strike-through.
	 */
	private void checkForTwoPlayerWidgetPreparation(boolean twoPlayerHihgscoreIsLatestInSingleDeviceMode){
		TextView tvHeadingRankOpenings = (TextView) findViewById(R.id.tvHighscoreHeadingOpenings);
		tvHeadingRankOpenings.setTextColor(Color.CYAN);
		tvHeadingRankOpenings.setGravity(Gravity.CENTER);
		
		TextView heading = (TextView) findViewById(R.id.tvHighscoreHeadingPlayer2Name);
		if(twoPlayerHihgscoreIsLatestInSingleDeviceMode){
			tvHeadingRankOpenings.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCE_TWOPLAYER_OPENINGS));
			heading.setVisibility(View.VISIBLE);
			heading.setTextColor(Color.CYAN);
			heading.setPaintFlags(heading.getPaintFlags() |Paint.STRIKE_THRU_TEXT_FLAG);
			heading.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCE_TWOPLAYER_OPPONENT));
		}else{
			tvHeadingRankOpenings.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_HIGHSCORE_ATTEMPTS));
			heading.setVisibility(View.INVISIBLE);
					
		}

	}
	
	/**
	 * Clears every row below the heading, then adds one row per non-null score slot from 0 to
	 * SCORE_SIZE - 1. The newest score pair is looked up once and passed down so its rows can be
	 * shown in bold.
	 */
	private void addHighscores(InterfaceHighscoreEntryPoint a_score){
		if(a_score == null){
			return;
		}
		TableLayout tblHighscores   = (TableLayout) findViewById(R.id.tblHighscores);
		removeAllViewsExceptHeading(tblHighscores);
		HighScoreTwoPlayerPair newestScorePair = a_score.findNewestScore();
		
		for(int i = 0; i < Constants.SCORE_SIZE;i++){
			AbstractScore score  = a_score.getScoreAsAbstractScore(i);
			if(score != null){
				addHighscoreRow(tblHighscores, score, i, newestScorePair);
			}

		}
	}
	
	
	/**
	 * A row is bold if its slot index matches either rank index of the newest pair; a
	 * single-player newest score can match one slot, a two-player pair up to two.
	 */
	private void addHighscoreRow(TableLayout tblHighscores,AbstractScore score,int i,HighScoreTwoPlayerPair newestScore){
		
		if(score == null){
			return;
		}
		
		boolean newestAddedScore = (  i == newestScore.getRankIndexOneOfThePlayers() || i== newestScore.getRankIndexOtherPlayer() );
		
		boolean twoPlayerScore   = false;
		if( (score instanceof TwoPlayerScoreOnOpened) || (score instanceof TwoPlayerScoreOnOpenedRemote)){
			twoPlayerScore   = true;
		}
		// Two-player scores show their logical rank, so a pair of players can share a rank number,
		// while other scores use their slot index. One is added for display: slot 4 of a
		// single-player list shows as 5.
		int currentIndex = twoPlayerScore ? score.getLogicalRank() : i;
		currentIndex++;
		
		TableRow tableRow    = new TableRow(this);
		
		TextView tvRowRankNumber = new TextView(this);
		tvRowRankNumber.setText(String.valueOf(currentIndex));
		tvRowRankNumber.setPadding(0, 0, 20, 0);
		if(newestAddedScore){
			setTextApperanceNewestRow(tvRowRankNumber);
		}
		tableRow.addView(tvRowRankNumber);
		
		// Fixed pattern, formatted in the default time zone; a new formatter is built per row.
		String localizedScoreTime  = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(score.getTimeOfScore());
		TextView tvTimeOfScore = new TextView(this);
		tvTimeOfScore.setText(localizedScoreTime);
		tvTimeOfScore.setPadding(0, 0, 20, 0);
		if(newestAddedScore){
			setTextApperanceNewestRow(tvTimeOfScore);
		}
		tableRow.addView(tvTimeOfScore);
		
		TextView tvOpenings = new TextView(this);
		tvOpenings.setText(String.valueOf(score.getOpenings()));
		tvOpenings.setPadding(0, 0, 20, 0);
		tvOpenings.setGravity(Gravity.CENTER);
		if(newestAddedScore){
			setTextApperanceNewestRow(tvOpenings);
		}
		// Yellow marks the column the list is ranked by: openings for opening-based and Bluetooth
		// scores here, consumed time for ONEPLAYER_TIME below.
		if(score.getScoreType().equals(EScoreType.ONEPLAYER_OPENING) || score.getScoreType().equals(EScoreType.TWOPLAYER_OPENING) || score.getScoreType().equals(EScoreType.TWOPLAYER_REMOTE_BLUETOOTH) ){
			tvOpenings.setTextColor(Color.YELLOW);
		}
		tableRow.addView(tvOpenings);
		
		TextView tvConsumedTime = new TextView(this);
		// Consumed time is stored in seconds and the clock expects milliseconds, e.g. 75 seconds
		// becomes 75000.
		long consumedTimeMillis  = score.getConsumedTime().intValue() * 1000;
		String readableTime    = gameClock.makeClockString(consumedTimeMillis);
		tvConsumedTime.setText(String.valueOf(readableTime));
		tvConsumedTime.setPadding(0, 0, 20, 0);
		if(newestAddedScore){
			setTextApperanceNewestRow(tvConsumedTime);
		}
		if(score.getScoreType().equals(EScoreType.ONEPLAYER_TIME) ){
			tvConsumedTime.setTextColor(Color.YELLOW);
		}
		tableRow.addView(tvConsumedTime);
		
		TextView player1Name = new TextView(this);
		player1Name.setText(score.getPlayerOneName());
		player1Name.setPadding(0, 0, 20, 0);
		if(newestAddedScore){
			setTextApperanceNewestRow(player1Name);
		}
		tableRow.addView(player1Name);
		
		// Only two-player rows get a fifth cell, matching the opponent heading shown for those
		// lists.
		if(twoPlayerScore){
			TextView player2Name = new TextView(this);
			player2Name.setText(score.getPlayerTwoName());
			player2Name.setPaintFlags(player2Name.getPaintFlags() |Paint.STRIKE_THRU_TEXT_FLAG);
			player2Name.setPadding(0, 0, 20, 0);
			tableRow.addView(player2Name);
		}
			
		tblHighscores.addView(tableRow);
		
		// The row showing the last rank gets extra bottom padding to separate it from what follows
		// the table.
		if(currentIndex == Constants.SCORE_SIZE){
			tableRow.setPadding(0, 0, 0,20);
		}
	}
	

	
	/**
	 * Applies the bold style to mark a cell of the newest score; a null view is ignored.
	 */
	private void setTextApperanceNewestRow(TextView rowView){
		if(rowView == null){
			return;
		}
		rowView.setTextAppearance(getApplicationContext(),R.style.boldText);
	}
	
	/**
	 * The spinner position is used directly as the key into the summary being shown.
	 */
	private void applyHighscoreViewChange(int position,long id){
		
		InterfaceHighscoreEntryPoint highscoreEntryPoint  = highscoreSummary.get(position);
		if(highscoreEntryPoint == null){
			
			// No entry for this position, as with the placeholder item of an empty remote list:
			// only the table rows are cleared and the two-player headings are shown.
			TableLayout tblHighscores      = (TableLayout) findViewById(R.id.tblHighscores);
			removeAllViewsExceptHeading(tblHighscores);
			checkForTwoPlayerWidgetPreparation(true);

			return;
		}
		
		boolean twoPlayerScoreType = highscoreEntryPoint.getScoreType().equals(EScoreType.TWOPLAYER_OPENING) || highscoreEntryPoint.getScoreType().equals(EScoreType.TWOPLAYER_REMOTE_BLUETOOTH); 
		checkForTwoPlayerWidgetPreparation(twoPlayerScoreType);
			

		if(highscoreEntryPoint != null){
			String  toastfeedback = String.format("%s", highscoreEntryPoint.buildMenuString(languageAdmin));
			// The toast names the chosen setup but is skipped once, for the selection made while
			// the screen is first built.
			if(!justCreated){
				Toast.makeText(HighscoreActivity.this, toastfeedback, Toast.LENGTH_SHORT).show();	
			}else{
				justCreated = false;
			}
			
			addHighscores(highscoreEntryPoint);
		}
			
		
	}

	/**
	 * Flips showScore, points highscoreSummary at the other summary, finds that list's newest
	 * best-ranked entry, and rebuilds the spinner so it opens on that entry.
	 */
	private void switchScoreView(){
		boolean useBluetoothScores = false;
		int currentSelection = -1;
		if(showScore.equals(EShowScore.SCORE_REMOTE_DEVICE_BLUETOOTH)){
			showScore = EShowScore.SCORE_SINGLE_DEVICE;
			useBluetoothScores = false;
			highscoreSummary = highscoreSummaryForSingleDevice;
			currentSelection  = this.findLocationForLatestHighscoreWithBestRank(highscoreSummary);
			this.setIconOnScoreSelector(EShowScore.SCORE_REMOTE_DEVICE_BLUETOOTH);
		}else{
			showScore = EShowScore.SCORE_REMOTE_DEVICE_BLUETOOTH;
			useBluetoothScores = true;
			highscoreSummary = highscoreSummaryForRemoteDevices;
			currentSelection  = this.findLocationForLatestHighscoreWithBestRank(highscoreSummary);
			this.setIconOnScoreSelector(EShowScore.SCORE_SINGLE_DEVICE);
		}
		
		String[] highscores = buildHighscoreMenu(useBluetoothScores,highscoreSummary);
		setAdapterForScoreSelector(highscores);
		spHighScoreSelector.setSelection(currentSelection);

	}
	
	/**
	 * The remote and single-device menus are built differently because the remote summary is
	 * filtered by entry type while the single-device one is read in key order.
	 */
	private String[] buildHighscoreMenu(boolean headToHeadMenu,Map<Integer, InterfaceHighscoreEntryPoint>highscoreSummary){
		if(headToHeadMenu){
			return buildHighscoreMenuForRemoteDevices(highscoreSummary);
			
		}
		return buildHighscoreMenuForSingleDevice(highscoreSummary);
		
		
	}
	
	/**
	 * Adds only remote entry points, in the map's iteration order. When none exist, one "no score"
	 * item is added so the spinner is never empty.
	 */
	private String[] buildHighscoreMenuForRemoteDevices(Map<Integer, InterfaceHighscoreEntryPoint>highscoreSummary){

		List<String>menuItems  = new ArrayList<String>();
		for(InterfaceHighscoreEntryPoint entryPoint: highscoreSummary.values()){
			if(entryPoint instanceof HighscoreEntryPointRemoteDevices){
				menuItems.add(entryPoint.buildMenuString(languageAdmin));
			}
		}
		
		if(menuItems.size() == 0){
			// no scores are yet recorded
			menuItems.add(languageAdmin.getText(GameTextConstants.GAMETEXT_HIGHSCORE_NOSCORE));
		}
		return menuItems.toArray(new String[menuItems.size()]);
	}
	
	/**
	 * Reads keys 0, 1, 2 and so on until a key is missing; the array is sized by the map, so this
	 * fills every slot only when the keys run from 0 without gaps.
	 */
	private String[] buildHighscoreMenuForSingleDevice(Map<Integer, InterfaceHighscoreEntryPoint>highscoreSummary){
		String[] highscores = new String[highscoreSummary.size()];
		
		Integer index = 0;
		InterfaceHighscoreEntryPoint highscoreSummaryEntry  = highscoreSummary.get(index);
		while(highscoreSummaryEntry != null){
			highscores[index.intValue()] = highscoreSummaryEntry.buildMenuString(languageAdmin);
			index++;
			highscoreSummaryEntry           = highscoreSummary.get(index);
		}
	
		return highscores;
		
	}
	
	/**
	 * Child 0 is the heading row and is kept; all later rows are removed. An empty table or one
	 * holding only the heading is left unchanged.
	 */
	private void removeAllViewsExceptHeading(TableLayout tblHighscores){
		if(tblHighscores == null){
			return;
		}
		int childs  = tblHighscores.getChildCount();
		if(childs >= 1){
			tblHighscores.removeViews(1, childs -1);
		}

	}
	
	/**
	 * Finds the entry with the newest score and, if another entry shares that exact time, prefers
	 * the one whose newest score ranks better. Example: key 0 time 100 rank 3 and key 2 time 100
	 * rank 1 gives 0 first, then 2 as the tied entry, and 2 is returned because rank 1 beats 3.
	 */
	private int findLocationForLatestHighscoreWithBestRank(Map<Integer, InterfaceHighscoreEntryPoint>highscoreSummary){
		
		int latestScoreLocation  = findLatestScore(highscoreSummary);
		int latestScoreLocationTwo = findLatesScoreTwo(latestScoreLocation,highscoreSummary);

		return returnBestOfTwoScoresWithEqualTime(latestScoreLocation,latestScoreLocationTwo,highscoreSummary);
	}
	
	/**
	 * A lower rank number is better. With no first entry, as for an empty summary, position 0 is
	 * returned. With no tied second entry, the first is kept, and equal ranks also keep the first.
	 */
	private int returnBestOfTwoScoresWithEqualTime(int latestScoreLocation,int latestScoreLocationTwo,Map<Integer, InterfaceHighscoreEntryPoint>highscoreSummary){
		InterfaceHighscoreEntryPoint scoreOne  = highscoreSummary.get(latestScoreLocation);
		InterfaceHighscoreEntryPoint scoreTwo  = highscoreSummary.get(latestScoreLocationTwo);
		if(scoreOne == null){
			return 0;
		}
		if(scoreTwo == null){
			return latestScoreLocation;
		}
		if(scoreTwo.getLatestScoreRank() < scoreOne.getLatestScoreRank()){
			return latestScoreLocationTwo;
		}
		return latestScoreLocation;
		
	}
	
	/**
	 * Keeps the first entry with the strictly greatest time. Entries whose newest time is 0 or
	 * less are never chosen, so a summary without recorded times gives -1.
	 */
	private int findLatestScore(Map<Integer, InterfaceHighscoreEntryPoint>highscoreSummary){
		int latestScoreLocation  = -1;
		long latestTime     = 0;
		Iterator<Map.Entry<Integer,InterfaceHighscoreEntryPoint>> entryIterator  = highscoreSummary.entrySet().iterator();
		while(entryIterator.hasNext()){
			Map.Entry<Integer, InterfaceHighscoreEntryPoint> pairs  = entryIterator.next();
			InterfaceHighscoreEntryPoint  entryPoint = pairs.getValue();
			long entryTime         = entryPoint.getLatestScoreTime();
			if(entryTime > latestTime){
				latestScoreLocation  = pairs.getKey();
				latestTime                  = entryPoint.getLatestScoreTime();				
			}
			
		}
		
		return latestScoreLocation;
	}
	
	
	/**
	 * Returns the key of the first other entry whose newest time equals that of the given entry,
	 * or -1 when there is none or the given key is absent.
	 */
	private int findLatesScoreTwo(int latestScoreLocation,Map<Integer, InterfaceHighscoreEntryPoint>highscoreSummary){
		int latestScoreLocationTwo  = -1;
		Iterator<Map.Entry<Integer,InterfaceHighscoreEntryPoint>> entryIterator  = highscoreSummary.entrySet().iterator();
		InterfaceHighscoreEntryPoint  scoreOne = highscoreSummary.get(latestScoreLocation);
		if(scoreOne == null){
			return -1;
		}
		while(entryIterator.hasNext()){
			Map.Entry<Integer, InterfaceHighscoreEntryPoint> pairs  = entryIterator.next();
			InterfaceHighscoreEntryPoint scoreTwo = pairs.getValue();
			long entryTimeTwo  = scoreTwo.getLatestScoreTime();
			if(entryTimeTwo == scoreOne.getLatestScoreTime() && !scoreTwo.equals(scoreOne)){
				latestScoreLocationTwo  = pairs.getKey();
				break;
			}
		}
		
		return latestScoreLocationTwo;
	}
	
	private EScoreType getScoreTypeForLatestScore(){
		return null;
	}
	
	private void showScoreForScoreType(EScoreType scoreType){
	}
	
}
