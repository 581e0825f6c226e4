/*
 * Builds the settings screen from R.xml.general_preferences backed by the general preferences
 * file, filling list choices at runtime and translating every title through LanguageAdmin.
 * onCreate marks the result as canceled first, applies XML defaults and reads the saved language,
 * points the preference manager at the shared file before inflating the XML, fills the grid size,
 * language and demo strategy lists, then applies texts. Choosing a new language rebuilds
 * LanguageAdmin and relabels the controls at once. Confirming the highscore delete dialog returns
 * a dedicated result code; other exits through this code keep RESULT_CANCELED.
 */
package net.dalmevia.android.memory.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import net.dalmevia.android.memory.Constants;
import net.dalmevia.android.memory.MemoryUtils;
import net.dalmevia.android.memory.activitysupport.GenericPair;
import net.dalmevia.android.memory.activitysupport.PreferenceSupport;
import net.dalmevia.android.memory.languages.GameTextConstants;
import net.dalmevia.android.memory.languages.LanguageAdmin;

import no.dalmevia.j2me.android.memory.R;

public class PreferencesActivity extends PreferenceActivity {

	/**
	 * Supplies grid size limits, language lists and demo strategy lists.
	 */
	private MemoryUtils memoryUtils;
	/**
	 * Replaced whenever the language preference changes, so every later text lookup uses the new
	 * language.
	 */
	private LanguageAdmin languageAdmin;

	// *************************************************************************************************

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Default result, so leaving by back or by the Close entry reports cancel; only the delete
		// confirmation overrides it.
		setResult(Activity.RESULT_CANCELED);

		// getPrefs applies XML defaults first, so init reads the stored language if one exists or
		// the XML supplies one.
		init(getPrefs(this));

		// Must precede addPreferencesFromResource so the inflated preferences read and write this
		// named file instead of the default shared preferences.
		getPreferenceManager().setSharedPreferencesName(Constants.GENERAL_PREFERENCES_NAME);

		addPreferencesFromResource(R.xml.general_preferences);
		
		// These helpers look entries up with findPreference, so they must run after the XML is
		// inflated; the lists are filled before applyLanguageToControls sets their titles.
		addGameSizePreferencesAvailableForDevice();
		addAvailableLanguages();
		addDemoModePlayerStrategies();
		applyLanguageToControls();
	}

	// *************************************************************************************************

	private void init(SharedPreferences sp) {
		this.memoryUtils = new MemoryUtils();

		final String languageCode = sp.getString(Constants.SETTINGS_GAME_LANGUAGE_PREFERENCE, Constants.SETTINGS_DEFAULT_LANGUAGE_VALUE_EMPTY_STRING);
		this.languageAdmin = new LanguageAdmin(languageCode);
	}
	

	// *************************************************************************************************

	private void applyLanguageToControls() {
		// Set Preferences header
		setTitle(this.languageAdmin.getText(GameTextConstants.GAMETEXT_SETTINGS));

		// Preferences for on/off features of the game
		final PreferenceCategory preferenceCategoryOnOff = (PreferenceCategory) findPreference(Constants.SETTINGS_PREFERENCECATEGORY_ONOFFSELECTION);
		final String preferenceCategoryOnOffText = this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_TITLE_ONOFFSELECTION);
		preferenceCategoryOnOff.setTitle(preferenceCategoryOnOffText);

		final CheckBoxPreference checkBoxPreferenceViewTime = (CheckBoxPreference) findPreference(Constants.SETTINGS_SHOW_TIME_CONSUMPTION);
		checkBoxPreferenceViewTime.setTitle(this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_VIEW_TIME_CONSUMPTION));

		final CheckBoxPreference checkBoxPreferenceViewNumberOfAttempts = (CheckBoxPreference) findPreference(Constants.SETTINGS_SHOW_NUMBER_OF_ATTEMPTS);
		checkBoxPreferenceViewNumberOfAttempts.setTitle(this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_VIEW_NUMBER_OF_ATTEMPTS));

		final CheckBoxPreference checkBoxPreferenceDisplayIntro = (CheckBoxPreference) findPreference(Constants.SETTINGS_DISPLAY_INTRO);
		checkBoxPreferenceDisplayIntro.setTitle(this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_RUN_INTRO));
		// -end ON/ OFF Preferences----------------------------------------------------------------

		// Preferences for game size
		final PreferenceCategory preferenceCategoryGridSize = (PreferenceCategory) findPreference(Constants.SETTINGS_PREFERENCECATEGORY_GRIDSIZE);
		preferenceCategoryGridSize.setTitle(this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_TITLE_GRIDSIZE));
		
		final ListPreference listPreferenceGridSize = (ListPreference) findPreference(Constants.SETTINGS_GAME_SIZE_PREFERENCE);
		listPreferenceGridSize.setTitle(this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_GRIDSIZE));
		listPreferenceGridSize.setDialogTitle(this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_TITLE_GRIDSIZE));
		listPreferenceGridSize.setPositiveButtonText(this.languageAdmin.getText(GameTextConstants.GAMETEXT_DIALOG_POSITIVE_BUTTON));
		listPreferenceGridSize.setNegativeButtonText(this.languageAdmin.getText(GameTextConstants.GAMETEXT_CLOSE));
		// -end Prefernece for game size----------------------------------------------------------------
		
		// Preference for language
		final PreferenceCategory preferenceCategoryLanguage = (PreferenceCategory) findPreference(Constants.SETTINGS_PREFERENCECATEGORY_LANGUAGE); 
		// The format places the translated language title first and, in parentheses, the language
		// name memoryUtils returns for the current ISO3 code.
		preferenceCategoryLanguage.setTitle(String.format(
				"%s (%s)",
				this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_TITLE_LANGUAGE), 
				this.memoryUtils.getLanguageForIso3Code(this.languageAdmin.getIso3LanguageCode())));
		
		final ListPreference listPreferenceLanguage = (ListPreference) findPreference(Constants.SETTINGS_GAME_LANGUAGE_PREFERENCE);
		listPreferenceLanguage.setTitle(this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_LANGUAGE));
		listPreferenceLanguage.setDialogTitle(this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_TITLE_LANGUAGE));
		listPreferenceLanguage.setPositiveButtonText(this.languageAdmin.getText(GameTextConstants.GAMETEXT_DIALOG_POSITIVE_BUTTON));
		listPreferenceLanguage.setNegativeButtonText(this.languageAdmin.getText(GameTextConstants.GAMETEXT_CLOSE));
		// Returning true lets the list store the new code; false from applyNewPreference rejects
		// it and keeps the old value.
		listPreferenceLanguage.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				return applyNewPreference(newValue);
			}
		});

		// Preferences for highscore
		final PreferenceCategory preferenceCategoryHighscore = (PreferenceCategory) findPreference(Constants.SETTINGS_PREFERENCECATEGORY_HIGHSCORE);
		final String preferenceCategoryHighscoreText = this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_HIGHSCORE);
		preferenceCategoryHighscore.setTitle(preferenceCategoryHighscoreText);

		final Preference deletePreference = findPreference(Constants.SETTINGS_GAME_HIGHSCORE_DELETE_PREFERENCE);
		final String deletePreferenceText = this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_HIGHSCORE_DELETE);
		deletePreference.setTitle(deletePreferenceText);
		// Returning true marks the click handled; deletion happens only after the dialog is
		// confirmed.
		deletePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				showDeleteDialog();
				return true;
			}
		});
		// -end Highscore Preferences----------------------------------------------------------------

		// Preferences for close
		final PreferenceCategory preferenceCategoryClose = (PreferenceCategory) findPreference(Constants.SETTINGS_PREFERENCECATEGORY_CLOSE);
		final String preferenceClosePreferenceText = this.languageAdmin.getText(GameTextConstants.GAMETEXT_CLOSE);
		preferenceCategoryClose.setTitle(preferenceClosePreferenceText);

		final Preference close = findPreference(Constants.SETTINGS_GAME_CLOSE_PREFERENCE);
		close.setTitle(this.languageAdmin.getText(GameTextConstants.GAMETEXT_CLOSE));
		close.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				// Finishes with the RESULT_CANCELED set in onCreate.
				finish();
				return true;
			}
		});
		// -end Close Preferences----------------------------------------------------------------
		
		// Preferences for demo mode play strategy
		final PreferenceCategory preferenceCategoryDemoplayer = (PreferenceCategory) findPreference(Constants.SETTINGS_PREFERENCECATEGORY_DEMO);
		final String preferenceCategoryDemoplayerText = this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_DEMO);
		preferenceCategoryDemoplayer.setTitle(preferenceCategoryDemoplayerText);
		
		final ListPreference demoModePlayStrategy = (ListPreference) findPreference(Constants.SETTINGS_DEMO_MODE_PLAY_STRATEGY);
		demoModePlayStrategy.setTitle(this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY));
		demoModePlayStrategy.setDialogTitle(this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY));
		demoModePlayStrategy.setPositiveButtonText(this.languageAdmin.getText(GameTextConstants.GAMETEXT_DIALOG_POSITIVE_BUTTON));
		demoModePlayStrategy.setNegativeButtonText(this.languageAdmin.getText(GameTextConstants.GAMETEXT_CLOSE));
		demoModePlayStrategy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				return true;
			}
		});
		
		
		// -end demo mode play strategy----------------------------------------------------------------

	}

	// *************************************************************************************************

	private boolean applyNewPreference(Object newValue) {
		try {
			// A value that is not a String throws here and is caught below, rejecting the change.
			String newLanguageCode = (String) newValue;
			this.languageAdmin = new LanguageAdmin(newLanguageCode );
			// Titles are rebuilt in the new language immediately instead of waiting for the screen
			// to reopen.
			applyLanguageToControls();
			// Strategy labels are translated through languageAdmin, so they are rebuilt too; the
			// stored values stay the same.
			addDemoModePlayerStrategies();
			return true;
		} catch(Exception e) {
			return false;
		}
	}

	// *************************************************************************************************

	/**
	 * Adds the grid sizes available for this device
	 */
	private void addGameSizePreferencesAvailableForDevice() {

		final ListPreference listPreference = (ListPreference) findPreference(Constants.SETTINGS_GAME_SIZE_PREFERENCE);

		final SharedPreferences sp = getSharedPreferences(Constants.GENERAL_PREFERENCES_NAME, MODE_PRIVATE);
		// Screen size and density are read from values stored elsewhere; if never stored, the
		// SETTINGS_DEFAULT_* constants are used.
		final int yPixels = sp.getInt(Constants.SETTINGS_YPIXELS, Constants.SETTINGS_DEFAULT_INT_VALUE);
		final int xPixels = sp.getInt(Constants.SETTINGS_XPIXELS, Constants.SETTINGS_DEFAULT_INT_VALUE);
		final float density = sp.getFloat(Constants.SETTINGS_DENISTY, Constants.SETTINGS_DEFAULT_FLOAT_VALUE);

		// The largest grid that fits is computed from screen pixels and density, taking cell size
		// plus spacing as each cell's footprint.
		final int maxGridSize = this.memoryUtils.getMaximumGridSize(yPixels, xPixels, density, Constants.CELL_SIZE + Constants.CELL_SPACING);
		// Pair part A holds the labels shown in the list and part B the values stored when one is
		// picked.
		GenericPair<CharSequence[], CharSequence[]> myPair = PreferenceSupport.makeGridSizeKeyValue(maxGridSize);
		// Set preferences
		listPreference.setEntries(myPair.getA());
		listPreference.setEntryValues(myPair.getB());
	}

	// *************************************************************************************************

	/**
	 * Adds languages available in the game to the list
	 */
	private void addAvailableLanguages() {
		final ListPreference listPreference = (ListPreference) findPreference(Constants.SETTINGS_GAME_LANGUAGE_PREFERENCE);
		
		// Labels and codes are parallel arrays: the label at index i is saved as the code at the
		// same index.
		final String languageTextKeys[] = this.memoryUtils.getLanguageFullTextKeys();
		final String languagesIso3[] = this.memoryUtils.getIso3LanguagesCodesSupportedInGame(); 
		
		//Set preferences
		listPreference.setEntries(languageTextKeys);
		listPreference.setEntryValues(languagesIso3);
	}

	// *************************************************************************************************

	private void addDemoModePlayerStrategies() {
		final ListPreference listPreference = (ListPreference) findPreference(Constants.SETTINGS_DEMO_MODE_PLAY_STRATEGY);
		
		// Labels come translated from the current languageAdmin, while values stay language
		// independent, so a stored choice survives a language switch.
		final String playerStrategiesKeys[] = this.memoryUtils.getDemoPlayerStrategyKeys(this.languageAdmin);
		final String playerStrategiesValues[] = this.memoryUtils.getDemoPlayerStrategyValues(); 
		listPreference.setEntries(playerStrategiesKeys);
		listPreference.setEntryValues(playerStrategiesValues);
	}

	
	// *************************************************************************************************

	/** Returns the Shared Preferences for this Activity */
	static SharedPreferences getPrefs(final Context c) {
		// With readAgain false, XML defaults are written only once and never overwrite values the
		// user has already set.
		PreferenceManager.setDefaultValues(c, Constants.GENERAL_PREFERENCES_NAME, MODE_PRIVATE,
				R.xml.general_preferences, false);
		return c.getSharedPreferences(Constants.GENERAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	// *************************************************************************************************

	private boolean showDeleteDialog() {
		// Confirmation guards an action that cannot be undone; cancelling just closes the dialog
		// and leaves the settings screen open.
		new AlertDialog.Builder(this)
		// Set alert icon
				.setIcon(R.drawable.ic_dialog_alert_holo_light)
				// Set alert title
				.setTitle(this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_HIGHSCORE_DELETE))
				// Set alert text message
				.setMessage(this.languageAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCES_HIGHSCORE_DELETE_CONFIRM_TEXT))
				// Set OK button
				.setPositiveButton(this.languageAdmin.getText(GameTextConstants.GAMETEXT_DIALOG_POSITIVE_BUTTON),
						new DialogInterface.OnClickListener() {
							// Do something on "OK"
							public void onClick(DialogInterface dialog, int whichButton) {
								// This activity deletes nothing itself; the result code tells the
								// caller to clear the highscores.
								setResult(Constants._RESPONSE_CODE_PREFERENCES_HIGHSCORE_DELETE);
								finish();
							}
						})
				// Set cancel button
				.setNegativeButton(this.languageAdmin.getText(GameTextConstants.GAMETEXT_DIALOG_NEGATIVE_BUTTON),
						new DialogInterface.OnClickListener() {
							// Do something on cancel
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();

		return true;
	}

}
