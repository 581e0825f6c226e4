/*
 * Supplies the English fallback texts for the language classes: getText maps each of the 83
 * GAMETEXT_ ids to an English string while the protected useDefaultLanguage flag is true, and maps
 * every id to the empty string when the flag is false or the id is unknown. LanguageEnglish and
 * LanguageEspanol extend this class, answer every known id from their own switch, and pass any
 * other id here through super.getText(id). The flag is the only state; it starts true, and in the
 * shown code only the subclass constructors that take a boolean change it, so it is fixed once an
 * object is built.
 */
package net.dalmevia.android.memory.languages;

/**
 * Declares no abstract method and implements getText fully, so it cannot be instantiated directly,
 * but a subclass with no overrides would already answer every id in English.
 */
public abstract class DefaultLanguage implements InterfaceLanguage {

	// support for language selection
	protected boolean useDefaultLanguage = true;

	/**
	 * Returns the language depending text constant.
	 * Once this class is instantiated, only the basic english texts
	 * are returned.
	 */
	public String getText(int id) {
		
		// With the flag false every id, known or not, yields the empty string, so callers cannot
		// tell a disabled table from a missing text.
		if(useDefaultLanguage){
	
			// Case labels are the compile-time int constants of GameTextConstants, values 0 to 82;
			// a new constant gets no English text here until a matching case is added, and until
			// then it falls to the default branch.
			switch (id) {
			case GameTextConstants.GAMETEXT_NEW_GAME:
					return "New game";
			case GameTextConstants.GAMETEXT_SETTINGS:
				return "Preferences";
			case GameTextConstants.GAMETEXT_INFORMATION:	
				return "Information";
		    case GameTextConstants.GAMETEXT_EXIT:
				return "Exit game";
			case GameTextConstants.GAMETEXT_CLOSE:
				return "Close";
			case GameTextConstants.GAMETEXT_GAME_IS_OVER:
				return "Game over";
			case GameTextConstants.GAMETEXT_ABOUT_THE_GAME:
				return "About the game";
			case GameTextConstants.GAMETEXT_MENU:
				return "Menu";
			// Ids 8 to 12 return labels that end in a colon, unlike the bare state words of ids 13
			// to 15 below.
			case GameTextConstants.GAMETEXT_OPENED_PAIRS:
				return "Opened:";
			case GameTextConstants.GAMETEXT_REMAINING_PAIRS:
				return "Remaining:";
			case GameTextConstants.GAMETEXT_PAIR_ATTEMPTS:
				return "Attempts:";
			case GameTextConstants.GAMETEXT_TIME_USED:
				return "Time:";
			case GameTextConstants.GAMETEXT_GAME_STATE:
				return "State:";
			// Ids 13 to 15 return lower-case words, unlike GAMETEXT_GAME_IS_OVER at id 5, which
			// returns the capitalised Game over.
			case GameTextConstants.GAMETEXT_GAME_STATE_READY:
				return "ready";
			case GameTextConstants.GAMETEXT_GAME_STATE_RUNNING:
				return "playing";
			case GameTextConstants.GAMETEXT_GAME_STATE_OVER:
				return "game over";
			// The id named SCREEN_DENSITY yields the resolution label; the DPI and scale labels
			// come from ids 18 and 19 below.
			case GameTextConstants.GAMETEXT_INFORMATION_SCREEN_DENSITY:
				
					return "Resolution (pixels):";
			case GameTextConstants.GAMETEXT_INFORMATION_SCREEN:
				
				return "Screen";

			case GameTextConstants.GAMETEXT_INFORMATION_DENSITY_DPI:
				
				return "Density (DPI):";
			case GameTextConstants.GAMETEXT_INFORMATION_DENSITY_SCALE:
				
				return "Density (scale):";
			case GameTextConstants.GAMETEXT_INFORMATION_NAME_OF_THE_GAME:
				return "Name:";
			case GameTextConstants.GAMETEXT_INFORMATION_VERSION:
				return "Version:";
			case GameTextConstants.GAMETEXT_INFORAMTION_DEVELOPER:
				return "Developer:";
			case GameTextConstants.GAMETEXT_PREFERENCES_TITLE_ONOFFSELECTION:
				return "On/off selection";
			case GameTextConstants.GAMETEXT_PREFERENCES_VIEW_TIME_CONSUMPTION:
				return "Elapsed time visible";
			case GameTextConstants.GAMETEXT_PREFERENCES_VIEW_NUMBER_OF_ATTEMPTS:
				return "Number of attempts visible";
			case GameTextConstants.GAMETEXT_PREFERENCES_RUN_INTRO:
				return "Intro";
			case GameTextConstants.GAMETEXT_PREFERENCES_TITLE_GRIDSIZE:
				return "Grid size";
			case GameTextConstants.GAMETEXT_PREFERENCES_GRIDSIZE:
				return "Choose grid size";
			case GameTextConstants.GAMETEXT_PREFERENCES_TITLE_LANGUAGE:
				return "Language";
			case GameTextConstants.GAMETEXT_PREFERENCES_LANGUAGE:
				return "Choose language";
			case GameTextConstants.GAMETEXT_DIALOG_POSITIVE_BUTTON:
				return "Ok";
			case GameTextConstants.GAMETEXT_DIALOG_NEGATIVE_BUTTON:
				return "Cancel";
			case GameTextConstants.GAMETEXT_PREFERENCES_HIGHSCORE:
				return "Highscores";
			case GameTextConstants.GAMETEXT_PREFERENCES_HIGHSCORE_DELETE:
				return "Delete highscores";
			case GameTextConstants.GAMETEXT_PREFERENCES_HIGHSCORE_DELETE_CONFIRM_TEXT:
				return "Delete highscores?";
			case GameTextConstants.GAMETEXT_HIGHSCORE_RANK:
				return "Rank";
			case GameTextConstants.GAMETEXT_HIGHSCORE_TIME_OF_SCORE:
				return "When";
			case GameTextConstants.GAMETEXT_HIGHSCORE_ATTEMPTS:
				return "Attempts";
			case GameTextConstants.GAMETEXT_HIGHSCORE_CONSUMED_TIME:
				return "Time";
			case GameTextConstants.GAMETEXT_HIGHSCORE_ONEPLAYER_ATTEMPTS:
				return "one player - attempts";
			case GameTextConstants.GAMETEXT_HIGHSCORE_ONEPLAYER_TIME:
				return "one player - time";
			case GameTextConstants.GAMETEXT_HIGHSCORE_TWOPLAYER_ATTEMPTS:
				return "two player";
			case GameTextConstants.GAMETEXT_HIGHSCORE_PLAYER_NAME:
				return "Player";
			case GameTextConstants.GAMETEXT_HIGHSCORE_NEW_RANK:
				return "New rank";
			case GameTextConstants.GAMETEXT_HIGHSCORE_ENTER_NAME:
				return "Enter name:";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE:
				return "Game type";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE_CHOOSE:
				return "Choose game type";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE_DEMO:
				return "Demo";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE_SINGLE_PLAYER:
				return "Single Player";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_SINGLEDEVICE:
				return "Two player single device";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_BLUETOOTH:
				return "Two player Bluetooth";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_WIFI:
				return "Two player Wifi";
			case GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_ENABLE:
				return "Enable";		
			case GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY:
				return "Strategy";
			case GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY_LINEAR:
				return "Linear";
			case GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY_RANDOM:
				return "Random";
			case GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY_PERFECT:
				return "Perfect";
			case GameTextConstants.GAMETEXT_PREFERENCE_TWOPLAYER_OPENINGS:
				return "Openings";
			case GameTextConstants.GAMETEXT_PREFERENCE_TWOPLAYER_OPPONENT:
				return "Opponent";
			case GameTextConstants.GAMETEXT_TWOPLAYER_NAME_PLAYER_ONE:
				return "Player one";
			case GameTextConstants.GAMETEXT_TWOPLAYER_NAME_PLAYER_TWO:
				return "Player two";
			case GameTextConstants.GAMETEXT_TWOPLAYER_BLUETOOTH:
				return "Bluetooth";
			case GameTextConstants.GAMETEXT_BLUETOOTH_TOGGLE:
				return "Toggle";
			case GameTextConstants.GAMETEXT_BLUETOOTH_AWAIT_CONNECTION:
				return "Await";
			// Ids 64 and 65 differ only in form, Await versus Awaiting, so picking the wrong
			// constant changes the wording without any error.
			case GameTextConstants.GAMETEXT_BLUETOOTH_AWAITING_CONNECTION:
				return "Awaiting";
			case GameTextConstants.GAMETEXT_BLUETOOTH_CONNECTING:
				return "Connnecting";
			case GameTextConstants.GAMETEXT_BLUETOOTH_SETTING_UP:
				return "Setting up";
			case GameTextConstants.GAMETEXT_BLUETOOTH_EXPLORE:
				return "Explore";
			case GameTextConstants.GAMETEXT_BLUETOOTH_PAIRED_DEVICES:
				return "Paired devices";
			case GameTextConstants.GAMETEXT_BLUETOOTH_NEW_DEVICES:
				return "New devices";
			case GameTextConstants.GAMETEXT_BLUETOOTH_NO_NEW_DEVICES_FOUND:
				// Ids 71 to 75 return text wrapped in <b> tags, so these strings are markup that
				// the display side has to interpret; the Spanish table keeps the same tags.
				return "<b>No new devices found.</b>";
			case GameTextConstants.GAMETEXT_BLUETOOTH_AN_ERROR_OCCURED:
				return "<b>An error occured!</b>";
			case GameTextConstants.GAMETEXT_BLUETOOTH_NO_CONNECTION:
				return "<b>No connection!</b>";
			case GameTextConstants.GAMETEXT_BLUETOOTH_UNEQUAL_GRIDSIZE:
				return "<b>Gridsize does not match!</b>";
			case GameTextConstants.GAMETEXT_BLUETOOTH_UNSUPPORTED_GRIDSIZE:
				return "<b>Only 4x4 on twoplayer Bluetooth</b>";
			case GameTextConstants.GAMETEXT_BLUETOOTH_CLEAR_BONDED_DEVICE_LIST:
				return "Clear bonded device list";
			case GameTextConstants.GAMETEXT_RELEASENOTES:
				return "Releasenotes";
			case GameTextConstants.GAMETEXT_TWOPLAYER_WINNER:
				return "You win";
			case GameTextConstants.GAMETEXT_TWOPLAYER_LOOSER:
				return "You lost";
			case GameTextConstants.GAMETEXT_TWOPLAYER_DRAW:
				return "Draw";
			case GameTextConstants.GAMETEXT_START_GAME:
				return "Play";
			case GameTextConstants.GAMETEXT_HIGHSCORE_NOSCORE:
				// The angle brackets are part of the returned text for a missing score.
				return "<empty>";
				// Any id outside 0 to 82, negative ones included, returns the empty string rather
				// than throwing.
				default:
					return "";
			}
		}
		else return "";
	}
	
	

}
