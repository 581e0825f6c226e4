/*
 * Runs a memory card-matching game: it builds a grid of image views from one of three layouts,
 * turns taps into card flips, counts pairs, attempts and elapsed time, and records highscores at
 * game over. Touch listeners, the demo player's scheduled steps and moves received over Bluetooth
 * all feed into handleClickOnPosition. State is kept in fields that lifecycle callbacks, dialog
 * listeners and Handler-posted Runnables share: gameState, gameMode, the position-to-card map
 * imageExcerpt and the move-tracking fields. initializeMainGameView must set a layout and create
 * the handlers before startNewGame writes to the views and resets counters, clock and
 * mode-specific setup. In Bluetooth play the client sends its image names in chunks, the server
 * answers with the chosen layout, and each move is then mirrored to the other device as a message.
 */
package net.dalmevia.android.memory.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.dalmevia.android.memory.Constants;
import net.dalmevia.android.memory.EGameMode;
import net.dalmevia.android.memory.EGameState;
import net.dalmevia.android.memory.EGridSize;
import net.dalmevia.android.memory.GameClock;
import net.dalmevia.android.memory.GamePreferences;
import net.dalmevia.android.memory.ImageOrganizer;
import net.dalmevia.android.memory.ImagePair;
import net.dalmevia.android.memory.MemoryImage;
import net.dalmevia.android.memory.MemoryUtils;
import net.dalmevia.android.memory.adapter.PopupMenuAdapter;
import net.dalmevia.android.memory.demo.DemoPlayer;
import net.dalmevia.android.memory.demo.EPlayerStrategy;
import net.dalmevia.android.memory.languages.GameTextConstants;
import net.dalmevia.android.memory.languages.LanguageAdmin;
import net.dalmevia.android.memory.score.EncodedRankPair;
import net.dalmevia.android.memory.score.HighscoreConstants;
import net.dalmevia.android.memory.score.HighscoreStore;
import net.dalmevia.android.memory.twoplayer.AbstractTwoPlayerStateHolder;
import net.dalmevia.android.memory.twoplayer.RemoteComClientInformationResponse;
import net.dalmevia.android.memory.twoplayer.RemoteComConstants;
import net.dalmevia.android.memory.twoplayer.TwoPlayerRemoteUtils;
import net.dalmevia.android.memory.twoplayer.bluetooth.BlueToothCommunication;
import net.dalmevia.android.memory.twoplayer.bluetooth.BlueToothDeviceListActivity;
import net.dalmevia.android.memory.twoplayer.bluetooth.EBlueToothConnectionType;
import net.dalmevia.android.memory.twoplayer.bluetooth.SettingsBlueToothActivity;
import net.dalmevia.android.memory.twoplayer.bluetooth.TwoPlayerStateHolderBlueTooth;
import net.dalmevia.android.memory.twoplayer.singledevice.TwoPlayerStateHolderSingelDevice;
import net.dalmevia.android.memory.twoplayer.wifi.SettingsWifiActivity;
import net.dalmevia.android.memory.twoplayer.wifi.WifiConstants;
import net.dalmevia.android.memory.visual.VisualComponentRegister;

import no.dalmevia.j2me.android.memory.R;

/**
 * Owns the whole game session. Lifecycle callbacks, dialog listeners, posted Runnables and the
 * Bluetooth messageHandler all change the same fields; every Handler here is created on the main
 * thread, so their work runs there one item at a time.
 */
public class MemoryAndroid extends Activity {

//*****************************************************************************//
//**********************	register constant values and classes	**********************//
//*****************************************************************************//	
	
	private int unpairedCounter;
	/**
	 * Pairs found in the current game. startNewGame resets it, and in single-player and demo modes
	 * it is shown in player one's pair count view.
	 */
	@SuppressWarnings("unused")
	private int pairdCounter;
	/**
	 * Completed two-card moves in the current game, raised once for each second card. The
	 * one-player highscore registration receives it together with the elapsed seconds.
	 */
	private int attemptCounter;
	/**
	 * Maps a grid position, from 0 up to the cell count minus one, to the card at that position.
	 * It is replaced whenever a new layout is excerpted, including when a Bluetooth message
	 * delivers one.
	 */
	private Map<Integer,MemoryImage> imageExcerpt;
	/**
	 * First card of the move in progress. It is null between moves, so a non-null value means the
	 * next click on an unpaired card completes a move.
	 */
	private MemoryImage lastOpened=null; 
	/**
	 * Most recent matched pair, passed to the two-player state holder so that the pair can be
	 * credited to a player.
	 */
	private ImagePair lastOpenedPair=null;
	private VisualComponentRegister vcr;
	private MemoryUtils memoryUtils;
	private GamePreferences gamePreferences;
	private HighscoreStore highscoreStore;
	private TwoPlayerRemoteUtils twoPlayerRemoteUtils;
	/**
	 * True while a mismatched pair is showing. Every click then closes cards instead of opening
	 * them, until runnableForImageFlipOver clears the flag.
	 */
	private boolean mustCloseTwo=false;
	private GameClock gameClock;
	private ImageOrganizer imageOrganizer;
	/**
	 * Recreated for each demo game by startRunnableForDemoMode; while it is null, demoPlay returns
	 * false and the demo chain stops.
	 */
	private DemoPlayer demoPlayer;
	/**
	 * All four handlers are created in initializeMainGameView and stay null while the intro is
	 * showing, which is why the stop paths test them for null.
	 */
	private Handler handlerForImageFlipOver=null;
	private Handler handlerForElapsedTime=null;
	private Handler handlerForDemoPlayer=null;
	private Handler handlerForBlueToothConnection=null;
	private IntroView introView=null;
	private IntroView.IntroThread introThread;
	/**
	 * Decides which clicks and transitions apply: READY or GAMEOVER with every card closed turns
	 * into STARTED on the next click, and the Bluetooth negotiation states are passed to the state
	 * holder's click checks.
	 */
	private EGameState gameState = EGameState.READY;
	private EGameMode gameMode=EGameMode.SINGLEPLAYER;
	/**
	 * Replaced by a new instance on every two-player start and null until the first one, so
	 * single-player paths test it first. Bluetooth code casts it to TwoPlayerStateHolderBlueTooth,
	 * the type startNewTwoPlayerGame creates when gameMode is TWOPLAYER_BLUETOOTH.
	 */
	private AbstractTwoPlayerStateHolder twoPlayerStateHolder;
	/**
	 * Supplies every UI string. It is replaced when a language preference is applied, so the
	 * labels have to be read again through applyLanguageOnMainViewToControls afterwards.
	 */
	private  LanguageAdmin lAdmin;
	@SuppressWarnings("unused")
	private Dialog menuDialog;
	
	/**
	 * Debug switch: the demo paths show their diagnostic toasts only when DEBUG_MODE equals
	 * DEBUG_ON.
	 */
	public int DEBUG_OFF=0;
	private int DEBUG_ON=1;
	public int DEBUG_MODE=DEBUG_OFF; 
	/**
	 * Default adapter, fetched in onCreate. It starts the server thread, resolves the client's
	 * target device from an address and cancels discovery.
	 */
	private BluetoothAdapter mBluetoothAdapter=null;
	private BluetoothDevice device=null;
	/**
	 * Collects the client's image-name chunks across messages. Each client information message
	 * passes the previous value back into the parser, and case 8 resets it to null so that a new
	 * connection starts empty.
	 */
	private RemoteComClientInformationResponse remoteComClientInformationResponse=null;
	/**
	 * Set when a Bluetooth role is chosen and nulled by cancelBlueToothThreads.
	 * isBluetoothConnected also requires its connected thread to exist.
	 */
	private BlueToothCommunication blueToothCommunication;


	/**
	 * Step counter for the connection-waiting animation; its parity picks the image that is shown.
	 */
	private int blueToothProgressCount=1;
//*****************************************************************************//
//**********************	register handler to call methods async	**********************//
//*****************************************************************************//	
	
	Runnable runnableForImageFlipOver = new Runnable() {

		@Override
		public void run() {
			// Closes one card per pass until getFirstOpenedUnpairedOpen finds none. Only open,
			// unpaired cards marked autoClose are taken, and each is cleared of autoClose as it
			// closes.
			boolean stop=false;
			while(!stop){
				MemoryImage m=getFirstOpenedUnpairedOpen();
				if(m==null){
					stop=true;
					mustCloseTwo=false;
					// Once nothing is left to close the mismatch is over, so in two-player modes
					// the turn passes to the other player and the attempt and label displays are
					// refreshed.
					if(gameMode.equals(EGameMode.TWOPLAYER_SINGLEDEVICE)||gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH)){
						//"changeBackToPlayerOne"
						twoPlayerStateHolder.flipPlayerOnesTurn();
						twoPlayerStateHolder.setAttempts();
						setTextViewHeightOnTwoPlayerTextView();
					}
				}else{
					m.setOpen(false);
					m.setAutoClose(false);
					ImageView imgView=(ImageView)findViewById(m.getImageViewResourceId());
					imgView.setImageResource(R.drawable.unopened);
				}
			}
		}
		
	};
	
	Runnable runnableForElapsedTime = new Runnable() {	

		public void run() {
			// Reschedules itself only while the game is STARTED, so the clock chain ends by itself
			// at game over, or when a new game sets the state back to READY.
			if(gameState.equals(EGameState.STARTED)){
				updateClockString();
				handlerForElapsedTime.postDelayed(this,Constants.RUNNABLE_ELAPSED_TIME_POLL_INTERVAL);
			}
		}
	};  
	Runnable runnableForDemoPlayer = new Runnable() {	

		public void run() {
			// The chain continues only while demoPlay returns true. It returns false when there is
			// no demo player, when the mode is no longer DEMO, or when every card is open.
			if(demoPlay()){
				handlerForDemoPlayer.postDelayed(this,Constants.RUNNABLE_DEMOPLAYER_POLL_INTERVAL);
			}
		}
	};  
	
	/**
	 * Receives messages from BlueToothCommunication's threads. It is built with the no-argument
	 * Handler constructor while the activity is constructed, so it handles them on the main
	 * thread, where views may be changed. msg.what selects the event.
	 */
	private final Handler messageHandler=new Handler(){
		 
		@Override
         public void handleMessage(Message msg) {
			msg.getData().getString("bundlePutString");
			
			switch (msg.what) {//for integer set by thread itself
			
			case 1://read from device
				// msg.arg1 holds the number of valid bytes, so only that prefix of the buffer is
				// decoded. It uses the same default-charset conversion that sendToBlueTooth uses
				// for writing.
				byte[] readBuf = (byte[]) msg.obj;
				// construct a string from the valid bytes in the buffer
				String readMessage = new String(readBuf, 0, msg.arg1);
				interpretMessageFromRemoteDevice(readMessage);
				break;
			case 2:
			case 4:
			case 7://connection errors
				// Drops the link, stops the waiting animation and restarts in single-player mode
				// before the error dialog is shown.
				handleConnectionError();
				displayBlueToothConnectionErrorDialog(GameTextConstants.GAMETEXT_BLUETOOTH_NO_CONNECTION);
				break;
			case 5://client thread connected
				// The waiting animation is stopped first so that a pending poll cannot overwrite
				// the status image that the connected handling sets.
				removeCallbacksAndMessagesForBlueToothProgress();
				handleClientThreadConnected();
				break;
			// Counterpart of case 5. This side takes the first turn and sends nothing, waiting for
			// the client's image list instead, which a new client sends from its first chunk on.
			case 8:
				removeCallbacksAndMessagesForBlueToothProgress();
				remoteComClientInformationResponse=null;
				// Set after startNewGame, which would otherwise leave the Bluetooth state at
				// BLUETOOTH_GAME_REQUESTED.
				gameState=EGameState.BLUETOOTH_NEGOTIATION_GAME_CAPABILITIES;
				startNewGame();
				// Must follow startNewGame, because that call replaces twoPlayerStateHolder with a
				// fresh instance. Here this side is set to move first; handleClientThreadConnected
				// sets false on the client.
				twoPlayerStateHolder.setPlayerOnesTurn(true);
				setGameStateTextView(lAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_SETTING_UP),Color.YELLOW);
				setBlueToothStatusImageWhenConnected();
				break;
			}
         }
	};
	/**
	 * Shared recovery for link errors and for the cancel button. It stops the Bluetooth threads
	 * and the waiting animation, then restarts in single-player mode, where startNewGame hides
	 * player two's labels.
	 */
	private void handleConnectionError(){
		disconnectBluetooth();
		removeCallbacksAndMessagesForBlueToothProgress();
		gameMode=EGameMode.SINGLEPLAYER;
		startNewGame();
		
	}
	/**
	 * Client side, once the link is up: resets the board, gives the first move to the remote side,
	 * records the remote name and address as player two, and sends this device's grid size and a
	 * random selection of image names to the server.
	 */
	private void handleClientThreadConnected(){
		startNewGame();
		// Runs after startNewGame for the same reason as in case 8: startNewGame replaces
		// twoPlayerStateHolder, so turn and names set before it would be lost.
		twoPlayerStateHolder.setPlayerOnesTurn(false);
		twoPlayerStateHolder.setPlayerTwoDeviceName(blueToothCommunication.getBlueToothRemoteDeviceName());
		((TwoPlayerStateHolderBlueTooth) twoPlayerStateHolder).setPlayerTwoMacAddress(blueToothCommunication.getBlueToothRemoteMACAddress());
		gameState=EGameState.BLUETOOTH_NEGOTIATION_GAME_CAPABILITIES;
		setGameStateTextView(lAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_SETTING_UP), Color.YELLOW);
		setBlueToothStatusImageWhenConnected();
		String gridSizeAsString = gamePreferences.getGridSize();
		int gridSizeAsInt = memoryUtils.convertGridSizeFromStringToInt(gridSizeAsString);
		// The number of names is capped by MAX_RANDOM_NUMBER_OF_IMAGES_FROM_CLIENT_TO_SERVER; the
		// server later keeps only the names it also has.
		List<String> imageNames = imageOrganizer.findRandomLimitedNumberOfImages(RemoteComConstants.MAX_RANDOM_NUMBER_OF_IMAGES_FROM_CLIENT_TO_SERVER);
		//send the image names to the server in chunks
		List<String> remoteComClientInformationStringList = twoPlayerRemoteUtils.assembleSizedChunkOfImagesFromClientToServer(gridSizeAsInt, imageNames);
		// Each chunk is written separately, with a 200 ms sleep after each on the message-handling
		// main thread; three chunks take about 600 ms in all.
		for(String remoteClientInformationString : remoteComClientInformationStringList){
			sendToBlueTooth(remoteClientInformationString);
			try {//pause between chunks
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				
			}
		}
	}
	
	/**
	 * Polls the waiting animation until removeCallbacksAndMessagesForBlueToothProgress sets
	 * handlerForBlueToothConnection to null. The null check also ends the chain for a run that was
	 * already dequeued.
	 */
	private Runnable runnableForBlueToothConnection = new Runnable() {	

		public void run() {
			waitForBlueToothConnection();
			if(handlerForBlueToothConnection!=null){
				handlerForBlueToothConnection.postDelayed(this,Constants.RUNNABLE_BLUETOOTH_CONNECTION_POLL_INTERVAL);
			}
		}
	};  
	
	/**
	 * Stops the Bluetooth threads and hides the cancel button on the main view.
	 */
	private void disconnectBluetooth(){
		cancelBlueToothThreads();
		setCancelBluetoothButtonVisible(false);
	}
	
	/**
	 * Nulling the field after cancelThreads makes isBluetoothConnected report false, and lets the
	 * next connection create a new BlueToothCommunication.
	 */
	private void cancelBlueToothThreads(){
		if(blueToothCommunication!=null){
			blueToothCommunication.cancelThreads();
			blueToothCommunication=null;
		}
	}
//*****************************************************************************//
//**********************			Intro methods 						**********************//
//*****************************************************************************//	
	
	private void setIntroFailure(boolean intro){
		// Saved at once, not only at shutdown, so that a flag set before the intro survives if the
		// process ends while the intro runs; onCreate then skips the intro on the next start.
		gamePreferences.setFailOnStartup(intro);
		gamePreferences.saveGamePreferencesToStorage();
	}
	/**
	 * Sets the failure flag before loading the intro layout. The exits shown here clear it again:
	 * each button through initializeGameAfterQuittingIntro, and exitGame and onStop while the
	 * intro runs. Each button picks a mode and builds the game view.
	 */
	private void runIntro(){
		gameState=EGameState.INTRO_RUNNING;
		setIntroFailure(true);
		this.setContentView(R.layout.intro_layout);
		
		Button quitIntroBtn=(Button)findViewById(R.id.btnIntroStartGame);
		quitIntroBtn.setText(lAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_SINGLE_PLAYER));
		quitIntroBtn.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				gameMode=EGameMode.SINGLEPLAYER;
				initializeGameAfterQuittingIntro();
					}
				}); 
		
		quitIntroBtn=(Button)findViewById(R.id.btnIntroAutoPlay);
		quitIntroBtn.setText(lAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_DEMO));
		quitIntroBtn.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				
				// initializeGameAfterQuittingIntro starts a game in whatever mode is current at
				// that point. DEMO is set afterwards, and the second startNewGame then starts the
				// demo.
				initializeGameAfterQuittingIntro();
				gameMode=EGameMode.DEMO;
				gamePreferences.setAutoPlayModeAndDefaultStrategy();
				startNewGame();
					}
				}); 
		
		quitIntroBtn=(Button)findViewById(R.id.btnIntroTwoPlayer);
		quitIntroBtn.setText(lAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_SINGLEDEVICE));
		quitIntroBtn.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				gameMode=EGameMode.TWOPLAYER_SINGLEDEVICE;
				initializeGameAfterQuittingIntro();
					}
				}); 
		
		quitIntroBtn=(Button)findViewById(R.id.btnIntroTwoPlayerBlueTooth);
		quitIntroBtn.setText(lAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_BLUETOOTH));
		quitIntroBtn.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				gameMode=EGameMode.TWOPLAYER_BLUETOOTH;
				initializeGameAfterQuittingIntro();
				// The game view and state holder have to exist before the settings activity opens,
				// because onActivityResult writes its result into the game views and into the
				// two-player state holder that startNewGame created.
				startBlueToothSettingsActivity();
					}
				}); 
		
		quitIntroBtn=(Button)findViewById(R.id.btnIntroReleasenotes);
		quitIntroBtn.setText(lAdmin.getText(GameTextConstants.GAMETEXT_INFORMATION));
		quitIntroBtn.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				gameMode=EGameMode.SINGLEPLAYER;
				initializeGameAfterQuittingIntro();
				startReleasenotesActivity();
					}
				}); 
		// The IntroView comes from the intro layout; stopIntro later tells its thread to stop when
		// the game view replaces it.
		introView=(IntroView)findViewById(R.id.intro);
		introView.setGamePreferences(gamePreferences);
		introThread=introView.getThread();

	}
	/**
	 * Order matters. The flag is cleared first, initializeMainGameView builds the layout and
	 * handlers that startNewGame writes to, and applyPreferences then compares the stored settings
	 * with the loaded ones and may start another game.
	 */
	private void initializeGameAfterQuittingIntro(){
		setIntroFailure(false);
		initializeMainGameView();
		startNewGame();
		applyPreferences();
	}

//*****************************************************************************//
//**********************		initialization of application		**********************//
//*****************************************************************************//	
	private boolean isSupportedScreenSize(){
		// A maximum supported grid size below 4 means not even the four-by-four layout fits. For
		// example, 3 returns false and onCreate shows the abort dialog.
		boolean supported=true;
		int gs=gamePreferences.getMaximumSupportedGridSize(this.memoryUtils);
		
		if(gs<4){
			supported=false;
		}
		
		return supported;
	}
	/**
	 * Order matters: memoryUtils must exist before initializeLanguage uses it, gamePreferences
	 * must be built before highscoreStore asks it for the maximum grid size, and stored values are
	 * loaded before assureExists receives the display metrics and the resolved language.
	 */
	private void initFirst(){
		SharedPreferences sharedPreferences=null;
		SharedPreferences sharedPreferencesHighscore=null;
		vcr= new VisualComponentRegister();
		memoryUtils= new MemoryUtils();
		gameClock= new GameClock();
		twoPlayerRemoteUtils= new TwoPlayerRemoteUtils();
		sharedPreferences=getSharedPreferences(Constants.GENERAL_PREFERENCES_NAME,MODE_PRIVATE);
		sharedPreferencesHighscore=getSharedPreferences(Constants.HIGHSCORE_PREFERENCES_NAME,MODE_PRIVATE);
		gamePreferences= new GamePreferences(sharedPreferences);
		// The highscore store is sized by the largest grid the display supports.
		highscoreStore= new HighscoreStore (sharedPreferencesHighscore,gamePreferences.getMaximumSupportedGridSize(new MemoryUtils()));
		gamePreferences.loadGamePreferencesFromStorage();
		highscoreStore.loadHighscoresFromStorage();
		int densityDpi=getResources().getDisplayMetrics().densityDpi;
		float density=getResources().getDisplayMetrics().density;
		int widthPixels=getResources().getDisplayMetrics().widthPixels;
		int heightPixels=getResources().getDisplayMetrics().heightPixels;
		String language=initializeLanguage(gamePreferences);
		gamePreferences.assureExists(densityDpi,density,widthPixels,heightPixels,language);
	}
	/**
	 * Registers the pair-count views with the component register, which the two-player state
	 * holders receive along with the same view ids.
	 */
	private void registerVCRComponentsForMainView(){
		 vcr.addComponent(findViewById(R.id.textViewPlayerOneOpenedPairText));
		 vcr.addComponent(findViewById(R.id.textViewPlayerOneOpenedPairCount));	
		 vcr.addComponent(findViewById(R.id.textViewPlayerTwoOpenedPairText));
		 vcr.addComponent(findViewById(R.id.textViewPlayerTwoOpenedPairCount));
	}	
	/**
	 * When the stored language equals the default-value constant, the device locale decides. The
	 * returned string is then the locale's language, or the unchanged stored value if there is no
	 * locale, in which case lAdmin falls back to English. Otherwise the stored language is used as
	 * it is.
	 */
	private  String initializeLanguage(GamePreferences gamePreferences){
		String language=gamePreferences.getLanguage();
		if(language.equals(Constants.SETTINGS_DEFAULT_LANGUAGE_VALUE_EMPTY_STRING)){//get language
			Locale l= Locale.getDefault();
			if(l!=null){
				language=memoryUtils.getLanguage(l);
				lAdmin= new LanguageAdmin(language);
			}else{//make english default if no locale is found
				lAdmin=new LanguageAdmin(GameTextConstants._LANGUAGE_ISO3_ENGLISH);
			}
		}else{//language is set but LanguageAdmin must be initialized 
			lAdmin= new LanguageAdmin(language);
		}

		return language;
	}
	/**
	 * Any grid value other than the six-six and five-five constants loads the four-by-four layout.
	 * Each branch then wires that layout's image views to positions.
	 */
	private void applyGridSize(){
		if(gamePreferences.getGridSize().equals(Constants.GAME_TYPE_SIX_SIX_VALUE)){
			this.setContentView(R.layout.game_layout_six_six);
			setWidgetEventsOnSixSix();
		}else if(gamePreferences.getGridSize().equals(Constants.GAME_TYPE_FIVE_FIVE_VALUE)){
			this.setContentView(R.layout.game_layout_five_five);
			setWidgetEventsOnFiveFive();
		}else{
			this.setContentView(R.layout.game_layout_four_four);
			setWidgetEventsOnFourFour();
		}
	}
	/**
	 * Replaces the intro or an earlier grid. setContentView discards the previous views, so
	 * components are registered again, labels reapplied and new handlers created.
	 */
	private void initializeMainGameView(){
		stopIntro();
		applyGridSize();
		registerVCRComponentsForMainView();
		applyLanguageOnMainViewToControls();
		handlerForImageFlipOver=new Handler();
		handlerForElapsedTime=new Handler();
		handlerForDemoPlayer= new Handler();
		handlerForBlueToothConnection=new Handler();	
	}
	
	/**
	 * Reads every label again from lAdmin; it runs after a layout rebuild and after a language
	 * change. It also hides the cancel-Bluetooth button and binds it to handleConnectionError.
	 */
	private void applyLanguageOnMainViewToControls(){
		TextView textView=(TextView)findViewById(R.id.textViewPlayerOneOpenedPairText);
		textView.setText(lAdmin.getText(GameTextConstants.GAMETEXT_OPENED_PAIRS));
		
		textView=(TextView)findViewById(R.id.textViewRemainingPairs);
		textView.setText(lAdmin.getText(GameTextConstants.GAMETEXT_REMAINING_PAIRS));
		
		textView=(TextView)findViewById(R.id.textViewAttemptsText);
		textView.setText(lAdmin.getText(GameTextConstants.GAMETEXT_PAIR_ATTEMPTS));
		
		textView=(TextView)findViewById(R.id.textViewTimeConsumptionText);
		textView.setText(lAdmin.getText(GameTextConstants.GAMETEXT_TIME_USED));
		
		// Refreshes the mode header and the player labels before the state text, which is
		// translated from gameState as it is at this call.
		updateUIAccordingToStateAndMode();
		
		textView=(TextView)findViewById(R.id.textViewGameStateValue);
		textView.setText(memoryUtils.applySpacedStringToString("  ",memoryUtils.getGameStateTranslated(gameState,lAdmin)));
		
		Button button=(Button)findViewById(R.id.buttonMenu);
		button.setText(lAdmin.getText(GameTextConstants.GAMETEXT_MENU));
		
		button=(Button)findViewById(R.id.buttonCancelBluetoothFromMainView);
		button.setText(lAdmin.getText(GameTextConstants.GAMETEXT_DIALOG_NEGATIVE_BUTTON));
		button.setVisibility(View.INVISIBLE);
		button.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				handleConnectionError();
				}
			}); 
	}
	/**
	 * Only signals the intro thread to stop; it does not wait for the thread to end.
	 */
	private void stopIntro(){
		if(introView!=null){
			if(introView.getThread()!=null){
				introView.getThread().setRunning(false);
			}

		}
	}
	/**
	 * Central reset used by every restart and mode switch. A live Bluetooth link is dropped first
	 * when the current mode is not Bluetooth play.
	 */
	private void startNewGame(){
		if(!gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH) && isBluetoothConnected()){
			disconnectBluetooth();
		}
		
		int numberOfCells=gamePreferences.getNumberOfCells();
		
		// Created once and kept across games, holding the component register.
		if(imageOrganizer==null){
			imageOrganizer=new ImageOrganizer(vcr);	
		}
		
		pairdCounter=0;
		// Half of the cells form pairs, for example 16 cells give 8 remaining pairs. This must be
		// set before resetGameCounter, which displays it.
		unpairedCounter=numberOfCells/2;
		attemptCounter=0;
		
		// Writes zeros to the visible counters; player two's count is reset only in two-player
		// modes.
		resetGameCounter();
		
		gameState=EGameState.READY;
		
		setGameStateTextView(lAdmin.getText(GameTextConstants.GAMETEXT_GAME_STATE_READY),Color.YELLOW);
		setCancelBluetoothButtonVisible(false);
		
		// Stops the clock and demo chains of a previous game, so that two chains of the same kind
		// never run side by side.
		if(handlerForElapsedTime!=null){
			handlerForElapsedTime.removeCallbacks(runnableForElapsedTime);
		}
		if(handlerForDemoPlayer!=null){
			handlerForDemoPlayer.removeCallbacks(runnableForDemoPlayer);
		}
		// The clock is reset and displayed before the mode-specific setup, so the time view shows
		// the reset value from the start.
		gameClock.resetClockState();
		updateClockString();
		
		// One setup runs per mode, and each one excerpts the cards for the new board.
		if(gameMode.equals(EGameMode.SINGLEPLAYER)){
			startNewOnePlayerGame();
		}else if (gameMode.equals(EGameMode.TWOPLAYER_SINGLEDEVICE)||gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH)){
			startNewTwoPlayerGame();
		}else if(gameMode.equals(EGameMode.DEMO)){
			startDemoPlayer();
		}
		
		// Runs last so that the header and player labels reflect the mode and any newly created
		// state holder.
		updateUIAccordingToStateAndMode();
			
	}
	
	/**
	 * Picks numberOfCells/2 images, for example 8 for 16 cells, maps each position to its
	 * ImageView id using the grid's view-name prefix, and marks every card closed.
	 */
	private void excerptImagesForSingleDevice(int numberOfCells){
		String prefix=gamePreferences.getImageViewNamePrefix();
		imageExcerpt=imageOrganizer.excerptImages(numberOfCells/2);
		imageOrganizer.mapImageViewResourceIdIntoStructure(imageExcerpt, prefix);
		imageOrganizer.setImageUnopened(imageExcerpt);

	}
	/**
	 * Single-player setup: a new layout, player two's labels hidden, and the single-player status
	 * image.
	 */
	private void startNewOnePlayerGame(){
		excerptImagesForSingleDevice(gamePreferences.getNumberOfCells());
		
		hidePlayerTwoOpenedPairInfo();
		ImageView imgview=(ImageView)findViewById(R.id.imageViewGameState);
		imgview.setImageResource(R.drawable.app_singleplayer);
	}
	/**
	 * Shrinks the views to 1 pixel high instead of changing their visibility. In two-player modes
	 * updateUIAccordingToStateAndMode calls the state holder's initializeTextViewsAndSetAttempts
	 * instead of this method.
	 */
	private void hidePlayerTwoOpenedPairInfo(){
		TextView textView=(TextView)findViewById(R.id.textViewPlayerTwoOpenedPairText);
		textView.setHeight(1);
		textView=(TextView)findViewById(R.id.textViewPlayerTwoOpenedPairCount);
		textView.setHeight(1);
	}
	/**
	 * Both branches create a fresh state holder, so turn order, names and scores restart with
	 * every game, and callers that set a turn or names must do so afterwards. In Bluetooth mode a
	 * local layout is excerpted that is replaced when the remote layout arrives, and the state
	 * becomes BLUETOOTH_GAME_REQUESTED.
	 */
	private void startNewTwoPlayerGame(){
		
		if(gameMode.equals(EGameMode.TWOPLAYER_SINGLEDEVICE)){
			ImageView imgview=(ImageView)findViewById(R.id.imageViewGameState);
			imgview.setImageResource(R.drawable.app_twoplayer_singledevice);
			twoPlayerStateHolder=new TwoPlayerStateHolderSingelDevice(vcr,R.id.textViewPlayerOneOpenedPairText,R.id.textViewPlayerOneOpenedPairCount,R.id.textViewPlayerTwoOpenedPairText,R.id.textViewPlayerTwoOpenedPairCount,gamePreferences.getDensity(),lAdmin);
			excerptImagesForSingleDevice(gamePreferences.getNumberOfCells());
		}else if(gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH)){
			twoPlayerStateHolder=new TwoPlayerStateHolderBlueTooth(vcr,R.id.textViewPlayerOneOpenedPairText,R.id.textViewPlayerOneOpenedPairCount,R.id.textViewPlayerTwoOpenedPairText,R.id.textViewPlayerTwoOpenedPairCount,gamePreferences.getDensity(),lAdmin);
			gameState=EGameState.BLUETOOTH_GAME_REQUESTED;
			excerptImagesForSingleDevice(gamePreferences.getNumberOfCells());
			setCancelBluetoothButtonVisible(true);
		}
	}
	/**
	 * The cards are excerpted before the demo player is built, because startRunnableForDemoMode
	 * builds it over the current imageExcerpt.
	 */
	private void startDemoPlayer(){
		ImageView imgview=(ImageView)findViewById(R.id.imageViewGameState);
		imgview.setImageResource(R.drawable.app_demoplayer);
		excerptImagesForSingleDevice(gamePreferences.getNumberOfCells());
		startRunnableForDemoMode();
	}
	
	/**
	 * Pads the text with two spaces through applySpacedStringToString, like the other value views,
	 * and colours it to match the state.
	 */
	private void setGameStateTextView(String state,int color){
		TextView textView=(TextView)findViewById(R.id.textViewGameStateValue);
		textView.setText(memoryUtils.applySpacedStringToString("  ", state));
		textView.setTextColor(color);
	}

	/**
	 * The intro failure flag is cleared when the game is left from the intro. Bluetooth threads,
	 * the clock and the demo chain are stopped before finishing.
	 */
	private void exitGame(){
		gamePreferences.saveGamePreferencesToStorage();
		if(gameState.equals(EGameState.INTRO_RUNNING)){
			setIntroFailure(false);
		}
		
		if(isBluetoothConnected()){
			blueToothCommunication.cancelThreads();
		}
		
		if(handlerForElapsedTime!=null){
			handlerForElapsedTime.removeCallbacks(runnableForElapsedTime);
		}
		if(handlerForDemoPlayer!=null){
			handlerForDemoPlayer.removeCallbacks(runnableForDemoPlayer);
		}
		finish();
	}
	/**
	 * Without a live link this opens the settings activity, whose result starts the connection.
	 * With a link, the client asks the server for a new game, the server chooses and sends a fresh
	 * layout, and both sides return to READY.
	 */
	private void startNewBluetoothGameFromMenu(){
		startNewGame();
		if(gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH) && !isBluetoothConnected()){
			startBlueToothSettingsActivity();
		}else if(blueToothCommunication!=null){
			// Closes the current cards before the new layout is requested or sent.
			imageOrganizer.setImageUnopened(imageExcerpt);
			if(blueToothCommunication.getBlueToothConnectionType().equals(EBlueToothConnectionType.CONNECTION_CLIENT)){
				sendToBlueTooth(RemoteComConstants.REMOTE_COM_NEW_GAME_REQUEST_FROM_CLIENT);
				gameState=EGameState.READY;
			}else if (blueToothCommunication.getBlueToothConnectionType().equals(EBlueToothConnectionType.CONNECTION_SERVER)){
				sendNewGameImagesFromServerToClient();
				gameState=EGameState.READY;
			}
		}
		
	}
	private void startPreferencesActivity(){
		Intent i= new Intent(this,PreferencesActivity.class);
		startActivityForResult(i,Constants._REQUEST_CODE_DISPLAY_PREFERENCES);
	}	

	/**
	 * Passes both encoded ranks and the two-player flag. onActivityResult reads the names and
	 * ranks back under the same request code.
	 */
	private void startHighscoreNotificationActivity(int newPlayerOneRank,int newPlayerTwoRank){
		Intent i= new Intent(this,HighscoreNotificationActivity.class);
		i.putExtra(HighscoreConstants.FLAG_PLAYER_ONE_ENCODED_SCORE, newPlayerOneRank);
		i.putExtra(HighscoreConstants.FLAG_PALYER_TWO_ENCODED_SCORE, newPlayerTwoRank);
		boolean twoPlayer=isTwoPlayer();
		i.putExtra(HighscoreConstants.FLAG_IS_TWOPLAYER,twoPlayer);
		startActivityForResult(i,Constants._REQUEST_CODE_DISPLAY_HIGHSCORE_NOTIFICATION);
	}
	
	private boolean isTwoPlayer(){
		return (gameMode.equals(EGameMode.TWOPLAYER_SINGLEDEVICE) || gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH));
	}
	/**
	 * Eight icons loaded in a fixed order. The listener in buildNewMenuDialog interprets the
	 * clicked row through the MENU_INDEX constants, which have to follow this order.
	 */
	private Drawable[] buildDrawables(){
		int drawableints[]={R.drawable.app_bluetooth_24,R.drawable.app_twoplayer_singledevice,R.drawable.app_singleplayer,R.drawable.app_demoplayer,R.drawable.app_information,R.drawable.app_bullet_wrench,R.drawable.app_medal_gold_3,R.drawable.app_close};
		Drawable[] ds =new Drawable[drawableints.length];
		for(int i=0;i<ds.length;i++){
			ds[i]=getResources().getDrawable(drawableints[i]);
		}
		return ds;
	}
	
	private ListAdapter buildListAdapter(){
		return new PopupMenuAdapter(this, R.layout.list_item_icon_text, R.id.text, R.id.icon,
				buildDrawables(),lAdmin);
		
		}
	
	/**
	 * Builds the menu each time it is created. The close button needs no listener, because an
	 * AlertDialog button dismisses the dialog by itself.
	 */
	private Dialog buildNewMenuDialog(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setNeutralButton(lAdmin.getText(GameTextConstants.GAMETEXT_CLOSE), null)
                .setTitle(lAdmin.getText(GameTextConstants.GAMETEXT_MENU));
		
		// menu entries in the order of the drawables
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	// Mode entries set gameMode before starting, so that startNewGame sets up that
            	// mode. Bluetooth goes through startNewBluetoothGameFromMenu, which also handles
            	// an existing link.
            	if(which==Constants.MENU_INDEX_NEW_GAME_TWOPLAYER_BLUETOOTH){
            		gameMode=EGameMode.TWOPLAYER_BLUETOOTH;
            		startNewBluetoothGameFromMenu();
            	}else if (which==Constants.MENU_INDEX_NEW_GAME_TWOPLAYER_SINGLEDEVICE){
            		gameMode=EGameMode.TWOPLAYER_SINGLEDEVICE;
            		startNewGame();
            	}else if (which==Constants.MENU_INDEX_NEW_GAME_SINGLEPLAYER){
            		gameMode=EGameMode.SINGLEPLAYER;
            		startNewGame();
            	}else if (which==Constants.MENU_INDEX_DEMO){
            		gameMode=EGameMode.DEMO;
            		startNewGame();
            	}else if (which==Constants.MENU_INDEX_PREFERENCES){
            		startPreferencesActivity();
            	}else if (which==Constants.MENU_INDEX_INFORMATION){
            		startReleasenotesActivity();
            	}else if (which==Constants.MENU_INDEX_HIGHSCORES){
            		startHighscoreActivity();
            	}else if (which==Constants.MENU_INDEX_EXIT_GAME){
            		exitGame();
            	}
            }
        };
        
        builder.setAdapter(buildListAdapter(), l);				
        return builder.create();
	}
	
	
	/**
	 * Copies the current preferences into a temporary object and applies every stored value to it.
	 * Only differences from the live object cause work: a grid change rebuilds the view, and a
	 * language change relabels it. updateGameProperty already switches view visibility, lAdmin and
	 * the demo strategy while it runs, before any comparison; a rebuilt grid gets the visibility again.
	 */
	private void applyPreferences(){
		boolean needMainScreenRebuild=false;
		
		SharedPreferences sharedPreferences=getSharedPreferences(Constants.GENERAL_PREFERENCES_NAME,MODE_PRIVATE);
		GamePreferences tempGamePreferences=new GamePreferences(sharedPreferences);
		// The copy starts equal to the live preferences, so after the loop any difference comes
		// from stored values.
		tempGamePreferences.clone(gamePreferences);
		
		EGameMode prevGameMode=gameMode; 
		Map<String, ?> m= sharedPreferences.getAll();
		// Every stored key is passed along; updateGameProperty ignores unknown keys and null
		// values.
		for (String key : sharedPreferences.getAll().keySet()){
			updateGameProperty(key, m.get(key),tempGamePreferences);
		}
		
		if(!tempGamePreferences.equals(gamePreferences)){
			
			if(!tempGamePreferences.getGridSize().equals(gamePreferences.getGridSize())){
				// The live grid value is set before initializeMainGameView, because applyGridSize
				// reads it to choose the layout.
				gamePreferences.setGridSize(tempGamePreferences.getGridSize());
				initializeMainGameView();
				// The rebuilt layout shows every view, so the stored toggles are applied to it again.
				updateGameProperty(Constants.SETTINGS_SHOW_NUMBER_OF_ATTEMPTS,tempGamePreferences.isViewPairAttempts(),tempGamePreferences);
				updateGameProperty(Constants.SETTINGS_SHOW_TIME_CONSUMPTION,tempGamePreferences.isViewConsumedTime(),tempGamePreferences);
				needMainScreenRebuild=true;
				}
		
			if(!tempGamePreferences.getLanguage().equals(gamePreferences.getLanguage())){
				applyLanguageOnMainViewToControls();
				}
			
			// Only now does the live object take over every new value, after the comparisons above
			// have used the old ones.
			gamePreferences.clone(tempGamePreferences);
			}
		
		// With the mode unchanged, or while the intro runs, a new game starts only after a grid
		// rebuild; with a different mode it always starts. A Bluetooth game without a link then
		// opens the settings activity.
		if((gameMode.equals(prevGameMode)||gameState.equals(EGameState.INTRO_RUNNING))?needMainScreenRebuild:true){
			startNewGame();
			if(gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH) && !isBluetoothConnected()){
				startBlueToothSettingsActivity();
			}
		}
	}
	/**
	 * Applies one stored preference. It writes the value into gamePrefs and, for the two
	 * visibility toggles, the language and the demo strategy, also acts at once on the views,
	 * lAdmin or the static DemoPlayer field. Values are cast by key, so a stored value of another
	 * type throws ClassCastException, and EPlayerStrategy.valueOf throws IllegalArgumentException
	 * for an unknown name.
	 */
	private void updateGameProperty(String key,Object o,GamePreferences gamePrefs){
		
		if(o==null){
			return;
		}
		
		if(key.equals(Constants.SETTINGS_GAME_SIZE_PREFERENCE)){
			String s=(String)o;
			if(!s.equals(gamePrefs.getGridSize())){
				gamePrefs.setGridSize(s);}
			}else if(key.equals(Constants.SETTINGS_GAME_LANGUAGE_PREFERENCE)){
				String s=(String)o; 
				gamePrefs.setLanguage(s);
				lAdmin=new LanguageAdmin(s);
			}else if(key.equals(Constants.SETTINGS_SHOW_NUMBER_OF_ATTEMPTS)){
				Boolean b=(Boolean)o;
				TextView tb=(TextView)findViewById(R.id.textViewAttemptsText);
				TextView tv=(TextView)findViewById(R.id.textViewAttemptsValue);
				// INVISIBLE rather than GONE keeps the space in the layout, so the other views do
				// not shift when a counter is hidden.
				if(b){
					tb.setVisibility(View.VISIBLE);
					tv.setVisibility(View.VISIBLE);
					gamePrefs.setViewPairAttempts(true);
				}else{
					tb.setVisibility(View.INVISIBLE);
					tv.setVisibility(View.INVISIBLE);
					gamePrefs.setViewPairAttempts(false);
				}
			}else if(key.equals(Constants.SETTINGS_SHOW_TIME_CONSUMPTION)){
				Boolean b=(Boolean)o;
				TextView tb=(TextView)findViewById(R.id.textViewTimeConsumptionText);
				TextView tv=(TextView)findViewById(R.id.textViewTimeConsumptionValue);
				if(b){
					tb.setVisibility(View.VISIBLE);
					tv.setVisibility(View.VISIBLE);
					gamePrefs.setViewConsumedTime(true);
				}else{
					tb.setVisibility(View.INVISIBLE);
					tv.setVisibility(View.INVISIBLE);
					gamePrefs.setViewConsumedTime(false);
				}
			}else if(key.equals(Constants.SETTINGS_DISPLAY_INTRO)){
				gamePrefs.setDisplayIntro((Boolean)o);
			}else if(key.equals(Constants.SETTINGS_DEMO_MODE_PLAY_STRATEGY)){
				String s=(String)o; 
				// A static field, so the strategy is shared by all DemoPlayer instances.
				DemoPlayer.ePlayerStrategy=(EPlayerStrategy.valueOf(s));
			}
	}
	
	/**
	 * Uses the time value view's current height as the reference height for both players' labels.
	 * A missing view or a missing holder skips the call.
	 */
	private void setTextViewHeightOnTwoPlayerTextView(){
		TextView tv=(TextView)findViewById(R.id.textViewTimeConsumptionValue);
		if(tv!=null){
			if(twoPlayerStateHolder!=null){
				twoPlayerStateHolder.setTextHeightForPlayerOneAndTwo(tv.getHeight());
			}
		}
	}
//*****************************************************************************//
//**********************	starting handler and runnables	**********************//
//*****************************************************************************//	
	
	private void startRunnableForImageFlipOver(){
		// One-shot call that closes the mismatched pair after RUNNABLE_IMAGE_AUTOFLIPOVER_TIME,
		// unless the player closes both cards first.
		handlerForImageFlipOver.postDelayed(runnableForImageFlipOver,Constants.RUNNABLE_IMAGE_AUTOFLIPOVER_TIME);	
		
	}  
	private void startRunnableForElapsedTime(){
		handlerForElapsedTime.postDelayed(runnableForElapsedTime,Constants.RUNNABLE_ELAPSED_TIME_POLL_INTERVAL);	
		
	} 
	/**
	 * Recreates the handler if removeCallbacksAndMessagesForBlueToothProgress nulled it earlier.
	 */
	private void startRunnableForBlueToothConnection(){
		if(handlerForBlueToothConnection==null){
			handlerForBlueToothConnection=new Handler();
		}
		handlerForBlueToothConnection.postDelayed(runnableForBlueToothConnection,Constants.RUNNABLE_BLUETOOTH_CONNECTION_POLL_INTERVAL);	
		
	}  	
	/**
	 * Maps the stored grid string to the enum that DemoPlayer needs, falling back to four-by-four
	 * for any other value, and builds the player over the current imageExcerpt.
	 */
	private void startRunnableForDemoMode(){
		
		EGridSize gridSize;
		if(gamePreferences.getGridSize().equals(Constants.GAME_TYPE_SIX_SIX_VALUE)){
			gridSize=EGridSize.SIXXSIX;
		}else if(gamePreferences.getGridSize().equals(Constants.GAME_TYPE_FIVE_FIVE_VALUE)){
			gridSize=EGridSize.FIVEXFIVE;
		}else{
			gridSize=EGridSize.FOURXFOUR;
		}
		
		demoPlayer=new DemoPlayer(gridSize,imageExcerpt);
		if(DEBUG_MODE==DEBUG_ON){
			Toast.makeText(this, "random passed: "+demoPlayer.getRandomGeneratedNumbers(), Toast.LENGTH_SHORT).show();
		}
		handlerForDemoPlayer.postDelayed(runnableForDemoPlayer,Constants.RUNNABLE_DEMOPLAYER_POLL_INTERVAL);	
		
	}  
//*****************************************************************************//
//**********************				click event handler				**********************//
//*****************************************************************************//	

	private void handleClickOnPosition(ImageView imageView, int position,boolean extern) {
		// Single entry point for a card click, from touch, from the demo player (extern false) or
		// from a Bluetooth move message (extern true). The state holder first rejects clicks while
		// a connection is being set up, and local clicks on the remote player's turn.
		if(twoPlayerStateHolder!=null){
			if(twoPlayerStateHolder.isBlueToothConnectionInProgress(gameState,gameMode)){
				return;
			}
			
			if(twoPlayerStateHolder.localClickAndRemotePlayersTurn(extern,gameMode)){
				return;
			}
		}
		MemoryImage memoryImage=imageExcerpt.get(position);
		// A first click on a fully closed board, in READY or after GAMEOVER, starts the game and
		// its clock.
		if((gameState.equals(EGameState.GAMEOVER)||gameState.equals(EGameState.READY))&&imageOrganizer.areAllClosed(imageExcerpt)){
			gameState=EGameState.STARTED;
			gameClock.resetClockState();
			startRunnableForElapsedTime();
			setGameStateTextView(lAdmin.getText(GameTextConstants.GAMETEXT_GAME_STATE_RUNNING),Color.GREEN);
		}
		// Local clicks in Bluetooth play are sent before they are applied; moves that arrived from
		// the remote device are not sent back.
		if(gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH)){
			if(!extern){
				sendToBlueTooth(twoPlayerRemoteUtils.assembleMove(position));
			}
		}
		
		
		// A position with no card skips the move logic.
		if(memoryImage!=null){
			boolean isPair=false;
			boolean hasUnopened=false;
			boolean pairFormed=false;
 			//close opened images from last move
			if(mustCloseTwo){//now only close all opened on next interaction
				// While a mismatch is showing, a click on one of its open cards closes that card;
				// clicks on closed or paired cards change nothing.
				if(memoryImage.isOpen()&&!memoryImage.isPaired()){
					memoryImage.setOpen(false);
					imageView.setImageResource(R.drawable.unopened);
				}
				// Once both mismatched cards are closed by hand, the pending flip-over is run at
				// once instead, so it hands the turn on and does not run later against the next
				// move.
				if(areAllOpenedUnpairedClosed()){
					//stop runnable that would close all opened images
					mustCloseTwo=false;
					if(handlerForImageFlipOver!=null){
						handlerForImageFlipOver.removeCallbacks(runnableForImageFlipOver);
						runnableForImageFlipOver.run();
					}
				}
				
			}else{ 
				// Paired cards ignore clicks.
				if(!memoryImage.isPaired()){
					if(lastOpened!=null){
						if(lastOpened.equals(memoryImage)){//handles user clicks on the same image all the time.
							return;
						}
						// isEqual compares the pictures, while equals above compares identity. A
						// match links both cards to each other and records the pair for the
						// two-player score.
						if(lastOpened.isEqual(memoryImage)){
							lastOpened.setPairedWith(memoryImage);
							memoryImage.setPairedWith(lastOpened);
							lastOpenedPair=new ImagePair(lastOpened,memoryImage,null,null);
							pairFormed=true;
						}else{//no pair
							// A mismatch marks both cards for the delayed flip-over and blocks
							// further opening until they are closed.
							mustCloseTwo=true;						
							memoryImage.setAutoClose(true);
							lastOpened.setAutoClose(true);
							startRunnableForImageFlipOver();
						}
						
						// hasUnopened marks a completed move, which counts as one attempt.
						// Example: with 8 pairs remaining, a match here lowers the count to 7 and
						// raises attempts by one; a mismatch raises only the attempts.
						isPair=pairFormed;
						hasUnopened=true;
						lastOpened=null;
						
					}else{					
						lastOpened=memoryImage;
					}
					
					
					// Opens a closed card and shows its picture; an already open card is closed
					// instead.
					if(!memoryImage.isOpen()){
						memoryImage.setOpen(true);
						imageView.setImageResource(memoryImage.getResourceid());
					}else{
						memoryImage.setOpen(false);
						imageView.setImageResource(R.drawable.unopened);
					}
				}
			}
			// Runs for every click that reaches this point, including clicks that change nothing;
			// the flags decide which counters move.
			updateGameCounters(pairFormed, isPair, hasUnopened,lastOpenedPair);
			// The GAMEOVER check keeps game over from being handled twice.
			if(imageOrganizer.areAllOpened(imageExcerpt)&& gameState!=EGameState.GAMEOVER ){
				handleGameOver();
			}
		}
	}
	private void handleGameOver(){
		if(handlerForElapsedTime!=null){
			handlerForElapsedTime.removeCallbacks(runnableForElapsedTime);
		}
		
		// -1 means no new rank; only a positive value leads to a highscore screen.
		int newPlayerOneRank=-1;
		int newPlayerTwoRank=-1;
		
		gameState=EGameState.GAMEOVER;
		gameClock.stopClock();//await new game to reset gameclock
		setGameStateTextView(lAdmin.getText(GameTextConstants.GAMETEXT_GAME_STATE_OVER),Color.CYAN);
		
		EGridSize eGridSize;
		if(gamePreferences.getGridSize().equals(Constants.GAME_TYPE_SIX_SIX_VALUE)){
			eGridSize=EGridSize.SIXXSIX;
		}else if (gamePreferences.getGridSize().equals(Constants.GAME_TYPE_FIVE_FIVE_VALUE)){
			eGridSize=EGridSize.FIVEXFIVE;
		}else{
			eGridSize=EGridSize.FOURXFOUR;
		}
		
		
		// Demo games never register scores.
		if(!gameMode.equals(EGameMode.DEMO)){
			if(gameMode.equals(EGameMode.TWOPLAYER_SINGLEDEVICE)){
				EncodedRankPair encodedRankPair = highscoreStore.registerHighScoreTwoPlayerOpeningsOnSingleDevice(eGridSize,twoPlayerStateHolder.getPlayerOneScore(),twoPlayerStateHolder.getPlayerTwoScore(),gameClock.getElapsedTimeInSeconds());
				if(encodedRankPair!=null){
					newPlayerOneRank=encodedRankPair.getEncodedRankPlayerOne();
					newPlayerTwoRank=encodedRankPair.getEncodedRankPlayerTwo();
				}

			}else if (gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH)){
				EncodedRankPair encodedRankPair = highscoreStore.registerHighScoreTwoPlayerOpeningsOnRemoteDevices(eGridSize,twoPlayerStateHolder.getPlayerOneScore(),twoPlayerStateHolder.getPlayerTwoScore(),gameClock.getElapsedTimeInSeconds(),((TwoPlayerStateHolderBlueTooth) twoPlayerStateHolder).getPlayerOneDeviceName(),((TwoPlayerStateHolderBlueTooth) twoPlayerStateHolder).getPlayerOneMacAddress(),((TwoPlayerStateHolderBlueTooth) twoPlayerStateHolder).getPlayerTwoDeviceName(),((TwoPlayerStateHolderBlueTooth) twoPlayerStateHolder).getPlayerTwoMacAddress());
				if(encodedRankPair!=null){
					newPlayerOneRank=encodedRankPair.getEncodedRankPlayerOne();
					newPlayerTwoRank=encodedRankPair.getEncodedRankPlayerTwo();
				}

			}else{
				// The one-player ranking uses the grid, the elapsed seconds and the attempt count.
				newPlayerOneRank=highscoreStore.registerHighScoreAndReturnNotificationStatusForOnePlayer(eGridSize,gameClock.getElapsedTimeInSeconds(),attemptCounter);
			}
			// Bluetooth results skip the notification: the table is saved and the full list
			// opened. The other modes show the notification with both encoded ranks.
			if(newPlayerOneRank>0 ||newPlayerTwoRank>0){
				if(gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH)){
					highscoreStore.saveGamePreferencesToStorage(false);
					startHighscoreActivity();
				}else{
					startHighscoreNotificationActivity(newPlayerOneRank,newPlayerTwoRank);
				}
			}
		}
	
	}

	/**
	 * pairFound and showOtherView are given the same pair flag, and setAttempts marks a finished
	 * move. Example: a matched second card raises pairdCounter, lowers the remaining pairs from 8
	 * to 7 and raises the attempts from 0 to 1.
	 */
	private void updateGameCounters(boolean pairFound,boolean showOtherView,boolean setAttempts,ImagePair imagePair){
		String tempString=null;

		if(pairFound){
			pairdCounter++;
			// Single-player and demo modes show the pair count in player one's view; two-player
			// modes credit the pair through the state holder instead.
			if(!gameMode.equals(EGameMode.TWOPLAYER_SINGLEDEVICE) && !gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH)){
				TextView textView = (TextView)findViewById(R.id.textViewPlayerOneOpenedPairCount);
				textView.setText(memoryUtils.applySpacedStringToString("  ",String.valueOf(pairdCounter)));
			}else{
				twoPlayerStateHolder.registerPairForPlayer(imagePair);
				twoPlayerStateHolder.setAttempts();
			}		
		}
		if(showOtherView){
			TextView textView = (TextView)findViewById(R.id.textViewUnopenedPairCountValue);
			unpairedCounter--;
			tempString=String.valueOf(unpairedCounter);
			textView.setText(memoryUtils.applySpacedStringToString("  ",tempString));
		}
		if(setAttempts){
			attemptCounter++;
			if(gameMode.equals(EGameMode.TWOPLAYER_SINGLEDEVICE) || gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH)){
				twoPlayerStateHolder.setAttempts();
			}
			
			TextView textView = (TextView)findViewById(R.id.textViewAttemptsValue);
			textView.setText(memoryUtils.applySpacedStringToString("  ",String.valueOf(attemptCounter)));
		}
		// A found pair flips the turn here, and the flip-over runnable flips it after a mismatch,
		// so in two-player modes every completed move hands the turn on.
		if(pairFound && (gameMode.equals(EGameMode.TWOPLAYER_SINGLEDEVICE) || gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH))){
			twoPlayerStateHolder.flipPlayerOnesTurn();
			twoPlayerStateHolder.setAttempts();
		}
		
	}
	/**
	 * Shows zeros for pairs and attempts, and the remaining-pairs value that startNewGame set just
	 * before.
	 */
	private void resetGameCounter(){
		TextView textViewPlayerOneOpenedPairCount=(TextView)findViewById(R.id.textViewPlayerOneOpenedPairCount);
		textViewPlayerOneOpenedPairCount.setText("  0");
		if(gameMode.equals(EGameMode.TWOPLAYER_SINGLEDEVICE)||gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH)){
			TextView textViewPlayerTwoOpenedPairCount=(TextView)findViewById(R.id.textViewPlayerTwoOpenedPairCount);
			textViewPlayerTwoOpenedPairCount.setText("  0");
		}
		
		TextView textViewUnopenedPairCount=(TextView)findViewById(R.id.textViewUnopenedPairCountValue);
		textViewUnopenedPairCount.setText(memoryUtils.applySpacedStringToString("  ", String.valueOf(unpairedCounter)));
		
		TextView textViewAttempts=(TextView)findViewById(R.id.textViewAttemptsValue);
		textViewAttempts.setText("  0");
	}
	
 
	/**
	 * True when no card is open without a partner; handleClickOnPosition uses it to end a mismatch
	 * early.
	 */
	private boolean areAllOpenedUnpairedClosed(){
		boolean closed=true;
		for(Map.Entry<Integer, MemoryImage> entry:imageExcerpt.entrySet()){
			MemoryImage m=entry.getValue();
			if(m.isOpen()&&!m.isPaired()){
				closed=false;
				break;
			}
		}
		return closed;
	}
	
	/**
	 * Returns the first open, unpaired card marked autoClose in map iteration order, or null if
	 * there is none.
	 */
	private MemoryImage getFirstOpenedUnpairedOpen(){
		MemoryImage image=null;
		for(Map.Entry<Integer, MemoryImage> entry:imageExcerpt.entrySet()){
			MemoryImage m=entry.getValue();
			if(m.isOpen()&&!m.isPaired()&&m.isAutoClose()){
				image=m;
				break;
			}
		}
		return image;
	}

//*****************************************************************************//
//**********************	Widget events grouped		**********************//
//*****************************************************************************//	
	

	private void setWidgetEventsOnFourFour(){
		
		// Binds the 16 views of the four-by-four layout to positions 0 to 15. A position is the
		// key used in imageExcerpt and in Bluetooth move messages.
		ImageView imgView=(ImageView)findViewById(R.id.imageViewFourFour1);
		
		registerImageViewWithAndOnClickListener(imgView,0,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour2);
		registerImageViewWithAndOnClickListener(imgView,1,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour3);
		registerImageViewWithAndOnClickListener(imgView,2,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour4);
		registerImageViewWithAndOnClickListener(imgView,3,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour5);
		registerImageViewWithAndOnClickListener(imgView,4,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour6);
		registerImageViewWithAndOnClickListener(imgView,5,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour7);
		registerImageViewWithAndOnClickListener(imgView,6,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour8);
		registerImageViewWithAndOnClickListener(imgView,7,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour9);
		registerImageViewWithAndOnClickListener(imgView,8,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour10);
		registerImageViewWithAndOnClickListener(imgView,9,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour11);
		registerImageViewWithAndOnClickListener(imgView,10,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour12);
		registerImageViewWithAndOnClickListener(imgView,11,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour13);
		registerImageViewWithAndOnClickListener(imgView,12,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour14);
		registerImageViewWithAndOnClickListener(imgView,13,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour15);
		registerImageViewWithAndOnClickListener(imgView,14,EGridSize.FOURXFOUR);
		
		imgView=(ImageView)findViewById(R.id.imageViewFourFour16);
		registerImageViewWithAndOnClickListener(imgView,15,EGridSize.FOURXFOUR);
		
		// The menu button opens the dialog through showDialog, which goes through onCreateDialog
		// and onPrepareDialog.
		Button button=(Button)findViewById(R.id.buttonMenu);
		button.setText(lAdmin.getText(GameTextConstants.GAMETEXT_MENU));
		button.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				MemoryAndroid.this.showDialog(Constants.MENU_LANUNCH_WHO_CARES);
					}
				}); 
			}
	
	private void setWidgetEventsOnFiveFive(){
	// Binds 24 views to positions 0 to 23.
	ImageView imgView=(ImageView)findViewById(R.id.imageViewFiveFive1);
		
		registerImageViewWithAndOnClickListener(imgView,0,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive2);
		registerImageViewWithAndOnClickListener(imgView,1,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive3);
		registerImageViewWithAndOnClickListener(imgView,2,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive4);
		registerImageViewWithAndOnClickListener(imgView,3,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive5);
		registerImageViewWithAndOnClickListener(imgView,4,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive6);
		registerImageViewWithAndOnClickListener(imgView,5,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive7);
		registerImageViewWithAndOnClickListener(imgView,6,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive8);
		registerImageViewWithAndOnClickListener(imgView,7,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive9);
		registerImageViewWithAndOnClickListener(imgView,8,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive10);
		registerImageViewWithAndOnClickListener(imgView,9,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive11);
		registerImageViewWithAndOnClickListener(imgView,10,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive12);
		registerImageViewWithAndOnClickListener(imgView,11,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive13);
		registerImageViewWithAndOnClickListener(imgView,12,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive14);
		registerImageViewWithAndOnClickListener(imgView,13,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive15);
		registerImageViewWithAndOnClickListener(imgView,14,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive16);
		registerImageViewWithAndOnClickListener(imgView,15,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive17);
		registerImageViewWithAndOnClickListener(imgView,16,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive18);
		registerImageViewWithAndOnClickListener(imgView,17,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive19);
		registerImageViewWithAndOnClickListener(imgView,18,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive20);
		registerImageViewWithAndOnClickListener(imgView,19,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive21);
		registerImageViewWithAndOnClickListener(imgView,20,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive22);
		registerImageViewWithAndOnClickListener(imgView,21,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive23);
		registerImageViewWithAndOnClickListener(imgView,22,EGridSize.FIVEXFIVE);
		
		imgView=(ImageView)findViewById(R.id.imageViewFiveFive24);
		registerImageViewWithAndOnClickListener(imgView,23,EGridSize.FIVEXFIVE);
		
		Button button=(Button)findViewById(R.id.buttonMenu);
		button.setText(lAdmin.getText(GameTextConstants.GAMETEXT_MENU));
		button.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				MemoryAndroid.this.showDialog(Constants.MENU_LANUNCH_WHO_CARES);
					}
				}); 
		
	}
	private void setWidgetEventsOnSixSix(){
		
		// Binds 36 views to positions 0 to 35.
		ImageView imgView=(ImageView)findViewById(R.id.imageViewSixSix1);
		
		registerImageViewWithAndOnClickListener(imgView,0,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix2);
		registerImageViewWithAndOnClickListener(imgView,1,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix3);
		registerImageViewWithAndOnClickListener(imgView,2,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix4);
		registerImageViewWithAndOnClickListener(imgView,3,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix5);
		registerImageViewWithAndOnClickListener(imgView,4,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix6);
		registerImageViewWithAndOnClickListener(imgView,5,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix7);
		registerImageViewWithAndOnClickListener(imgView,6,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix8);
		registerImageViewWithAndOnClickListener(imgView,7,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix9);
		registerImageViewWithAndOnClickListener(imgView,8,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix10);
		registerImageViewWithAndOnClickListener(imgView,9,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix11);
		registerImageViewWithAndOnClickListener(imgView,10,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix12);
		registerImageViewWithAndOnClickListener(imgView,11,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix13);
		registerImageViewWithAndOnClickListener(imgView,12,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix14);
		registerImageViewWithAndOnClickListener(imgView,13,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix15);
		registerImageViewWithAndOnClickListener(imgView,14,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix16);
		registerImageViewWithAndOnClickListener(imgView,15,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix17);
		registerImageViewWithAndOnClickListener(imgView,16,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix18);
		registerImageViewWithAndOnClickListener(imgView,17,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix19);
		registerImageViewWithAndOnClickListener(imgView,18,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix20);
		registerImageViewWithAndOnClickListener(imgView,19,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix21);
		registerImageViewWithAndOnClickListener(imgView,20,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix22);
		registerImageViewWithAndOnClickListener(imgView,21,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix23);
		registerImageViewWithAndOnClickListener(imgView,22,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix24);
		registerImageViewWithAndOnClickListener(imgView,23,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix25);
		registerImageViewWithAndOnClickListener(imgView,24,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix26);
		registerImageViewWithAndOnClickListener(imgView,25,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix27);
		registerImageViewWithAndOnClickListener(imgView,26,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix28);
		registerImageViewWithAndOnClickListener(imgView,27,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix29);
		registerImageViewWithAndOnClickListener(imgView,28,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix30);
		registerImageViewWithAndOnClickListener(imgView,29,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix31);
		registerImageViewWithAndOnClickListener(imgView,30,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix32);
		registerImageViewWithAndOnClickListener(imgView,31,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix33);
		registerImageViewWithAndOnClickListener(imgView,32,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix34);
		registerImageViewWithAndOnClickListener(imgView,33,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix35);
		registerImageViewWithAndOnClickListener(imgView,34,EGridSize.SIXXSIX);
		
		imgView=(ImageView)findViewById(R.id.imageViewSixSix36);
		registerImageViewWithAndOnClickListener(imgView,35,EGridSize.SIXXSIX);
	
		Button button=(Button)findViewById(R.id.buttonMenu);
		button.setText(lAdmin.getText(GameTextConstants.GAMETEXT_MENU));
		button.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				MemoryAndroid.this.showDialog(Constants.MENU_LANUNCH_WHO_CARES);
					}
				}); 		
		
	}
//*****************************************************************************//
//**********************				 helper methods					**********************//
//*****************************************************************************//	

	private void updateClockString(){
		// Shows the game clock's current string, padded like the other value views.
		String clockString=gameClock.clockString();
		TextView textView=(TextView)findViewById(R.id.textViewTimeConsumptionValue);
		textView.setText(memoryUtils.applySpacedStringToString("  ",clockString));
	}

	private void updateUIAccordingToStateAndMode() {
		TextView text1=(TextView)findViewById(R.id.textViewGameStateText);
		
		// In DEMO mode the header shows the demo label in the header colour instead of the game
		// state label.
		if(gameMode.equals(EGameMode.DEMO)){
			text1.setText(lAdmin.getText(GameTextConstants.GAMETEXT_PREFERENCE_MODE_DEMO)+":");
			text1.setTextColor(Constants.headerColor);
		}else{
			text1.setText(lAdmin.getText(GameTextConstants.GAMETEXT_GAME_STATE));
			text1.setTextColor(Color.WHITE);
		}
		
		if(gameMode.equals(EGameMode.TWOPLAYER_SINGLEDEVICE)||gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH)){
			if(twoPlayerStateHolder!=null){
				twoPlayerStateHolder.initializeTextViewsAndSetAttempts(lAdmin);
			}
		}else{
			hidePlayerTwoOpenedPairInfo();
			if(twoPlayerStateHolder!=null){
				twoPlayerStateHolder.restoreToDefault(lAdmin);
			}
		}
		
	}

	/**
	 * One demo step per call, made of up to two clicks through handleClickOnPosition with extern
	 * false. Order of choice: a known pair from DemoPlayer's history, then a random card plus a
	 * remembered match, then two random cards.
	 */
	private boolean demoPlay() {
		if(demoPlayer==null ){
			return false;
		}
		
		// Returning false here ends the demo chain once the user has switched to a playing mode.
		if(gameMode.equals(EGameMode.TWOPLAYER_SINGLEDEVICE) || gameMode.equals(EGameMode.SINGLEPLAYER)|| gameMode.equals(EGameMode.TWOPLAYER_BLUETOOTH)){
			if(DEBUG_MODE==DEBUG_ON)
				Toast.makeText(this, "Mode changed.", Toast.LENGTH_SHORT).show();
			return false;
		}
	
		if(imageOrganizer.areAllOpened(imageExcerpt)){
			if(handlerForDemoPlayer!=null){
				handlerForDemoPlayer.removeCallbacks(runnableForDemoPlayer);
				if(DEBUG_MODE==DEBUG_ON){
					Toast.makeText(this, "Demoplay over", Toast.LENGTH_SHORT).show();
					}
				}
			
			return false;
		}
		
		// A remembered pair is clicked in order, and both positions are removed from the player's
		// memory.
		ImagePair fromHistory= demoPlayer.getSimilarImages();
		
		if(fromHistory!=null){
			MemoryImage memoryImage1= fromHistory.getImage1();
			MemoryImage memoryImage2= fromHistory.getImage2();
			ImageView richImageView1=(ImageView)vcr.getViewForResourceId(memoryImage1.getImageViewResourceId());
			ImageView richImageView2=(ImageView)vcr.getViewForResourceId(memoryImage2.getImageViewResourceId());
			int pos1=fromHistory.getKey1();
			int pos2=fromHistory.getKey2();
			handleClickOnPosition(richImageView1,pos1,false);
			handleClickOnPosition(richImageView2,pos2,false);
			demoPlayer.removeImageFromStructure(pos1);
			demoPlayer.removeImageFromStructure(pos2);
			return true;
		}
		int random1=demoPlayer.getNextRandomNumber();
		demoPlayer.add(random1, imageExcerpt.get(random1));
		int similar=-1;
		// An exception from the lookup is shown as a toast and leaves similar at -1, so the step
		// goes on to a second random card.
		try {
			similar = demoPlayer.anotherSimilarImageAtDifferentPositions(random1);
		} catch (Exception e) {
			Toast.makeText(this, "Exception "+e.toString(), Toast.LENGTH_SHORT).show();
		}
		if(similar>=0){
			
			ImageView richImageView1=(ImageView)vcr.getViewForResourceId(imageExcerpt.get(random1).getImageViewResourceId());
			ImageView richImageView2=(ImageView)vcr.getViewForResourceId(imageExcerpt.get(similar).getImageViewResourceId());
			
			handleClickOnPosition(richImageView1,random1,false);
			handleClickOnPosition(richImageView2,similar,false);
			demoPlayer.removeImageFromStructure(similar);
			demoPlayer.removeImageFromStructure(random1);
			
			return true;
		}
		// No match is known, so a second random card is opened and handleClickOnPosition treats
		// the two as an ordinary move.
		int random2=demoPlayer.getNextRandomNumber();
		demoPlayer.add(random2, imageExcerpt.get(random2));
		MemoryImage m2=imageExcerpt.get(random1);
		MemoryImage m3=imageExcerpt.get(random2);
		ImageView richImageView2=(ImageView)vcr.getViewForResourceId(imageExcerpt.get(random1).getImageViewResourceId());
		ImageView richImageView3=(ImageView)vcr.getViewForResourceId(imageExcerpt.get(random2).getImageViewResourceId());
		
		// Both positions are added to the demo player's memory again when their views differ.
		if(m2.getImageViewResourceId()!=m3.getImageViewResourceId()){
			demoPlayer.add(random1, m2);
			demoPlayer.add(random2, m3);
		}
		
		handleClickOnPosition(richImageView2,random1,false);
		handleClickOnPosition(richImageView3,random2,false);

		return true;
	}
	

//*****************************************************************************//
//**********************				 event listener helpers					**********************//
//*****************************************************************************//		
	
	private void registerImageViewWithAndOnClickListener(final ImageView imageView, final int cell, EGridSize gridSize) {
		// Missing views are skipped, so a position whose id is absent from the layout stays
		// unbound.
		if(imageView==null){
			return;
		}
		imageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				// Touches are ignored in DEMO, where only demoPlay makes clicks.
				if(!gameMode.equals(EGameMode.DEMO)){
					MemoryAndroid.this.handleClickOnPosition(imageView, cell,false);
				}
			}
		}); 
		// The register lets demoPlay look up a card's view by its resource id.
		vcr.addImageViewForGrid(imageView, gridSize, cell);
	}
	
//*****************************************************************************//
//**********************				Life cycle methods					**********************//
//*****************************************************************************//	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mBluetoothAdapter=BluetoothAdapter.getDefaultAdapter();
		initFirst();
		if(isSupportedScreenSize()){
			// The intro runs only when it is enabled, the last start did not leave the failure
			// flag set, and the activity is not being recreated from saved state.
			if(gamePreferences.shouldDisplayIntro() && !gamePreferences.isFailOnStartup() && savedInstanceState==null){
				runIntro();
			}else{
				initializeMainGameView();
				startNewGame();
				applyPreferences();		
			}
		}else{//display too small for the smallest grid
			// The abort dialog's button leaves through exitGame, which saves the preferences and
			// finishes.
			new AlertDialog.Builder(this)
			.setMessage(Html.fromHtml(Constants._APPLICATION_UNSUPPORTED_DISPLAY_CAPABILITIES_TEXT)).setTitle(Constants._APPLICATION_ABORTING_GAME_TEXT)
			.setPositiveButton(Constants._APPLICATION_OK_TEXT,   
			     new DialogInterface.OnClickListener() { 
			          public void onClick(DialogInterface dialog, int whichButton) {   
			        	  MemoryAndroid.this.exitGame();
			          }
			}).show();

		}
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
		// Preferences are saved on every stop. If the intro is running, it is stopped, the failure
		// flag is cleared and the activity ends, so leaving normally does not suppress the next
		// intro.
		gamePreferences.saveGamePreferencesToStorage();
		if(gameState==EGameState.INTRO_RUNNING){
			stopIntro();
			setIntroFailure(false);
			finish();
		}
    	highscoreStore.saveGamePreferencesToStorage(false);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    }
    
    @Override
    protected void onRestart() {
    	super.onRestart();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// No result at all reads as a normal close.
    	int f=0;
    	// f stays 0 without data, so a Bluetooth result without data falls into the plain close
    	// branch, and the client branch, which reads the extras from data, is reached only when
    	// data is present.
    	if(data!=null){
    		f=data.getFlags();
    	}
    	if(requestCode==Constants._REQUEST_CODE_DISPLAY_PREFERENCES){//preferences
    		applyPreferences();
    		// After a deletion result the store is written with the forcing argument and then
    		// emptied in memory.
    		if(resultCode==Constants._RESPONSE_CODE_PREFERENCES_HIGHSCORE_DELETE){
    			highscoreStore.saveGamePreferencesToStorage(true);//force writing to storage
    			highscoreStore.removeHighscoresFromStructure();
    		}
    	}else if (requestCode==Constants._REQUEST_CODE_DISPLAY_HIGHSCORE_NOTIFICATION){//highscore notification
			if(data!=null){
				String playerOneHighscoreName=data.getStringExtra(HighscoreConstants.SCORE_PLAYER_ONE_NAME_EXTRAS_KEY);
				String playerTwoHighscoreName=data.getStringExtra(HighscoreConstants.SCORE_PLAYER_TWO_NAME_EXTRAS_KEY);
				boolean showHighscore=data.getBooleanExtra(HighscoreConstants.SCORE_SHOW_HIGHSCORE_ON_NOTIFICATION_CLOSE, false);
				// Player one's name is saved with player two's name passed alongside. In
				// single-device two-player games the call is repeated with the names swapped when
				// player two's rank is not negative.
				int playerOneEncodedPosition=data.getIntExtra(HighscoreConstants.FLAG_PLAYER_ONE_ENCODED_SCORE, HighscoreConstants.DEFAULT_SCORE_VALUE);
				highscoreStore.savePlayerName(playerOneHighscoreName,playerTwoHighscoreName,playerOneEncodedPosition);
				if(gameMode.equals(EGameMode.TWOPLAYER_SINGLEDEVICE)){
					int playerTwoEncodedPosition=data.getIntExtra(HighscoreConstants.FLAG_PALYER_TWO_ENCODED_SCORE, HighscoreConstants.DEFAULT_SCORE_VALUE);
					if(playerTwoEncodedPosition>=0){
						highscoreStore.savePlayerName(playerTwoHighscoreName,playerOneHighscoreName,playerTwoEncodedPosition);// opposite
					}
				}
				if(showHighscore){
					startHighscoreActivity();
				}
			}
		}else if(requestCode==102){//bluetooth settings
			// This request code is the one startBlueToothSettingsActivity uses, and the flag bits
			// of the returned intent pick the role. Bluetooth play requires the four-four grid;
			// any other grid shows an error and returns without changing the state.
			if((f&0x20)==0x20){//listening server
				if(!gamePreferences.getGridSize().equals(Constants.GAME_TYPE_FOUR_FOUR_VALUE)){
					displayBlueToothConnectionErrorDialog(GameTextConstants.GAMETEXT_BLUETOOTH_UNSUPPORTED_GRIDSIZE);
					return;
				}
				// Server role: drops any old link, creates a communication object that reports to
				// messageHandler, starts listening and animates until case 8 reports a client.
				gameState=EGameState.BLUETOOTH_NEGOTIATION_HARDWARE;
				disconnectBluetooth();
				if(this.blueToothCommunication==null){
					this.blueToothCommunication=new BlueToothCommunication(messageHandler);
				}
				blueToothCommunication.startBlueToothServerThread(mBluetoothAdapter);
				mBluetoothAdapter.cancelDiscovery();
				setGameStateTextView(lAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_AWAITING_CONNECTION),Color.YELLOW);
				startRunnableForBlueToothConnection();
				setCancelBluetoothButtonVisible(true);

			}else if((f&0x40)==0x40){//active client
				if(!gamePreferences.getGridSize().equals(Constants.GAME_TYPE_FOUR_FOUR_VALUE)){
					displayBlueToothConnectionErrorDialog(GameTextConstants.GAMETEXT_BLUETOOTH_UNSUPPORTED_GRIDSIZE);
					return;
				}
				gameState=EGameState.BLUETOOTH_NEGOTIATION_HARDWARE;
				// Client role: drops any old link, creates a communication object, connects to the
				// address chosen in the device list and animates until case 5 reports the
				// connection.
				twoPlayerStateHolder.setPlayerTwoDeviceName(BlueToothCommunication.getBlueToothDeviceName());
				((TwoPlayerStateHolderBlueTooth) twoPlayerStateHolder).setPlayerTwoMacAddress(BlueToothCommunication.getBlueToothMACAddress());
				disconnectBluetooth();
				if(this.blueToothCommunication==null){
					this.blueToothCommunication=new BlueToothCommunication(messageHandler);
				}
				Bundle bundle = data.getExtras();
				String deviceAddress = bundle.getString(BlueToothDeviceListActivity.EXTRA_DEVICE_ADDRESS);
				this.device=mBluetoothAdapter.getRemoteDevice(deviceAddress);
				blueToothCommunication.startBlueToothClientThread(this.device);
				mBluetoothAdapter.cancelDiscovery();
				setGameStateTextView(lAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_CONNECTING),Color.YELLOW);				
				startRunnableForBlueToothConnection();
				setCancelBluetoothButtonVisible(true);
			}else{//Normal close.
				// Closed without a role, so play goes back to single-player.
				disconnectBluetooth();
				gameMode=EGameMode.SINGLEPLAYER;
				startNewGame();
			}
    	}
    }
    @Override
    public void onBackPressed() {
    	// After the default back handling, exitGame saves the preferences, stops the clock and
    	// demo chains and cancels Bluetooth threads.
    	super.onBackPressed();
    	exitGame();
    }
    
	@Override
	protected Dialog onCreateDialog(int id) {
		// No menu while the intro runs; returning null means no dialog is shown.
		if(gameState.equals(EGameState.INTRO_RUNNING)){
			return null;
		}
	
		menuDialog=buildNewMenuDialog();
		return menuDialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		if(gameState.equals(EGameState.INTRO_RUNNING)){
			return;
		}
		// removeDialog drops the cached menu, so the next showDialog builds it again through
		// onCreateDialog with the current language.
		this.removeDialog(id);
		buildNewMenuDialog();
	}
	
   @Override
    protected void onDestroy() {
       	super.onDestroy();
    } 
//*****************************************************************************//
//**********************		 		 		 		 activity methods		**********************//
//*****************************************************************************//	

     private void startBlueToothSettingsActivity(){
		// The result comes back to onActivityResult under request code 102.
		Intent i= new Intent(this,SettingsBlueToothActivity.class);
		startActivityForResult(i,102);
	}
	private void startWifiSettingsActivity(){
		Intent i= new Intent(this,SettingsWifiActivity.class);
		startActivityForResult(i,WifiConstants.REQUEST_CODE_WIFI_SETTINGS_FROM_MAIN_VIEW);
	}	
	private void startReleasenotesActivity(){
		Intent i= new Intent(this,ReleasenotesActivity.class);
		startActivityForResult(i,Constants._REQUEST_CODE_RELEASENOTES);
	}
	private void startHighscoreActivity(){
		Intent i= new Intent(this,HighscoreActivity.class);
		// Started without a result, so nothing is handled on return.
		startActivity(i);
	}
		
//*****************************************************************************//
//**********************		bluetooth functionality				**********************//
//*****************************************************************************//	
	private boolean gridSizeLocalAndRemoteEquals(RemoteComClientInformationResponse r){
		// Compares the client's announced grid size, as a number, with the local grid string
		// converted by memoryUtils.
		boolean equal=false;
		int remoteGridSize=r.getGridSize();
		String localGridSizeAsString=gamePreferences.getGridSize();
		int localGridSize=memoryUtils.convertGridSizeFromStringToInt(localGridSizeAsString);
		if(localGridSize==remoteGridSize){
			equal=true;
		}
		return equal;
	}
	private void interpretMessageFromRemoteDevice(String readMessage){
		if(readMessage.startsWith(RemoteComConstants.REMOTE_COM_CLIENT_INFORMATION_PACKAGE)){//First packet on client connect
			twoPlayerStateHolder.setPlayerOneDeviceName(BlueToothCommunication.getBlueToothDeviceName());
			((TwoPlayerStateHolderBlueTooth) twoPlayerStateHolder).setPlayerOneMacAddress(BlueToothCommunication.getBlueToothMACAddress());
			// Without a communication object the chunk is dropped, after player one's name has
			// already been set.
			if(this.blueToothCommunication==null){
				return;
			}
			twoPlayerStateHolder.setPlayerTwoDeviceName(blueToothCommunication.getBlueToothRemoteDeviceName());
			((TwoPlayerStateHolderBlueTooth) twoPlayerStateHolder).setPlayerTwoMacAddress(blueToothCommunication.getBlueToothRemoteMACAddress());
			// The parser receives the previous response, so the chunks add up until isEOT reports
			// the last one.
			remoteComClientInformationResponse=twoPlayerRemoteUtils.disassembleClientInformationString( readMessage, remoteComClientInformationResponse);
			if(gridSizeLocalAndRemoteEquals(remoteComClientInformationResponse)){
				if(remoteComClientInformationResponse.isEOT()){//wait until the last chunk is received
					// Only images that both devices have are used; imageExcerpt gets
					// numberOfCells/2 of them, for example 8 on the four-by-four grid.
					List<String> commonImageNames=imageOrganizer.findAllCommonImages(remoteComClientInformationResponse.getImageNames());
					imageExcerpt=imageOrganizer.excerptServerImages(gamePreferences.getNumberOfCells()/2, commonImageNames);
					boolean mapEnough=imageOrganizer.mapImageViewResourceIdIntoStructure(imageExcerpt,gamePreferences.getImageViewNamePrefix());
					// When mapping reports that it could not fill the grid, the game restarts from
					// the server's own images, which also sends that layout.
					if(!mapEnough){
						startNewTwoPlayerBluetoothGameWhenConnected();
					}
					String chuncks=twoPlayerRemoteUtils.assembleImageExcerptFromServerToClient(imageExcerpt);
					sendToBlueTooth(chuncks);
					gameState=EGameState.READY;
					setGameStateTextView(lAdmin.getText(GameTextConstants.GAMETEXT_GAME_STATE_READY),Color.YELLOW);
					setBlueToothStatusImageWhenConnected();
				}
			}else{
				// Unequal grid sizes end Bluetooth play and return to single-player.
				displayBlueToothConnectionErrorDialog(GameTextConstants.GAMETEXT_BLUETOOTH_UNEQUAL_GRIDSIZE);
				disconnectBluetooth();
				gameMode=EGameMode.SINGLEPLAYER;
				startNewGame();
			}
		}else if(readMessage.startsWith(RemoteComConstants.REMOTE_COM_SERVER_INFORMATION_PACKAGE)){//Second packet in case client
			// Client side: startNewGame replaces the state holder first, so the turn and names are
			// set afterwards. The old cards are closed, then the server's layout is parsed, cut to
			// numberOfCells/2 and mapped onto this grid's views.
			startNewGame();
			twoPlayerStateHolder.setPlayerOnesTurn(false);
			twoPlayerStateHolder.setAttempts();
			twoPlayerStateHolder.setPlayerOneDeviceName(BlueToothCommunication.getBlueToothDeviceName());
			((TwoPlayerStateHolderBlueTooth) twoPlayerStateHolder).setPlayerOneMacAddress(BlueToothCommunication.getBlueToothMACAddress());
			twoPlayerStateHolder.setPlayerTwoDeviceName(blueToothCommunication.getBlueToothRemoteDeviceName());
			((TwoPlayerStateHolderBlueTooth) twoPlayerStateHolder).setPlayerTwoMacAddress(blueToothCommunication.getBlueToothRemoteMACAddress());
			imageOrganizer.setImageUnopened(imageExcerpt);
			Map<Integer, MemoryImage> memoryImages = twoPlayerRemoteUtils.disassembleServerInformationString(readMessage).getImages();
			imageExcerpt=imageOrganizer.excerptClientImages(gamePreferences.getNumberOfCells()/2,memoryImages);
			imageOrganizer.mapImageViewResourceIdIntoStructure(imageExcerpt, gamePreferences.getImageViewNamePrefix());
			gameState=EGameState.READY;
			setGameStateTextView(lAdmin.getText(GameTextConstants.GAMETEXT_GAME_STATE_READY),Color.YELLOW);
			setBlueToothStatusImageWhenConnected();
		}else if(readMessage.startsWith(RemoteComConstants.REMOTE_COM_MOVE_MESSAGE)){
			// A remote move is applied with extern true, so it passes the turn check for remote
			// moves and is not sent back.
			int i=twoPlayerRemoteUtils.disassembleMovePosition(readMessage);
			ImageView imgView=imageOrganizer.findImageViewForPosition(i,imageExcerpt,gamePreferences.getImageViewNamePrefix());
			handleClickOnPosition(imgView,i,true);
		}else if(readMessage.startsWith(RemoteComConstants.REMOTE_COM_NEW_GAME_REQUEST_FROM_CLIENT)){
			startNewTwoPlayerBluetoothGameWhenConnected();
		}
	}
	/**
	 * Server restart: a new board, a new layout sent to the client, then READY with the connected
	 * status image.
	 */
	private void startNewTwoPlayerBluetoothGameWhenConnected(){
		startNewGame();
		sendNewGameImagesFromServerToClient();
		gameState=EGameState.READY;
		setGameStateTextView(lAdmin.getText(GameTextConstants.GAMETEXT_GAME_STATE_READY),Color.YELLOW);
		setBlueToothStatusImageWhenConnected();
	}
	private void sendNewGameImagesFromServerToClient(){
		twoPlayerStateHolder.setPlayerOneDeviceName(BlueToothCommunication.getBlueToothDeviceName());
		((TwoPlayerStateHolderBlueTooth) twoPlayerStateHolder).setPlayerOneMacAddress(BlueToothCommunication.getBlueToothMACAddress());
		twoPlayerStateHolder.setPlayerTwoDeviceName(blueToothCommunication.getBlueToothRemoteDeviceName());
		((TwoPlayerStateHolderBlueTooth) twoPlayerStateHolder).setPlayerTwoMacAddress(blueToothCommunication.getBlueToothRemoteMACAddress());
		List<String> startExcerpt = imageOrganizer.findAllCommonImages(null);
		imageExcerpt=imageOrganizer.excerptServerImages(gamePreferences.getNumberOfCells()/2,startExcerpt);
		imageOrganizer.mapImageViewResourceIdIntoStructure(imageExcerpt,gamePreferences.getImageViewNamePrefix());
		// The layout is serialized before the local cards are closed, and it is sent last.
		String chuncks=twoPlayerRemoteUtils.assembleImageExcerptFromServerToClient(imageExcerpt);
		imageOrganizer.setImageUnopened(imageExcerpt);
		sendToBlueTooth(chuncks);
	}
	

	/**
	 * Skipped while the activity is finishing, so that no dialog is attached to an activity that
	 * is going away.
	 */
	private void displayBlueToothConnectionErrorDialog(int connectionError){
		if(isFinishing()){
			return;
		}
		new AlertDialog.Builder(this)
		.setIcon(R.drawable.app_bluetooth_24)
		.setMessage(Html.fromHtml(lAdmin.getText(connectionError)))
		.setTitle(lAdmin.getText(GameTextConstants.GAMETEXT_TWOPLAYER_BLUETOOTH))
		.setPositiveButton(lAdmin.getText(GameTextConstants.GAMETEXT_CLOSE), null)
		.show();
	}
	/**
	 * Does nothing without a connected thread, so a message sent before the link is up or after it
	 * has dropped is not delivered. The bytes use the platform default charset.
	 */
	private void sendToBlueTooth(String message){	
		if(isBluetoothConnected()){
			byte[] bytes=message.getBytes();
			blueToothCommunication.connectedThreadWrite(bytes);
		}
	}
	
	/**
	 * Example: 14 shows connect and becomes 15; 15 shows disconnect and becomes 16, which resets
	 * to 0; 0 shows connect. The two images therefore always alternate.
	 */
	private void waitForBlueToothConnection(){
		flipConnectionAnimation();
		blueToothProgressCount++;
		if(blueToothProgressCount>15){
			blueToothProgressCount=0;
		}
	}
	
	private void flipConnectionAnimation(){
		ImageView imgview=(ImageView)findViewById(R.id.imageViewGameState);
		if(blueToothProgressCount%2==0){
			imgview.setImageResource(R.drawable.connect);
		}else{
			imgview.setImageResource(R.drawable.disconnect);
		}
	}
	private void setBlueToothStatusImageWhenConnected(){
		ImageView imgview=(ImageView)findViewById(R.id.imageViewGameState);
		imgview.setImageResource(R.drawable.app_bluetooth_24);
	}
	/**
	 * Removes all pending callbacks and nulls the handler, which also keeps a run that is already
	 * in progress from posting itself again.
	 */
	private void removeCallbacksAndMessagesForBlueToothProgress(){
		if(handlerForBlueToothConnection!=null){
			handlerForBlueToothConnection.removeCallbacksAndMessages(null);
			handlerForBlueToothConnection=null;
		}
	}
	private void setCancelBluetoothButtonVisible(boolean show){
		Button button=(Button)findViewById(R.id.buttonCancelBluetoothFromMainView);
		if(show){
			button.setVisibility(View.VISIBLE);
		}else{
			button.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Connected means that a communication object exists and that its connected thread is present.
	 * A listening server or a connecting client without that thread counts as not connected.
	 */
	private boolean isBluetoothConnected(){
		if(blueToothCommunication==null){
			return false;
		}else if (blueToothCommunication.isConnectedThreadNull()){
			return false;
		}
		return true;
	}
	
}
