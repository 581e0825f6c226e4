/*
 * Keeps the shared state of a two-player game: whose turn it is, and each player's opened pairs
 * and attempt count. It mirrors that state into four TextViews, found through the
 * VisualComponentRegister by the resource ids given at construction. registerPairForPlayer credits
 * whichever player holds the turn, flipPlayerOnesTurn hands the turn over, and setAttempts writes
 * the active player's count and the turn colours. Device names set through the protected setters
 * replace the default player labels in initializeTextViews. Subclasses supply the grid size limit
 * and the device names, and two helpers test Bluetooth modes and states.
 */
package net.dalmevia.android.memory.twoplayer;

import android.graphics.Color;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dalmevia.android.memory.EGameMode;
import net.dalmevia.android.memory.EGameState;
import net.dalmevia.android.memory.ImagePair;
import net.dalmevia.android.memory.MemoryUtils;
import net.dalmevia.android.memory.languages.GameTextConstants;
import net.dalmevia.android.memory.languages.LanguageAdmin;
import net.dalmevia.android.memory.visual.VisualComponentRegister;

import no.dalmevia.j2me.android.memory.R;

public abstract class AbstractTwoPlayerStateHolder {

	public static boolean FLIP_TRUE = true;
	public static boolean FLIP_FALSE = false;

	private LanguageAdmin languageAdmin;
	private VisualComponentRegister vcr;
	private int resoureIdPlayerOneText;
	private int resoureIdPlayerOneValue;
	private int resoureIdPlayerTwoText;
	private int resoureIdPlayerTwoValue;
	private MemoryUtils memoryUtils;
	private List<ImagePair> playerOneOpenedImages;
	private List<ImagePair> playerTwoOpenedImages;
	private float scale;
	// who has the turn ?
	private boolean playerOnesTurn;
	/**
	 * Device-name labels. While they are null, initializeTextViews falls back to the localized
	 * default player names.
	 */
	private String playerOneText = null;
	private String playerTwoText = null;
	private int attemptsCounterPlayerOne;
	private int attemptsCounterPlayerTwo;
	/**
	 * Starts at 4 for subclasses, which implement the abstract getter and setter for it.
	 */
	protected int maximumSupportedGridSize = 4;

	public AbstractTwoPlayerStateHolder(VisualComponentRegister vcr,
								   int resoureIdPlayerOneText,
								   int resoureIdPlayerOneValue,
								   int resoureIdPlayerTwoText,
								   int resoureIdPlayerTwoValue,
								   float scale,
								   LanguageAdmin languageAdmin) {
		this.vcr = vcr;
		this.resoureIdPlayerOneText = resoureIdPlayerOneText;
		this.resoureIdPlayerOneValue = resoureIdPlayerOneValue;
		this.resoureIdPlayerTwoText = resoureIdPlayerTwoText;
		this.resoureIdPlayerTwoValue = resoureIdPlayerTwoValue;
		this.scale = scale;
		this.languageAdmin = languageAdmin;
		// Player one holds the first turn.
		this.playerOnesTurn = true;
		this.memoryUtils = new MemoryUtils();
		// Any zero id leaves both opened-pair lists null, so registerPairForPlayer and the score
		// getters need all four ids to be non-zero.
		if (resoureIdPlayerOneText == 0 || resoureIdPlayerOneValue == 0 ||
			resoureIdPlayerTwoText == 0 || resoureIdPlayerTwoValue == 0) {
			// without all resource ids no counters are kept
			return;
		}
		this.attemptsCounterPlayerOne = 0;
		this.attemptsCounterPlayerTwo = 0;
		this.playerOneOpenedImages = new ArrayList<ImagePair>();
		this.playerTwoOpenedImages = new ArrayList<ImagePair>();
	}

	/**
	 * Each call adds one attempt and records the pair for whichever player holds the turn, so the
	 * pair must be registered before the turn is flipped. After two calls on player one's turn,
	 * attemptsCounterPlayerOne is 2 and getPlayerOneScore returns 2.
	 */
	public void registerPairForPlayer(ImagePair ip) {
		if (playerOnesTurn) {
			attemptsCounterPlayerOne++;
			registerImagePair(ip, playerOneOpenedImages);
		}
		else {
			attemptsCounterPlayerTwo++;
			registerImagePair(ip, playerTwoOpenedImages);
		}
	}

	public abstract int getMaximumSupportedGridSize();

	public abstract void setMaximumSupportedGridSize(
		int maximumSupportedGridSize);

	public abstract void setPlayerOneDeviceName(String playerOneDeviceName);

	public abstract void setPlayerTwoDeviceName(String playerTwoName);

	public abstract String getPlayerOneDeviceName();

	public abstract String getPlayerTwoDeviceName();

	public void flipPlayerOnesTurn() {
		if (playerOnesTurn) {
			playerOnesTurn = false;
		}
		else {
			playerOnesTurn = true;
		}
	}

	public void setTextHeightForPlayerOneAndTwo(int textHeight) {
		TextView tvPlayerOne = (TextView) vcr.getViewForResourceId(
			resoureIdPlayerOneText);
		TextView tvPlayerOneCount = (TextView) vcr.getViewForResourceId(
			resoureIdPlayerOneValue);
		TextView tvPlayerTwo = (TextView) vcr.getViewForResourceId(
			resoureIdPlayerTwoText);
		TextView tvPlayerTwoCount = (TextView) vcr.getViewForResourceId(
			resoureIdPlayerTwoValue);
		tvPlayerOne.setHeight(textHeight);
		tvPlayerOneCount.setHeight(textHeight);
		tvPlayerTwo.setHeight(textHeight);
		tvPlayerTwoCount.setHeight(textHeight);

	}

	/**
	 * Returns without changing anything if any of the four views is missing. Only the active
	 * player's count text is rewritten; the other count keeps what it last showed. Colours follow
	 * the turn: on player two's turn, player one's label turns red and player two's turns green.
	 */
	public void setAttempts() {
		TextView tvPlayerOne = (TextView) vcr.getViewForResourceId(
			resoureIdPlayerOneText);
		TextView tvPlayerOneCount = (TextView) vcr.getViewForResourceId(
			resoureIdPlayerOneValue);
		TextView tvPlayerTwo = (TextView) vcr.getViewForResourceId(
			resoureIdPlayerTwoText);
		TextView tvPlayerTwoCount = (TextView) vcr.getViewForResourceId(
			resoureIdPlayerTwoValue);

		if (tvPlayerOne == null || tvPlayerOneCount == null ||
			tvPlayerTwo == null || tvPlayerTwoCount == null) {
			return;
		}

		int colorOne = Color.GREEN;
		int colorTwo = Color.RED;
		if (playerOnesTurn) {
			tvPlayerOneCount.setText(" " + this.attemptsCounterPlayerOne);
		}
		else {
			tvPlayerTwoCount.setText(" " + this.attemptsCounterPlayerTwo);
			colorOne = Color.RED;
			colorTwo = Color.GREEN;
		}
		tvPlayerOne.setTextColor(colorOne);
		tvPlayerTwo.setTextColor(colorTwo);
	}

	/**
	 * The score is the number of pairs registered for the player, read from the list size.
	 */
	public int getPlayerOneScore() {
		return playerOneOpenedImages.size();
	}

	public int getPlayerTwoScore() {
		return playerTwoOpenedImages.size();
	}

	/**
	 * Installs the language first, because initializeTextViews reads the default player names from
	 * it; then it refreshes the counts and colours.
	 */
	public void initializeTextViewsAndSetAttempts(LanguageAdmin la) {
		languageAdmin = la;
		initializeTextViews();
		setAttempts();
	}

	/**
	 * Resets only player one's label, to white and the opened-pairs text. Player two's views are
	 * left as they are.
	 */
	public void restoreToDefault(LanguageAdmin la) {
		languageAdmin = la;
		TextView tvPlayerOne = (TextView) vcr.getViewForResourceId(
			resoureIdPlayerOneText);
		tvPlayerOne.setTextColor(Color.WHITE);
		tvPlayerOne.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_OPENED_PAIRS));
	}

	private void registerImagePair(ImagePair ip, List<ImagePair> list) {
		list.add(ip);
	}

	/**
	 * Uses fixed layout ids rather than the ids given to the constructor. Only player two's label
	 * and count receive the scaled height here.
	 */
	private void initializeTextViews() {
		TextView tvPlayerOne = (TextView) vcr.getViewForResourceId(
			R.id.textViewPlayerOneOpenedPairText);
		if (playerOneText != null) {
			tvPlayerOne.setText(playerOneText);
		}
		else {
			tvPlayerOne.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_TWOPLAYER_NAME_PLAYER_ONE)
								+ ": ");
		}

		int scaledTextViewHeight = memoryUtils.getScaledTextViewHeight(scale);

		TextView tvPlayerTwo = (TextView) vcr.getViewForResourceId(
			R.id.textViewPlayerTwoOpenedPairText);
		tvPlayerTwo.setHeight(scaledTextViewHeight);
		if (playerTwoText != null) {
			tvPlayerTwo.setText(playerTwoText);
		}
		else {
			tvPlayerTwo.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_TWOPLAYER_NAME_PLAYER_TWO)
								+ ": ");

		}

		TextView tvPlayerTwoCount = (TextView) vcr.getViewForResourceId(
			R.id.textViewPlayerTwoOpenedPairCount);
		tvPlayerTwoCount.setHeight(scaledTextViewHeight);
	}

	/**
	 * Stores the name so that a later initializeTextViews keeps it instead of the default, and
	 * shows it at once.
	 */
	protected void setPlayerOneTextAsDeviceName(String deviceName) {
		TextView tvPlayerOne = (TextView) vcr.getViewForResourceId(
			R.id.textViewPlayerOneOpenedPairText);
		this.playerOneText = deviceName;
		tvPlayerOne.setText(deviceName + ":");
	}

	protected void setPlayerTwoTextAsDeviceName(String deviceName) {
		TextView tvPlayerTwo = (TextView) vcr.getViewForResourceId(
			R.id.textViewPlayerTwoOpenedPairText);
		this.playerTwoText = deviceName;
		tvPlayerTwo.setText(deviceName + ":");
	}

	/**
	 * True only in Bluetooth mode while the game is requested or one of the two negotiation steps
	 * runs. Any other state, including normal play, returns false.
	 */
	public boolean isBlueToothConnectionInProgress(EGameState gameState,
												   EGameMode gameMode) {
		if (gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH) &&
			(gameState.equals(EGameState.BLUETOOTH_GAME_REQUESTED) ||
			 gameState.equals(
				 EGameState.BLUETOOTH_NEGOTIATION_GAME_CAPABILITIES) ||
			 gameState.equals(EGameState.BLUETOOTH_NEGOTIATION_HARDWARE))) {
			return true;
		}
		return false;
	}

	public void setPlayerOnesTurn(boolean playerOnesTurn) {
		this.playerOnesTurn = playerOnesTurn;
	}

	public boolean getPlayerOnesTurn() {
		return playerOnesTurn;
	}

	/**
	 * True only when a Bluetooth game is on player two's turn and the caller reports that input
	 * may not be processed. In any other game mode the result is false.
	 */
	public boolean localClickAndRemotePlayersTurn(
		boolean proccessInputClickAllowed, EGameMode gameMode) {
		return gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH) &&
		(playerOnesTurn == false) &&
		(!proccessInputClickAllowed);
	}
}
