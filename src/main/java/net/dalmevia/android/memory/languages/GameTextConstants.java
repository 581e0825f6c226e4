/*
 * Defines the integer ids that every language class switches on and the ISO 639-2 codes that
 * LanguageAdmin matches to pick a language class. The ids are public static final ints numbered 0
 * to 82 without gaps, each named with the GAMETEXT_ prefix. getDeclaredGameTexts finds them again
 * at run time through reflection, using that prefix, the int type and the static modifier, so this
 * list and the switch tables must be kept in step by hand. The class holds no instance state; only
 * that method needs an object.
 */
package net.dalmevia.android.memory.languages;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Public constants plus one instance method; each constant can serve as a switch case label
 * because it is a static final int with a literal initializer.
 */
public class GameTextConstants {

	// prefix of all text constant names
	public static final String PREFIX_FOR_GAMETEXT = "GAMETEXT_";

	// number of defined texts 
	public static final int _NUMBER_OF_LANGUAGE_TRANSLATIONS_CONSTANTS = 83;

	public static final int _NUMBER_OF_TRANSLATED_LANGUAGES = 4;
	
	// use only copy by copy from this line and dont change order or deletelines
	public static final int GAMETEXT_NEW_GAME = 0;
	/**
	 * Values rise by one from 0 at GAMETEXT_NEW_GAME to 82 at GAMETEXT_HIGHSCORE_NOSCORE, giving
	 * 83 entries. Two constants with the same value would make every language switch fail to
	 * compile with a duplicate case label. The compiler inlines these constants into the classes
	 * that use them, so a changed value takes effect there only after those classes are
	 * recompiled.
	 */
	public static final int GAMETEXT_SETTINGS = 1;
	public static final int GAMETEXT_INFORMATION = 2;
	public static final int GAMETEXT_EXIT = 3;
	public static final int GAMETEXT_CLOSE = 4;
	public static final int GAMETEXT_GAME_IS_OVER = 5;
	public static final int GAMETEXT_ABOUT_THE_GAME = 6;
	public static final int GAMETEXT_MENU = 7;
	public static final int GAMETEXT_OPENED_PAIRS = 8;
	public static final int GAMETEXT_REMAINING_PAIRS = 9;
	public static final int GAMETEXT_PAIR_ATTEMPTS = 10;
	public static final int GAMETEXT_TIME_USED = 11;
	public static final int GAMETEXT_GAME_STATE = 12;
	public static final int GAMETEXT_GAME_STATE_READY = 13;
	public static final int GAMETEXT_GAME_STATE_RUNNING = 14;
	public static final int GAMETEXT_GAME_STATE_OVER = 15;
	public static final int GAMETEXT_INFORMATION_SCREEN_DENSITY = 16;
	public static final int GAMETEXT_INFORMATION_SCREEN = 17;
	public static final int GAMETEXT_INFORMATION_DENSITY_DPI = 18;
	public static final int GAMETEXT_INFORMATION_DENSITY_SCALE = 19;
	public static final int GAMETEXT_INFORMATION_NAME_OF_THE_GAME = 20;
	public static final int GAMETEXT_INFORMATION_VERSION = 21;
	public static final int GAMETEXT_INFORAMTION_DEVELOPER = 22;
	public static final int GAMETEXT_PREFERENCES_TITLE_ONOFFSELECTION = 23;
	public static final int GAMETEXT_PREFERENCES_VIEW_TIME_CONSUMPTION = 24;
	public static final int GAMETEXT_PREFERENCES_VIEW_NUMBER_OF_ATTEMPTS = 25;
	public static final int GAMETEXT_PREFERENCES_RUN_INTRO = 26;
	public static final int GAMETEXT_PREFERENCES_TITLE_GRIDSIZE = 27;
	public static final int GAMETEXT_PREFERENCES_GRIDSIZE = 28;
	public static final int GAMETEXT_PREFERENCES_TITLE_LANGUAGE = 29;
	public static final int GAMETEXT_PREFERENCES_LANGUAGE = 30;
	public static final int GAMETEXT_DIALOG_POSITIVE_BUTTON = 31;
	public static final int GAMETEXT_DIALOG_NEGATIVE_BUTTON = 32;
	public static final int GAMETEXT_PREFERENCES_HIGHSCORE = 33;
	public static final int GAMETEXT_PREFERENCES_HIGHSCORE_DELETE = 34;
	public static final int GAMETEXT_PREFERENCES_HIGHSCORE_DELETE_CONFIRM_TEXT = 35;
	public static final int GAMETEXT_HIGHSCORE_RANK = 36;
	public static final int GAMETEXT_HIGHSCORE_TIME_OF_SCORE = 37;
	public static final int GAMETEXT_HIGHSCORE_ATTEMPTS = 38;
	public static final int GAMETEXT_HIGHSCORE_CONSUMED_TIME = 39;
	public static final int GAMETEXT_HIGHSCORE_ONEPLAYER_ATTEMPTS = 40;
	public static final int GAMETEXT_HIGHSCORE_ONEPLAYER_TIME = 41;
	public static final int GAMETEXT_HIGHSCORE_TWOPLAYER_ATTEMPTS = 42;
	public static final int GAMETEXT_HIGHSCORE_PLAYER_NAME = 43;
	public static final int GAMETEXT_HIGHSCORE_NEW_RANK = 44;
	public static final int GAMETEXT_HIGHSCORE_ENTER_NAME = 45;
	public static final int GAMETEXT_PREFERENCE_MODE = 46;
	public static final int GAMETEXT_PREFERENCE_MODE_CHOOSE = 47;
	public static final int GAMETEXT_PREFERENCE_MODE_DEMO = 48;
	public static final int GAMETEXT_PREFERENCE_MODE_SINGLE_PLAYER = 49;
	public static final int GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_SINGLEDEVICE = 50;
	public static final int GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_BLUETOOTH = 51;
	public static final int GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_WIFI = 52;
	public static final int GAMETEXT_PREFERENCE_DEMOMODE_ENABLE = 53;
	public static final int GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY = 54;
	public static final int GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY_LINEAR = 55;
	public static final int GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY_RANDOM = 56;
	public static final int GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY_PERFECT = 57;
	public static final int GAMETEXT_PREFERENCE_TWOPLAYER_OPENINGS = 58;
	public static final int GAMETEXT_PREFERENCE_TWOPLAYER_OPPONENT = 59;
	public static final int GAMETEXT_TWOPLAYER_NAME_PLAYER_ONE = 60;
	public static final int GAMETEXT_TWOPLAYER_NAME_PLAYER_TWO = 61;
	public static final int GAMETEXT_TWOPLAYER_BLUETOOTH = 62;
	public static final int GAMETEXT_BLUETOOTH_TOGGLE = 63;
	public static final int GAMETEXT_BLUETOOTH_AWAIT_CONNECTION = 64;
	public static final int GAMETEXT_BLUETOOTH_AWAITING_CONNECTION = 65;
	public static final int GAMETEXT_BLUETOOTH_CONNECTING = 66;
	public static final int GAMETEXT_BLUETOOTH_SETTING_UP = 67;
	public static final int GAMETEXT_BLUETOOTH_EXPLORE = 68;
	public static final int GAMETEXT_BLUETOOTH_PAIRED_DEVICES = 69;
	public static final int GAMETEXT_BLUETOOTH_NEW_DEVICES = 70;
	/**
	 * Ids 71 to 75 are the texts that both shown language tables return wrapped in <b> tags.
	 */
	public static final int GAMETEXT_BLUETOOTH_NO_NEW_DEVICES_FOUND = 71;
	public static final int GAMETEXT_BLUETOOTH_AN_ERROR_OCCURED = 72;
	public static final int GAMETEXT_BLUETOOTH_NO_CONNECTION = 73;
	public static final int GAMETEXT_BLUETOOTH_UNEQUAL_GRIDSIZE = 74;
	public static final int GAMETEXT_BLUETOOTH_UNSUPPORTED_GRIDSIZE = 75;
	public static final int GAMETEXT_BLUETOOTH_CLEAR_BONDED_DEVICE_LIST = 76;
	public static final int GAMETEXT_RELEASENOTES = 77;
	public static final int GAMETEXT_TWOPLAYER_WINNER = 78;
	public static final int GAMETEXT_TWOPLAYER_LOOSER = 79;
	public static final int GAMETEXT_TWOPLAYER_DRAW = 80;
	public static final int GAMETEXT_START_GAME = 81;
	public static final int GAMETEXT_HIGHSCORE_NOSCORE = 82;

	// supported languages
	// iso 639-2 language codes
	public static final String _LANGUAGE_ISO3_ENGLISH = "eng";
	/**
	 * Both nor and nob select the same language class in LanguageAdmin; codes are compared with
	 * String.equals, so they must match exactly, in lower case as here, and any other code falls
	 * back to English.
	 */
	public static final String _LANGUAGE_ISO3_NORSK = "nor";
	public static final String _LANGUAGE_ISO3_NORSK_BOKMAAL = "nob";
	public static final String _LANGUAGE_ISO3_SERBIAN = "srp";
	public static final String _LANGUAGE_ISO3_CROATIAN = "hrv";
	public static final String _LANGUAGE_ISO3_SPANISH = "spa";
	// end of iso 639-2 language codes
	// use only copy by copy to this line and dont change order or deletelines

	/**
	 * Collects the text constants of this class by reflection.
	 * @return a list of the values of all static int constants in this class whose name
	 * starts with <code>PREFIX_FOR_GAMETEXT</code>
	 */
	public List<Integer> getDeclaredGameTexts(){
		// Filled in the order getDeclaredFields returns, which Java does not guarantee to be
		// declaration or numeric order, so callers that need order must sort the list.
		List<Integer> countGametextConstants = new ArrayList<Integer>();
	
		// The array also holds the String fields and the underscore counters; the checks below
		// drop them.
		Field[] declaredfields = GameTextConstants.class.getDeclaredFields();

		for (Field field : declaredfields) {
			// A checked IllegalAccessException from getInt is caught per field, so a failed read
			// leaves out that one value and the loop continues.
			try {
				// The type test drops the String fields, such as PREFIX_FOR_GAMETEXT and the
				// language codes.
				if(field.getType().equals(int.class)) {
					// The static check lets getInt(null) read the value without an instance; the
					// prefix test after it drops the int counters whose names begin with an
					// underscore, so _NUMBER_OF_LANGUAGE_TRANSLATIONS_CONSTANTS, value 83, is
					// never added.
					if(Modifier.isStatic(field.getModifiers()))
						if(field.getName().startsWith(PREFIX_FOR_GAMETEXT))
							countGametextConstants.add(field.getInt(null));
				}
			} catch (IllegalAccessException e) {
				// impossible actually
			}
		}
		// With the constants as shown, the list holds 83 values, 0 through 82, once each.
		return countGametextConstants;
	}

}
