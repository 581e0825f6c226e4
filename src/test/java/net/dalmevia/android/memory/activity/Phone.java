package net.dalmevia.android.memory.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import no.dalmevia.j2me.android.memory.R;

/**
 * Plays the person at the phone for the tests: taps, the menu, the passing of time, the screens a
 * game starts and what they hand back.
 */
public final class Phone {

	private Phone() {
	}

	private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<Activity, ActivityController<? extends Activity>>();

	public static MemoryAndroid launch() {
		return show(MemoryAndroid.class, new Intent(RuntimeEnvironment.getApplication(), MemoryAndroid.class));
	}

	/** A first start, left through the intro's Start game button: a single-player board. */
	public static MemoryAndroid startGame() {
		MemoryAndroid game = launch();
		tap(game, R.id.btnIntroStartGame);
		return game;
	}

	private static <T extends Activity> T show(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		controllers.put(controller.get(), controller);
		idle(0);
		return controller.get();
	}

	/** What the phone does once a screen has finished: it is paused, stopped and destroyed. */
	public static void close(Activity finished) {
		if (!finished.isFinishing()) {
			throw new AssertionError(finished.getClass().getSimpleName() + " has not finished");
		}
		controllers.remove(finished).pause().stop().destroy();
		idle(0);
	}

	/** The game's preference file, as the preferences screen writes it. */
	public static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("memoria1206", Context.MODE_PRIVATE);
	}

	public static SharedPreferences scores() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("highscores006", Context.MODE_PRIVATE);
	}

	public static void idle(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	public static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle(0);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The cells of the board on screen, cell 0 first. */
	public static List<ImageView> cells(Activity activity) {
		List<ImageView> cells = new ArrayList<ImageView>();
		for (String prefix : new String[] {"imageViewFourFour", "imageViewFiveFive", "imageViewSixSix"}) {
			for (int n = 1; ; n++) {
				int id = activity.getResources().getIdentifier(prefix + n, "id", activity.getPackageName());
				if (id == 0 || activity.findViewById(id) == null) {
					break;
				}
				cells.add((ImageView) activity.findViewById(id));
			}
		}
		return cells;
	}

	/** The drawable a cell shows. */
	public static int shown(ImageView cell) {
		return shadowOf(cell.getDrawable()).getCreatedFromResId();
	}

	public static boolean allOpen(Activity activity) {
		for (ImageView cell : cells(activity)) {
			if (shown(cell) == R.drawable.unopened) {
				return false;
			}
		}
		return true;
	}

	public static void tapCell(Activity activity, int cell) {
		cells(activity).get(cell).performClick();
		idle(0);
	}

	/**
	 * Plays the board to its end: first every neighbouring two cells not yet open, waiting out each
	 * mismatch, then the pairs learnt. Returns the number of attempts made.
	 */
	public static int playToEnd(Activity activity) {
		List<ImageView> cells = cells(activity);
		Map<Integer, List<Integer>> seen = new HashMap<Integer, List<Integer>>();
		int attempts = 0;
		for (int i = 0; i + 1 < cells.size(); i += 2) {
			if (shown(cells.get(i)) == R.drawable.unopened) {
				tapCell(activity, i);
				tapCell(activity, i + 1);
				attempts++;
			}
			for (int c = i; c <= i + 1; c++) {
				int image = shown(cells.get(c));
				if (!seen.containsKey(image)) {
					seen.put(image, new ArrayList<Integer>());
				}
				seen.get(image).add(c);
			}
			idle(1500);
		}
		for (List<Integer> pair : seen.values()) {
			if (shown(cells.get(pair.get(0))) == R.drawable.unopened) {
				tapCell(activity, pair.get(0));
				tapCell(activity, pair.get(1));
				attempts++;
			}
		}
		return attempts;
	}

	/** Opens the menu and picks one of its rows. */
	public static void menu(MemoryAndroid game, int row) {
		tap(game, R.id.buttonMenu);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
		idle(0);
	}

	public static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** The screen the activity started last, built and shown as the phone would. */
	public static <T extends Activity> T follow(Activity activity, Class<T> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
			throw new AssertionError("not started: " + screen.getSimpleName());
		}
		return show(screen, intent);
	}

	/** Hands what a finished screen set as its result back to the screen that asked for it. */
	public static void handBack(Activity caller, Activity finished) {
		ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
		shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		idle(0);
	}
}
