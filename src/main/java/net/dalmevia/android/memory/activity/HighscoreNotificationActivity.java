/*
 * Shows the ranks a finished game reached and collects player names, then hands them back to the
 * launching activity as its result. onCreate reads the encoded scores and the two-player flag from
 * the launching intent. It then builds the LanguageAdmin from the saved language setting, sets up
 * the widgets, and decodes ranks through HighscoreUtil for display. Both buttons end in
 * saveNameAndExit, which packs the names, the unchanged encoded scores and a show-chart flag into
 * a RESULT_OK intent and finishes.
 */
package net.dalmevia.android.memory.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.dalmevia.android.memory.Constants;
import net.dalmevia.android.memory.GamePreferences;
import net.dalmevia.android.memory.languages.GameTextConstants;
import net.dalmevia.android.memory.languages.LanguageAdmin;
import net.dalmevia.android.memory.score.HighscoreConstants;
import net.dalmevia.android.memory.score.HighscoreUtil;

import no.dalmevia.j2me.android.memory.R;

public class HighscoreNotificationActivity extends Activity {

	private HighscoreUtil highscoreUtil;
	private LanguageAdmin languageAdmin;
	
	private TextView textViewOpeningScoreValue;
	private TextView textViewTimeScoreValue;
	
	private Button btnClose;
	private Button btnShowHighscore;
	
	private EditText editTextPlayerOneName;
	private EditText editTextPlayerTwoName;
	
	/**
	 * Encoded scores are only decoded into ranks for display here; saveNameAndExit returns them
	 * unchanged so the caller can store them with the entered names.
	 */
	private int encodedScoreOnePlayer;
	private int encodedScoreTwoPlayer;
	
	/**
	 * Selects which rank pair showScore displays, how initializeWidgets labels the rank rows, and
	 * whether the second name field is visible.
	 */
	private boolean isTwoPlayer;
	
	//*****************************************************************************************************

	/** Constructor */
	public HighscoreNotificationActivity() {
		// Placeholders only; onCreate overwrites both from the intent extras before anything reads
		// them.
		encodedScoreOnePlayer = 0;
		encodedScoreTwoPlayer = 0;
	}

	//*****************************************************************************************************
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			//Show the layout
			setContentView(R.layout.highscore_notification_layout);
			this.highscoreUtil = new HighscoreUtil();
			
			//Get encoded scores
			this.encodedScoreOnePlayer = getIntent().getIntExtra(HighscoreConstants.FLAG_PLAYER_ONE_ENCODED_SCORE, HighscoreConstants.DEFAULT_SCORE_VALUE);
			// A missing extra falls back to HighscoreConstants.DEFAULT_SCORE_VALUE rather than
			// failing.
			this.encodedScoreTwoPlayer = getIntent().getIntExtra(HighscoreConstants.FLAG_PALYER_TWO_ENCODED_SCORE, HighscoreConstants.DEFAULT_SCORE_VALUE);
			//Swithc for one player or two player
			this.isTwoPlayer = getIntent().getBooleanExtra(HighscoreConstants.FLAG_IS_TWOPLAYER, false);
			
			//Initialize the language
			initLanguage();
			// Order matters: initLanguage must run first because initializeWidgets reads
			// languageAdmin, and initializeWidgets must run before loadAndApplySharedPreferences
			// because showScore writes into the value text views assigned there.
			initializeWidgets();
			//Load preferences
			loadAndApplySharedPreferences();
	}

	//*****************************************************************************************************
	
	private void loadAndApplySharedPreferences() {
		//Load game settings
				final SharedPreferences sp = getSharedPreferences(Constants.GENERAL_PREFERENCES_NAME, MODE_PRIVATE);
				final GamePreferences gamePrefs = new GamePreferences(sp);
				// After loading, ranks are decoded per player: one-player mode uses opening and
				// time ranks of player one's score, two-player mode uses the opening rank of each
				// player's score, and showScore picks the pair by isTwoPlayer.
				gamePrefs.loadGamePreferencesFromStorage();
				//Show score if any
				showScore(
						//One player 
						this.highscoreUtil.getOneplayerOpeningRank(this.encodedScoreOnePlayer),
						this.highscoreUtil.getOneplayerTimeRank(this.encodedScoreOnePlayer),
						//Two player
						this.highscoreUtil.getTwoplayerOpeningRank(this.encodedScoreOnePlayer),
						this.highscoreUtil.getTwoplayerOpeningRank(this.encodedScoreTwoPlayer));
	}

	
	
	//*****************************************************************************************************

	
	private void showScore(final int oneplayerOpeningRank,
			final int oneplayerTimeRank, 
			final int playerOneOpeningRank,
			final int playerTwoOpeningRank) 
	{
		//Two player mode
		if(this.isTwoPlayer) {
			//Opening rank
			if(playerOneOpeningRank < 1) {
				// A rank below 1 counts as no placing, so both the value and its row label are
				// hidden instead of showing 0; e.g. player one's opening rank 0 hides the whole
				// first row.
				this.textViewOpeningScoreValue.setVisibility(View.INVISIBLE);
				final TextView textViewHighscore = (TextView) findViewById(R.id.textViewHNOpeningsRankText);
				textViewHighscore.setVisibility(View.INVISIBLE);
			} else {this.textViewOpeningScoreValue.setText("" + playerOneOpeningRank);}
			//Time rank
			if(playerTwoOpeningRank < 1) {
				// In two-player mode this second row carries player two's opening rank;
				// initializeWidgets has relabelled it with player two's name.
				this.textViewTimeScoreValue.setVisibility(View.INVISIBLE);
				final TextView textViewHighscore = (TextView) findViewById(R.id.textViewHNTimeRankText);
				textViewHighscore.setVisibility(View.INVISIBLE);
			}
			else this.textViewTimeScoreValue.setText("" + playerTwoOpeningRank);
		//One player mode
		} else {
			//Opening rank
			if(oneplayerOpeningRank < 1) {
				this.textViewOpeningScoreValue.setVisibility(View.INVISIBLE);
				final TextView textViewHighscore = (TextView) findViewById(R.id.textViewHNOpeningsRankText);
				textViewHighscore.setVisibility(View.INVISIBLE);
			} else this.textViewOpeningScoreValue.setText("" + oneplayerOpeningRank);
			//Time rank
			if(oneplayerTimeRank < 1) {
				this.textViewTimeScoreValue.setVisibility(View.INVISIBLE);
				final TextView textViewHighscore = (TextView) findViewById(R.id.textViewHNTimeRankText);
				textViewHighscore.setVisibility(View.INVISIBLE);
			} else this.textViewTimeScoreValue.setText("" + oneplayerTimeRank);
		}
	}

	//*****************************************************************************************************
	
	private void initializeWidgets() {
		//Set header
		final TextView textViewHeader = (TextView) findViewById(R.id.textViewHNNewRank);
		// Every text comes from languageAdmin, so it must already be built by initLanguage.
		textViewHeader.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_HIGHSCORE_NEW_RANK));
		
		//Set "Close" button
		this.btnClose = (Button) findViewById(R.id.btnHNClose);
		this.btnClose.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_CLOSE));
		// Close returns names and scores with the show-chart flag false.
		this.btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//Save the name and exit
				saveNameAndExit(false);
			}});
		
		//Set "Highscore" button
		this.btnShowHighscore = (Button) findViewById(R.id.btnHNShowHighscore);
		this.btnShowHighscore.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_HIGHSCORE));
		this.btnShowHighscore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Same result as Close but with the show-chart flag true, so the caller can open
				// the highscore chart next.
				saveNameAndExit(true);
				
			}
		});
		
		//Set score texts
		final TextView textViewHighscore = (TextView) findViewById(R.id.textViewHNOpeningsRankText);
		textViewHighscore.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_PAIR_ATTEMPTS));
		final TextView textViewTimeRank = (TextView) findViewById(R.id.textViewHNTimeRankText);
		textViewTimeRank.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_TIME_USED));
		
		//Set score values
		this.textViewOpeningScoreValue = (TextView) this.findViewById(R.id.textViewHNOpeningsRankValue);
		this.textViewOpeningScoreValue.setTextColor(Color.YELLOW);
		this.textViewTimeScoreValue = (TextView) this.findViewById(R.id.textViewHNTimeRankValue);
		this.textViewTimeScoreValue.setTextColor(Color.YELLOW);
		
		//Name
		final TextView textViewEnterName = (TextView) findViewById(R.id.textViewHNEnterName);
		textViewEnterName.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_HIGHSCORE_ENTER_NAME));
				
		//Set name entry fields
		this.editTextPlayerOneName = (EditText) findViewById(R.id.editTextHNEnterNamePlayerOne);
		// The hints double as default names: the getPlayer*NameToSave methods return the hint text
		// when a field is left empty.
		this.editTextPlayerOneName.setHint(languageAdmin.getText(GameTextConstants.GAMETEXT_TWOPLAYER_NAME_PLAYER_ONE));
		this.editTextPlayerTwoName = (EditText) findViewById(R.id.editTextHNEnterNamePlayerTwo);
		this.editTextPlayerTwoName.setHint(languageAdmin.getText(GameTextConstants.GAMETEXT_TWOPLAYER_NAME_PLAYER_TWO));
		// With two players each row shows one player's opening rank, so the row labels become the
		// player names; alone, the second name field is hidden but still read on exit.
		if(this.isTwoPlayer) {
			//Set column names
			textViewHighscore.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_TWOPLAYER_NAME_PLAYER_ONE));
			textViewTimeRank.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_TWOPLAYER_NAME_PLAYER_TWO));
		} else {
			//Playing alone
			this.editTextPlayerTwoName.setVisibility(View.INVISIBLE);
		}
	}
	
	//*****************************************************************************************************

	
	private void saveNameAndExit(boolean showHighscore) {
		// Result intent only; it starts nothing and is delivered to the caller through setResult.
		final Intent intent = new Intent();
		//Get player names to save
		final String namePlayerOneToSave = getPlayerOneNameToSave();
		final String namePlayerTwoToSave = getPlayerTwoNameToSave();
		//Save player names and scores
		intent.putExtra(HighscoreConstants.SCORE_PLAYER_ONE_NAME_EXTRAS_KEY, namePlayerOneToSave);
		intent.putExtra(HighscoreConstants.SCORE_PLAYER_TWO_NAME_EXTRAS_KEY, namePlayerTwoToSave);
		// Scores go back under the same keys they arrived with.
		intent.putExtra(HighscoreConstants.FLAG_PLAYER_ONE_ENCODED_SCORE, this.encodedScoreOnePlayer);
		intent.putExtra(HighscoreConstants.FLAG_PALYER_TWO_ENCODED_SCORE, this.encodedScoreTwoPlayer);
		//Show highscore chart?
		if(showHighscore) {
			intent.putExtra(HighscoreConstants.SCORE_SHOW_HIGHSCORE_ON_NOTIFICATION_CLOSE, true);
		} else { 
			intent.putExtra(HighscoreConstants.SCORE_SHOW_HIGHSCORE_ON_NOTIFICATION_CLOSE, false);
		}
		//Set the result
		setResult(Activity.RESULT_OK, intent);
		// setResult is called before finish so the result is in place when the activity closes.
		finish();
	}

	//*****************************************************************************************************

	
	private void initLanguage() {
		final SharedPreferences sp = getSharedPreferences(Constants.GENERAL_PREFERENCES_NAME, MODE_PRIVATE);
		// Falls back to the SETTINGS_DEFAULT_LANGUAGE_VALUE_EMPTY_STRING constant when no language
		// has been saved; LanguageAdmin decides what that yields.
		final String preferenceLanguageSetting = sp.getString(Constants.SETTINGS_GAME_LANGUAGE_PREFERENCE, Constants.SETTINGS_DEFAULT_LANGUAGE_VALUE_EMPTY_STRING);
		this.languageAdmin = new LanguageAdmin(preferenceLanguageSetting);

	}

	//*****************************************************************************************************

/** 
 * Method to return the player one name to be saved
 * @return Player name to save or the hint text if text box is empty
 */
private String getPlayerOneNameToSave() {
			String namePlayerOne = "";
			// Was a text present
			final String namePlayerOneText = this.editTextPlayerOneName.getText().toString();
			// An empty field yields the hint text, so a player who types nothing is saved under
			// the localized player-one hint.
			if(namePlayerOneText.length() == 0) {
				namePlayerOne = this.editTextPlayerOneName.getHint().toString();
			} else {
				namePlayerOne = namePlayerOneText;
			}
			return namePlayerOne;
}

//*****************************************************************************************************

	private String getPlayerTwoNameToSave() {
				String namePlayerTwo = "";
				// Was a text present
				final String namePlayerTwoText = this.editTextPlayerTwoName.getText().toString();
				// Same fallback as player one; in one-player mode the hidden field is normally
				// empty, so its hint is returned.
				if(namePlayerTwoText.length() == 0) {
					namePlayerTwo = this.editTextPlayerTwoName.getHint().toString();
				} else {
					namePlayerTwo = namePlayerTwoText;
				}
				return namePlayerTwo;
	}

}
