/*
 * Drives the app's screens through Phone the way a person would: menu rows, taps on preference
 * rows and dialog items, and the hand-back of each finished screen's result to the game. Most
 * tests start a single-player game, open another screen with a menu row, build it with follow, act
 * on it, then hand its result back and close it so the game takes up the change. handBack reads
 * the caller's next pending for-result request, and close accepts only a screen that is finishing,
 * so that order is kept throughout. Settings and high scores stay in the shared preference files
 * across launches within one test.
 */
package net.dalmevia.android.memory.activity;

import static net.dalmevia.android.memory.activity.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.preference.ListPreference;
import android.preference.Preference;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import net.dalmevia.android.memory.twoplayer.wifi.SettingsWifiActivity;
import no.dalmevia.j2me.android.memory.R;

/**
 * Jobs 6 to 9, 11 and 12: preferences, the high-score notification and table, information, the
 * Wi-Fi screen and what exit and back keep, each reached as a person reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void preferencesSpeakTheLanguageChosenAtOnceAndTheGameOnReturn() {
		MemoryAndroid game = startGame();
		PreferencesActivity preferences = openPreferences(game);
		assertEquals("Preferences", preferences.getTitle().toString());
		assertEquals("On/off selection", title(preferences, "preferenceCategoryOnOff"));
		assertEquals("Intro", title(preferences, "displayIntro"));
		assertEquals("Language (English)", title(preferences, "prefernceCategoryLanguage"));
		assertEquals("Close", title(preferences, "closePreference"));
		// With the default display qualifiers only the 4x4 size is offered; the 480x800 dp tests
		// below see all three sizes.
		assertArrayEquals(new CharSequence[] {"4x4"}, ((ListPreference) preferences.findPreference("gameSizePreference")).getEntries());

		// Choosing Spanish retitles the open preferences screen at once, before it is closed.
		choose(preferences, "gameLanguagePreference", "spa");
		assertEquals("Preferencias", preferences.getTitle().toString());
		assertEquals("Lenguaje (Español)", title(preferences, "prefernceCategoryLanguage"));
		// The game's own texts change only once the result has been handed back.
		back(game, preferences);
		assertEquals("Menú", text(game, R.id.buttonMenu));
	}

	@Test
	@Config(qualifiers = "w400dp-h700dp")
	public void theTogglesHideAndShowAttemptsAndTimeOnEveryGridAndRunIntroOffSkipsTheIntro() {
		MemoryAndroid game = startGame();
		PreferencesActivity preferences = openPreferences(game);
		// Each click flips one checkbox preference: attempts off, time off, intro off.
		click(preferences, "viewPairAttempts");
		click(preferences, "viewConsumedTime");
		click(preferences, "displayIntro");
		back(game, preferences);
		for (int id : new int[] {R.id.textViewAttemptsText, R.id.textViewAttemptsValue, R.id.textViewTimeConsumptionText, R.id.textViewTimeConsumptionValue}) {
			// The four views are hidden with INVISIBLE, not GONE, so they keep their space in the
			// layout.
			assertEquals(View.INVISIBLE, game.findViewById(id).getVisibility());
		}
		preferences = openPreferences(game);
		// Turning attempts back on while time stays off shows the two toggles act independently.
		click(preferences, "viewPairAttempts");
		choose(preferences, "gameSizePreference", "gameSizeFiveFive");
		back(game, preferences);
		// The 5x5 grid yields 24 cells from cells(), which stops each prefix at its first missing
		// id.
		assertEquals(24, cells(game).size());
		assertEquals(View.VISIBLE, game.findViewById(R.id.textViewAttemptsValue).getVisibility());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.textViewTimeConsumptionText).getVisibility());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.textViewTimeConsumptionValue).getVisibility());

		// Menu row 7 finishes the game, which close requires; launch then goes straight to the
		// board because the intro is off, and its 24 cells show the size was kept.
		menu(game, 7);
		close(game);
		assertEquals(24, cells(launch()).size());
	}

	@Test
	public void theDemoStrategyChosenIsTheOneTheNextDemoPlays() {
		MemoryAndroid game = startGame();
		PreferencesActivity preferences = openPreferences(game);
		choose(preferences, "demoModePlayStrategy", "LINEAR");
		back(game, preferences);
		menu(game, 3);
		idle(2000);
		for (int i = 0; i < 16; i++) {
			// After menu row 3 starts the demo and 2000 ms pass, the LINEAR strategy has opened
			// cells 0 and 1 only, its first two picks.
			assertEquals("cell " + i, i < 2, shown(cells(game).get(i)) != R.drawable.unopened);
		}
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void aDisplayThatFitsThemOffersAllGridSizesAndSixBySixRebuildsTheBoard() {
		MemoryAndroid game = startGame();
		PreferencesActivity preferences = openPreferences(game);
		assertArrayEquals(new CharSequence[] {"4x4", "5x5", "6x6"}, ((ListPreference) preferences.findPreference("gameSizePreference")).getEntries());
		choose(preferences, "gameSizePreference", "gameSizeSixSix");
		back(game, preferences);
		assertEquals(36, cells(game).size());
		// 36 cells make 36 / 2 = 18 unopened pairs, shown with two leading spaces.
		assertEquals("  18", text(game, R.id.textViewUnopenedPairCountValue));
	}

	@Test
	public void deletingHighScoresAsksFirstAndOkWipesEveryList() {
		MemoryAndroid game = startGame();
		// An empty name still stores a score, so the score file is not empty.
		win(game, "");
		assertFalse(scores().getAll().isEmpty());

		PreferencesActivity preferences = openPreferences(game);
		click(preferences, "deleteHighscore");
		assertEquals("Delete highscores?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The negative button keeps the preferences screen open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(preferences.isFinishing());
		click(preferences, "deleteHighscore");
		// OK finishes the preferences screen; its result is handed to the game and the screen
		// closed before the file is checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(preferences.isFinishing());
		handBack(game, preferences);
		close(preferences);
		assertTrue(scores().getAll().isEmpty());

		menu(game, 6);
		HighscoreActivity table = follow(game, HighscoreActivity.class);
		// A single child is the header row alone, with no score rows under it.
		assertEquals(1, ((TableLayout) table.findViewById(R.id.tblHighscores)).getChildCount());
	}

	@Test
	public void theNotificationShowsTheRanksAndSavesTheNamesOrTheHint() {
		MemoryAndroid game = startGame();
		playToEnd(game);
		HighscoreNotificationActivity notification = follow(game, HighscoreNotificationActivity.class);
		// The first win on an empty store ranks 1 on both the attempts and the time list.
		assertEquals("1", text(notification, R.id.textViewHNOpeningsRankValue));
		assertEquals("1", text(notification, R.id.textViewHNTimeRankValue));
		// A single-player game hides the second name field.
		assertEquals(View.INVISIBLE, notification.findViewById(R.id.editTextHNEnterNamePlayerTwo).getVisibility());
		((EditText) notification.findViewById(R.id.editTextHNEnterNamePlayerOne)).setText("Ann");
		tap(notification, R.id.btnHNClose);
		handBack(game, notification);
		// Each entry is stored as fields joined by ~;~ under a key of grid, players, list and
		// zero-based index, so rank 1 is index 0.
		assertTrue(scores().getString("FOURXFOURONEPLAYER_OPENING0", "").contains("~;~Ann~;~"));
		assertTrue(scores().getString("FOURXFOURONEPLAYER_TIME0", "").contains("~;~Ann~;~"));
		// Close starts no further screen.
		assertNull(shadowOf(game).getNextStartedActivity());

		// Menu row 2 starts a new board on the same store.
		menu(game, 2);
		playToEnd(game);
		notification = follow(game, HighscoreNotificationActivity.class);
		// The shown rank is one-based, hence the key index rank - 1.
		int rank = Integer.parseInt(text(notification, R.id.textViewHNOpeningsRankValue));
		// The show-highscore button saves the default name Player one and makes the game start the
		// table.
		tap(notification, R.id.btnHNShowHighscore);
		handBack(game, notification);
		assertTrue(scores().getString("FOURXFOURONEPLAYER_OPENING" + (rank - 1), "").contains("~;~Player one~;~"));
		assertEquals(HighscoreActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void twoPlayersGiveTwoNamesEachOnItsOwnEntry() {
		MemoryAndroid game = launch();
		tap(game, R.id.btnIntroTwoPlayer);
		playToEnd(game);
		Intent started = shadowOf(game).peekNextStartedActivityForResult().intent;
		// Each encoded score carries the rank above its low 8 bits; for example 0x0300 shifted
		// right by 8 gives rank 3.
		int rankOne = started.getIntExtra("PlayerOneEncodedScore", 0) >> 8;
		int rankTwo = started.getIntExtra("PlayerTwoEncodedScore", 0) >> 8;
		HighscoreNotificationActivity notification = follow(game, HighscoreNotificationActivity.class);
		// In two-player mode the openings row is labelled for player one and the time value shows
		// player two's rank.
		assertEquals("Player one", text(notification, R.id.textViewHNOpeningsRankText));
		assertEquals(String.valueOf(rankOne), text(notification, R.id.textViewHNOpeningsRankValue));
		assertEquals(String.valueOf(rankTwo), text(notification, R.id.textViewHNTimeRankValue));
		((EditText) notification.findViewById(R.id.editTextHNEnterNamePlayerOne)).setText("Ann");
		((EditText) notification.findViewById(R.id.editTextHNEnterNamePlayerTwo)).setText("Bob");
		tap(notification, R.id.btnHNClose);
		handBack(game, notification);
		// Each player's entry stores its own name first and the other's second.
		assertTrue(scores().getString("FOURXFOURTWOPLAYER_OPENING" + (rankOne - 1), "").endsWith("~;~Ann~;~Bob~;~"));
		assertTrue(scores().getString("FOURXFOURTWOPLAYER_OPENING" + (rankTwo - 1), "").endsWith("~;~Bob~;~Ann~;~"));
	}

	@Test
	public void theTableListsEachListShowsTheNewestRowBoldAndSwitchesToBluetoothLists() {
		MemoryAndroid game = startGame();
		for (int round = 0; round < 2; round++) {
			menu(game, 2);
			win(game, "");
			// 60000 ms of idle time pass on the clock between the two rounds.
			idle(60000);
		}
		menu(game, 6);
		HighscoreActivity table = follow(game, HighscoreActivity.class);
		Spinner lists = (Spinner) table.findViewById(R.id.spinnerSelectHighScore);
		assertEquals(Arrays.asList("4x4 - one player - attempts", "4x4 - one player - time", "4x4 - two player"), items(lists));
		TableLayout rows = (TableLayout) table.findViewById(R.id.tblHighscores);
		// One header row plus one row for each of the two rounds.
		assertEquals(3, rows.getChildCount());
		int bold = 0;
		for (int i = 1; i < rows.getChildCount(); i++) {
			TextView rank = (TextView) ((TableRow) rows.getChildAt(i)).getChildAt(0);
			assertEquals(String.valueOf(i), rank.getText().toString());
			// A null typeface counts as not bold.
			if (rank.getTypeface() != null && (rank.getTypeface().getStyle() & android.graphics.Typeface.BOLD) != 0) {
				bold++;
			}
		}
		assertEquals(1, bold);

		// The toggle switches to the two-device lists, empty here: one <empty> item and only the
		// header; a second tap restores the three lists and both rows.
		tap(table, R.id.btnSingleDeviceTwoDevicesHighscore);
		assertEquals(Arrays.asList("<empty>"), items(lists));
		assertEquals(1, rows.getChildCount());
		tap(table, R.id.btnSingleDeviceTwoDevicesHighscore);
		assertEquals(3, items(lists).size());
		assertEquals(3, rows.getChildCount());
		tap(table, R.id.btnHighscoresClose);
		assertTrue(table.isFinishing());
	}

	@Test
	public void informationShowsThisDisplayAndTheVersionAndBothButtonsClose() {
		MemoryAndroid game = launch();
		tap(game, R.id.btnIntroReleasenotes);
		ReleasenotesActivity information = follow(game, ReleasenotesActivity.class);
		DisplayMetrics display = information.getResources().getDisplayMetrics();
		String help = text(information, R.id.editTextReleasenotes);
		assertTrue(help.startsWith("Information"));
		// The help text embeds the pixel size and density the resources report, so the test reads
		// the same metrics to compare.
		assertTrue(help.contains("Resolution (pixels):" + display.widthPixels + " x " + display.heightPixels));
		assertTrue(help.contains("Density (DPI):" + display.densityDpi));
		assertTrue(help.contains("Version: 4.2"));
		tap(information, R.id.buttonCloseAtTop);
		assertTrue(information.isFinishing());

		// Menu row 4 opens the same information screen, which the bottom button also closes.
		menu(game, 4);
		information = follow(game, ReleasenotesActivity.class);
		tap(information, R.id.buttonCloseAtBottom);
		assertTrue(information.isFinishing());
	}

	@Test
	public void wifiSearchListsEachNetworkOnceAndANewSearchStartsEmpty() {
		Context context = RuntimeEnvironment.getApplication();
		// Built directly rather than through Phone.show, so its controller is not kept for close.
		SettingsWifiActivity wifi = org.robolectric.Robolectric.buildActivity(SettingsWifiActivity.class, new Intent(context, SettingsWifiActivity.class)).setup().get();
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Three results with two distinct SSIDs; home appears twice, so the list is expected to
		// hold 2 rows.
		shadowOf(wifiManager).setScanResults(Arrays.asList(network("home"), network("cafe"), network("home")));
		tap(wifi, R.id.buttonWifiSearch);
		ListView networks = (ListView) wifi.findViewById(R.id.listViewWifiNetworks);
		assertEquals(2, networks.getAdapter().getCount());
		assertTrue(networks.getAdapter().getItem(0).toString().contains("home"));

		// A second search replaces the list rather than adding to it.
		shadowOf(wifiManager).setScanResults(Arrays.asList(network("office")));
		tap(wifi, R.id.buttonWifiSearch);
		assertEquals(1, networks.getAdapter().getCount());
		assertTrue(networks.getAdapter().getItem(0).toString().contains("office"));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void exitAndBackKeepGridSizeLanguageAndHighScoresForTheNextStart() {
		MemoryAndroid game = startGame();
		PreferencesActivity preferences = openPreferences(game);
		choose(preferences, "gameSizePreference", "gameSizeFiveFive");
		choose(preferences, "gameLanguagePreference", "spa");
		back(game, preferences);
		win(game, "Ann");
		// Menu row 7 ends the game after Ann's 5x5 win has been stored.
		menu(game, 7);
		close(game);

		// Each pass starts anew from the stored files; the second proves that leaving with back
		// also kept everything.
		for (int start = 0; start < 2; start++) {
			game = launch();
			// The intro button's Spanish label shows the language survived the restart.
			assertEquals("Jugador uno", text(game, R.id.btnIntroStartGame));
			tap(game, R.id.btnIntroStartGame);
			assertEquals(24, cells(game).size());
			menu(game, 6);
			HighscoreActivity table = follow(game, HighscoreActivity.class);
			// Index 3 is the fourth list in the spinner.
			assertEquals("5x5 - jugador uno - intentos", items((Spinner) table.findViewById(R.id.spinnerSelectHighScore)).get(3));
			// Back must finish the game, since close asserts it is finishing.
			game.onBackPressed();
			close(game);
		}
		// Ann's 5x5 entry survived both restarts.
		assertTrue(scores().getString("FIVEXFIVEONEPLAYER_OPENING0", "").contains("~;~Ann~;~"));
	}

	/** Plays the board to its end and closes the notification with the name typed. */
	private static void win(MemoryAndroid game, String name) {
		playToEnd(game);
		HighscoreNotificationActivity notification = follow(game, HighscoreNotificationActivity.class);
		((EditText) notification.findViewById(R.id.editTextHNEnterNamePlayerOne)).setText(name);
		tap(notification, R.id.btnHNClose);
		handBack(game, notification);
	}

	private static PreferencesActivity openPreferences(MemoryAndroid game) {
		// Menu row 5 starts the preferences screen, which follow then builds.
		menu(game, 5);
		return follow(game, PreferencesActivity.class);
	}

	/** Close from the preferences, and the game takes up what changed. */
	private static void back(MemoryAndroid game, PreferencesActivity preferences) {
		click(preferences, "closePreference");
		handBack(game, preferences);
		close(preferences);
	}

	private static String title(PreferencesActivity preferences, String key) {
		return preferences.findPreference(key).getTitle().toString();
	}

	/** Taps the row of one preference. */
	private static void click(PreferencesActivity preferences, String key) {
		// The row is found by identity of the Preference object among the adapter's items, then
		// clicked through the list view so the preference's own click handling runs; no matching
		// row fails the test.
		Preference preference = preferences.findPreference(key);
		ListView list = preferences.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == preference) {
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
				idle(0);
				return;
			}
		}
		throw new AssertionError("no row for " + key);
	}

	/** Opens a list preference and picks the entry stored as value. */
	private static void choose(PreferencesActivity preferences, String key, String value) {
		click(preferences, key);
		// The dialog item index is the value's position among the entry values; an unknown value
		// gives -1.
		int index = Arrays.asList(((ListPreference) preferences.findPreference(key)).getEntryValues()).indexOf(value);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		idle(0);
	}

	private static java.util.List<String> items(Spinner spinner) {
		java.util.List<String> items = new java.util.ArrayList<String>();
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			items.add(spinner.getAdapter().getItem(i).toString());
		}
		return items;
	}

	private static ScanResult network(String ssid) {
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		result.setWifiSsid(android.net.wifi.WifiSsid.fromBytes(ssid.getBytes()));
		// The BSSID depends only on the SSID's length: home and cafe both end in 04, office in 06.
		result.BSSID = "00:00:00:00:00:0" + ssid.length();
		return result;
	}
}
