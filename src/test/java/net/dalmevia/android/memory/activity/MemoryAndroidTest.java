/*
 * Plays MemoryAndroid under Robolectric through the Phone helpers. The helpers launch the game,
 * tap buttons, cells and menu rows, run the main looper for a given number of milliseconds, and
 * read texts and shown drawables. Settings written before a launch decide whether the intro shows,
 * the grid size and the demo strategy. The tests check the intro's buttons and its thread, the
 * abort on a small display, timing and scoring in single player, and turn taking for two players.
 * They also run each demo strategy and all eight menu rows.
 */
package net.dalmevia.android.memory.activity;

import static net.dalmevia.android.memory.activity.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import net.dalmevia.android.memory.twoplayer.bluetooth.SettingsBlueToothActivity;
import no.dalmevia.j2me.android.memory.R;

/**
 * Jobs 1 to 5: the start and its intro, single player, two players on one device, the demo and
 * the menu, each played through MemoryAndroid as a person plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryAndroidTest {

	@Test
	public void firstStartShowsTheIntroAndItsButtonsStartWhatTheySay() {
		// A first launch shows the intro, with no board cells yet.
		MemoryAndroid game = launch();
		assertEquals("Single Player", text(game, R.id.btnIntroStartGame));
		assertEquals("Demo", text(game, R.id.btnIntroAutoPlay));
		assertEquals("Two player single device", text(game, R.id.btnIntroTwoPlayer));
		assertEquals("Two player Bluetooth", text(game, R.id.btnIntroTwoPlayerBlueTooth));
		assertEquals("Information", text(game, R.id.btnIntroReleasenotes));
		assertTrue(cells(game).isEmpty());
		// The intro's surface goes and comes back, as when the phone leaves the app and returns.
		IntroView intro = (IntroView) game.findViewById(R.id.intro);
		// The thread must be alive after the second surfaceCreated, so a destroyed surface does
		// not leave the intro dead.
		intro.surfaceCreated(intro.getHolder());
		intro.surfaceDestroyed(intro.getHolder());
		intro.surfaceCreated(intro.getHolder());
		assertTrue(intro.getThread().isAlive());

		tap(game, R.id.btnIntroStartGame);
		// Starting a game stops the intro thread and deals 16 cells.
		assertFalse(intro.getThread().isAlive());
		assertEquals(16, cells(game).size());
		assertEquals(R.drawable.app_singleplayer, shown((ImageView) game.findViewById(R.id.imageViewGameState)));

		// Each intro button leaves the intro, so each one gets a fresh launch.
		game = launch();
		tap(game, R.id.btnIntroTwoPlayer);
		assertEquals("Player one: ", text(game, R.id.textViewPlayerOneOpenedPairText));
		assertEquals("Player two: ", text(game, R.id.textViewPlayerTwoOpenedPairText));

		game = launch();
		tap(game, R.id.btnIntroTwoPlayerBlueTooth);
		// The Bluetooth game first opens its settings screen for a result with request code 102,
		// the same code the menu test checks.
		ShadowActivity.IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(SettingsBlueToothActivity.class.getName(), settings.intent.getComponent().getClassName());
		assertEquals(102, settings.requestCode);

		game = launch();
		tap(game, R.id.btnIntroReleasenotes);
		assertEquals(ReleasenotesActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		game = launch();
		tap(game, R.id.btnIntroAutoPlay);
		assertEquals("Demo:", text(game, R.id.textViewGameStateText));
		// Two seconds of looper time are enough for the demo to open at least one card.
		idle(2000);
		assertFalse(openCells(game).isEmpty());
	}

	@Test
	public void withoutRunIntroOrAfterAFailedIntroTheBoardShowsAtOnce() {
		// displayIntro false skips the intro, and so does failOnStartUp true even with the intro
		// enabled. With both cleared the intro is back and no cells exist.
		settings().edit().putBoolean("displayIntro", false).commit();
		assertEquals(16, cells(launch()).size());

		settings().edit().putBoolean("displayIntro", true).putBoolean("failOnStartUp", true).commit();
		assertEquals(16, cells(launch()).size());

		settings().edit().putBoolean("failOnStartUp", false).commit();
		assertTrue(cells(launch()).isEmpty());
	}

	@Test
	@Config(qualifiers = "w200dp-h300dp")
	public void aDisplayTooSmallForFourByFourAbortsTheGame() {
		// A 200 by 300 dp screen is too small for 4x4, so the game asks to abort and finishes once
		// the positive button is tapped.
		MemoryAndroid game = launch();
		assertEquals("Aborting game", shadowOf(latestDialog()).getTitle());
		latestDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(game.isFinishing());
	}

	@Test
	public void singlePlayerKeepsPairsClosesMismatchesCountsAndRanksTheGame() {
		MemoryAndroid game = startGame();
		List<ImageView> cells = cells(game);
		// Eight pairs are unopened at the start.
		assertEquals("  8", text(game, R.id.textViewUnopenedPairCountValue));

		// A mismatch shows both cards, then closes them after 1.5 s; a pair stays open.
		int first = -1;
		int second = -1;
		// Cell 0 is tried against cell 1 first. A match breaks out at once, and a mismatch sets
		// second so the loop condition ends the loop. Either way exactly one attempt is made and
		// attempts is 1.
		for (int i = 1; i < cells.size() && second < 0; i++) {
			tapCell(game, 0);
			tapCell(game, i);
			if (shown(cells.get(0)) == shown(cells.get(i))) {
				idle(1500);
				assertNotEquals(R.drawable.unopened, shown(cells.get(0)));
				first = i;
				break;
			}
			assertNotEquals(R.drawable.unopened, shown(cells.get(i)));
			// After 1000 ms the mismatched card is still shown; at 1500 ms both cards are closed
			// again.
			idle(1000);
			assertNotEquals(R.drawable.unopened, shown(cells.get(i)));
			idle(500);
			assertEquals(R.drawable.unopened, shown(cells.get(0)));
			assertEquals(R.drawable.unopened, shown(cells.get(i)));
			second = i;
		}
		int attempts = first > 0 ? first : second;
		assertEquals("  " + attempts, text(game, R.id.textViewAttemptsValue));
		assertEquals("  playing", text(game, R.id.textViewGameStateValue));

		// The 1.5 s spent on the first attempt plus 65 s gives 66.5 s, shown as 01:06.
		idle(65000);
		assertEquals("  01:06", text(game, R.id.textViewTimeConsumptionValue).substring(0, 4) + text(game, R.id.textViewTimeConsumptionValue).substring(4));
		// playToEnd returns the attempts it made, which are added to the one made here.
		attempts += playToEnd(game);
		assertTrue(allOpen(game));
		assertEquals("  8", text(game, R.id.textViewPlayerOneOpenedPairCount));
		assertEquals("  0", text(game, R.id.textViewUnopenedPairCountValue));
		assertEquals("  " + attempts, text(game, R.id.textViewAttemptsValue));
		assertEquals("  game over", text(game, R.id.textViewGameStateValue));

		// First game: rank 1 on both one-player lists of 4x4, encoded as 0x11.
		Intent notification = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(HighscoreNotificationActivity.class.getName(), notification.getComponent().getClassName());
		// FlagIsTwoPlayer is false for a single-player game.
		assertEquals(0x11, notification.getIntExtra("PlayerOneEncodedScore", 0));
		assertFalse(notification.getBooleanExtra("FlagIsTwoPlayer", true));
	}

	@Test
	public void aTapOnAMismatchedCardClosesItAtOnce() {
		MemoryAndroid game = startGame();
		List<ImageView> cells = cells(game);
		// Neighbouring cells are tapped in pairs. Matches stay open, so the test moves on two
		// cells at a time until a mismatch is showing.
		int a = 0;
		tapCell(game, a);
		tapCell(game, a + 1);
		while (shown(cells.get(a)) == shown(cells.get(a + 1))) {
			a += 2;
			tapCell(game, a);
			tapCell(game, a + 1);
		}
		// A third tap, on the second card of the open mismatch, closes that card without the 1.5 s
		// wait while the first card stays shown.
		tapCell(game, a + 1);
		assertEquals(R.drawable.unopened, shown(cells.get(a + 1)));
		assertNotEquals(R.drawable.unopened, shown(cells.get(a)));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void largerGridsArePlayedToGameOverWhenTheDisplayFitsThem() {
		// Each row gives the grid name, its cell count and the grid code found from bit 12 up in
		// the encoded score. For 4x4 that code is 0, as 0x11 shows. The display qualifiers are
		// large enough for both grids.
		String[][] grids = {{"gameSizeFiveFive", "24", "1"}, {"gameSizeSixSix", "36", "2"}};
		for (String[] grid : grids) {
			settings().edit().putString("gameSizePreference", grid[0]).commit();
			MemoryAndroid game = startGame();
			assertEquals(Integer.parseInt(grid[1]), cells(game).size());
			playToEnd(game);
			assertEquals("  game over", text(game, R.id.textViewGameStateValue));
			Intent notification = shadowOf(game).getNextStartedActivityForResult().intent;
			assertEquals(Integer.parseInt(grid[2]), notification.getIntExtra("PlayerOneEncodedScore", 0) >> 12);
		}
	}

	@Test
	public void twoPlayersTakeTurnsAndEachPlayersPairsAreCounted() {
		MemoryAndroid game = launch();
		tap(game, R.id.btnIntroTwoPlayer);
		List<ImageView> cells = cells(game);
		TextView playerOne = (TextView) game.findViewById(R.id.textViewPlayerOneOpenedPairText);
		TextView playerTwo = (TextView) game.findViewById(R.id.textViewPlayerTwoOpenedPairText);
		// Green marks the player on turn and red the other, and player one starts.
		assertEquals(Color.GREEN, playerOne.getCurrentTextColor());
		assertEquals(Color.RED, playerTwo.getCurrentTextColor());

		// Every attempt passes the turn: a pair at once, a mismatch when its cards close, after
		// 1.5 s or by hand.
		boolean byHand = false;
		for (int a = 0; a + 1 < cells.size(); a += 2) {
			boolean playerOneOnTurn = playerOne.getCurrentTextColor() == Color.GREEN;
			tapCell(game, a);
			tapCell(game, a + 1);
			if (shown(cells.get(a)) != shown(cells.get(a + 1))) {
				// A mismatch keeps the turn while its cards are still open.
				assertEquals(playerOneOnTurn, playerOne.getCurrentTextColor() == Color.GREEN);
				// Mismatches alternate between tapping both cards closed and waiting 1.5 s, so
				// both ways of closing are checked.
				if (byHand) {
					tapCell(game, a);
					tapCell(game, a + 1);
				} else {
					idle(1500);
				}
				byHand = !byHand;
			}
			assertEquals(!playerOneOnTurn, playerOne.getCurrentTextColor() == Color.GREEN);
			assertEquals(playerOneOnTurn, playerTwo.getCurrentTextColor() == Color.GREEN);
		}

		// playToEnd opens whatever cards the loop left closed.
		playToEnd(game);
		int one = Integer.parseInt(text(game, R.id.textViewPlayerOneOpenedPairCount).trim());
		int two = Integer.parseInt(text(game, R.id.textViewPlayerTwoOpenedPairCount).trim());
		assertEquals(8, one + two);
		Intent notification = shadowOf(game).getNextStartedActivityForResult().intent;
		assertTrue(notification.getBooleanExtra("FlagIsTwoPlayer", false));
		// For a 4x4 two-player score, the bits from 8 up hold the rank. More pairs gives rank 1,
		// and a tie ranks player one first.
		int rankOne = notification.getIntExtra("PlayerOneEncodedScore", 0) >> 8;
		int rankTwo = notification.getIntExtra("PlayerTwoEncodedScore", 0) >> 8;
		assertEquals(one >= two ? 1 : 2, rankOne);
		assertEquals(one >= two ? 2 : 1, rankTwo);
	}

	@Test
	public void theDemoPlaysTheBoardToItsEndWithEachStrategyAndIgnoresTouches() {
		// Each strategy name is saved before its own launch.
		for (String strategy : new String[] {"RANDOM", "LINEAR", "PERFECT"}) {
			settings().edit().putString("demoModePlayStrategy", strategy).commit();
			MemoryAndroid game = launch();
			tap(game, R.id.btnIntroAutoPlay);
			// A touch during the demo leaves cell 5 closed.
			tapCell(game, 5);
			assertEquals(R.drawable.unopened, shown(cells(game).get(5)));
			// Up to 200 steps of 2 s, 400 s in all, for the demo to open every card.
			for (int step = 0; step < 200 && !allOpen(game); step++) {
				idle(2000);
			}
			assertTrue(strategy, allOpen(game));
			assertEquals("  game over", text(game, R.id.textViewGameStateValue));
			// A finished demo starts no highscore screen, and the final check shows that no
			// strategy stored a score.
			assertNull(shadowOf(game).getNextStartedActivity());
		}
		assertTrue(scores().getAll().isEmpty());
	}

	@Test
	public void theMenuOffersEightRowsAndEachDoesWhatItSays() {
		MemoryAndroid game = startGame();
		tap(game, R.id.buttonMenu);
		ListAdapter rows = latestDialog().getListView().getAdapter();
		// The texts are listed in menu order, and a row's index is what menu(game, i) selects.
		assertEquals(8, rows.getCount());
		String[] texts = {"New game  -  \nTwo player Bluetooth", "New game  -  \nTwo player single device", "New game  -  \nSingle Player", "Demo", "Information", "Preferences", "Highscores", "Exit game"};
		for (int i = 0; i < texts.length; i++) {
			android.view.View row = rows.getView(i, null, latestDialog().getListView());
			assertEquals(texts[i], ((TextView) row.findViewById(R.id.text)).getText().toString());
			// Every row carries an icon.
			assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
		}
		latestDialog().dismiss();

		menu(game, 1);
		assertEquals("Player two: ", text(game, R.id.textViewPlayerTwoOpenedPairText));
		menu(game, 3);
		assertEquals("Demo:", text(game, R.id.textViewGameStateText));
		menu(game, 2);
		assertEquals(R.drawable.app_singleplayer, shown((ImageView) game.findViewById(R.id.imageViewGameState)));
		menu(game, 0);
		// The Bluetooth row starts its settings screen for a result, and Robolectric also queues
		// that start as a plain one. Popping it lets the next check see the information screen.
		assertEquals(102, shadowOf(game).getNextStartedActivityForResult().requestCode);
		shadowOf(game).getNextStartedActivity();
		menu(game, 4);
		assertEquals(ReleasenotesActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		menu(game, 5);
		assertEquals(PreferencesActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		menu(game, 6);
		assertEquals(HighscoreActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// A new single-player game with one tapped card gives the clock something to count before
		// Exit game finishes the activity.
		menu(game, 2);
		tapCell(game, 0);
		menu(game, 7);
		assertTrue(game.isFinishing());
		// The clock stops with the game it belongs to.
		String time = text(game, R.id.textViewTimeConsumptionValue);
		idle(2000);
		assertEquals(time, text(game, R.id.textViewTimeConsumptionValue));
	}

	/**
	 * Positions of the cells not showing the closed card, in board order. The list is empty before
	 * any card opens.
	 */
	private static List<Integer> openCells(MemoryAndroid game) {
		List<Integer> open = new java.util.ArrayList<Integer>();
		List<ImageView> cells = cells(game);
		for (int i = 0; i < cells.size(); i++) {
			if (shown(cells.get(i)) != R.drawable.unopened) {
				open.add(i);
			}
		}
		return open;
	}
}
