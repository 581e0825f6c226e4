/*
 * Drives the app as one phone of a two-phone Bluetooth game while the test plays the other,
 * through the shadowed adapter and a Peer on the far end of the socket. The tests walk the menu,
 * the Bluetooth settings and the device list, then exchange strings built and parsed by
 * TwoPlayerRemoteUtils: image-name chunks, a board excerpt, moves and "NewGame". The setup gives
 * both phones fixed names and addresses. The helpers must run in order: await or explore, then
 * connect, then the board exchange, and only then playOut. Errors are read from the latest alert
 * dialog, and a return to single player from the main view's state icon and hidden cancel button.
 */
package net.dalmevia.android.memory.twoplayer.bluetooth;

import static net.dalmevia.android.memory.activity.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import net.dalmevia.android.memory.MemoryImage;
import net.dalmevia.android.memory.activity.HighscoreActivity;
import net.dalmevia.android.memory.activity.MemoryAndroid;
import net.dalmevia.android.memory.twoplayer.TwoPlayerRemoteUtils;
import no.dalmevia.j2me.android.memory.R;

/**
 * Job 10: two phones play one board over Bluetooth. This phone is the app; the other is the test,
 * speaking the game's protocol through Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ListeningBluetoothAdapter.class)
public class BlueToothGameTest {

	/**
	 * Builds and parses the same strings the app uses, so the peer's side of the exchange follows
	 * the app's own format.
	 */
	private final TwoPlayerRemoteUtils protocol = new TwoPlayerRemoteUtils();
	private BluetoothAdapter adapter;
	private BluetoothDevice phoneB;

	@Before
	public void radios() {
		// Clears the socket a previous test listened on; connect polls this field until the app
		// opens a new one.
		ListeningBluetoothAdapter.listening = null;
		adapter = BluetoothAdapter.getDefaultAdapter();
		// Fixed names and addresses for both phones, which the labels, the device list and the
		// stored high score are checked against.
		adapter.setName("Phone A");
		shadowOf(adapter).setAddress("AA:AA:AA:AA:AA:AA");
		phoneB = adapter.getRemoteDevice("BB:BB:BB:BB:BB:BB");
		shadowOf(phoneB).setName("Phone B");
	}

	@Test
	public void awaitingPhoneDealsTheBoardAndBothPlayItToTheBluetoothHighScore() throws Exception {
		MemoryAndroid game = startGame();
		await(game);
		assertEquals("  Awaiting", text(game, R.id.textViewGameStateValue));
		assertEquals(View.VISIBLE, game.findViewById(R.id.buttonCancelBluetoothFromMainView).getVisibility());

		Peer peer = connect(game);
		assertEquals("  Setting up", text(game, R.id.textViewGameStateValue));
		Map<Integer, String> board = sendImagesAndTakeBoard(peer, 4);
		// A 4x4 board has 16 cells, holding 8 names twice each.
		assertEquals(16, board.size());
		assertEquals("  ready", text(game, R.id.textViewGameStateValue));
		assertEquals("Phone A:", text(game, R.id.textViewPlayerOneOpenedPairText));
		assertEquals("Phone B:", text(game, R.id.textViewPlayerTwoOpenedPairText));

		// This phone moves first. The 8 pairs alternate between the phones, so each side opens 4,
		// which the counts below show.
		playOut(game, peer, board, true);
		assertEquals(" 4", text(game, R.id.textViewPlayerOneOpenedPairCount));
		assertEquals(" 4", text(game, R.id.textViewPlayerTwoOpenedPairCount));
		HighscoreActivity table = follow(game, HighscoreActivity.class);
		Spinner lists = (Spinner) table.findViewById(R.id.spinnerSelectHighScore);
		assertEquals("4x4 - Phone A - Phone B", lists.getSelectedItem().toString());
		// The stored remote score ends with this phone's name and address, then the peer's, each
		// field followed by "~;~".
		assertTrue(scores().getString("FOURXFOURTWOPLAYER_REMOTE_BLUETOOTH0", "").endsWith("~;~Phone A~;~AA:AA:AA:AA:AA:AA~;~Phone B~;~BB:BB:BB:BB:BB:BB~;~"));
	}

	@Test
	public void exploringPhoneConnectsToAFoundDeviceAndBuildsTheBoardThePeerDeals() throws Exception {
		// Bluetooth is already on here, so this path never asks to turn it on.
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice paired = adapter.getRemoteDevice("CC:CC:CC:CC:CC:CC");
		shadowOf(paired).setName("Phone C");
		shadowOf(paired).setBondState(BluetoothDevice.BOND_BONDED);
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(Collections.singleton(paired)));
		MemoryAndroid game = startGame();
		menu(game, 0);
		SettingsBlueToothActivity settings = follow(game, SettingsBlueToothActivity.class);
		tap(settings, R.id.buttonBlueToothSearch);
		BlueToothDeviceListActivity devices = follow(settings, BlueToothDeviceListActivity.class);
		ListView pairedList = (ListView) devices.findViewById(R.id.paired_devices);
		// The paired list shows each device as its name and address on two lines.
		assertEquals("Phone C\nCC:CC:CC:CC:CC:CC", pairedList.getAdapter().getItem(0));
		tap(devices, R.id.button_scan);
		assertTrue(adapter.isDiscovering());
		assertEquals(View.VISIBLE, devices.findViewById(R.id.progressScanningForDevices).getVisibility());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, phoneB));
		// Phone B is found twice, but the list of new devices holds it once.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, phoneB));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		idle(0);
		assertEquals(View.INVISIBLE, devices.findViewById(R.id.progressScanningForDevices).getVisibility());
		ListView found = (ListView) devices.findViewById(R.id.new_devices);
		assertEquals(1, found.getAdapter().getCount());
		// Picking the found device returns its address and name as the result.
		found.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(devices).getResultCode());
		assertEquals("BB:BB:BB:BB:BB:BB", shadowOf(devices).getResultIntent().getStringExtra(BlueToothDeviceListActivity.EXTRA_DEVICE_ADDRESS));
		assertEquals("Phone B", shadowOf(devices).getResultIntent().getStringExtra(BlueToothDeviceListActivity.EXTRA_DEVICE_NAME));
		handBack(settings, devices);
		close(devices);

		// The peer's socket to Phone B exists before the settings result is handed back, and with
		// it the app's connect.
		Peer peer = new Peer(phoneB.createRfcommSocketToServiceRecord(UUID.randomUUID()));
		handBack(game, settings);
		close(settings);
		// Waits for the final EOT chunk; parsing everything received at once from a null response
		// gives all 100 names.
		String chunks = peer.receive("ClientGameSizeAndImages-;-EOT");
		List<String> names = protocol.disassembleClientInformationString(chunks, null).getImageNames();
		assertEquals(100, names.size());
		assertEquals("  Setting up", text(game, R.id.textViewGameStateValue));

		// As the awaiting side, the peer deals the first 8 names and sends the board for this
		// phone to build.
		Map<Integer, String> board = deal(names.subList(0, 8));
		peer.send(excerpt(board));
		assertEquals("  ready", text(game, R.id.textViewGameStateValue));
		assertEquals("Phone B:", text(game, R.id.textViewPlayerTwoOpenedPairText));
		// Here the peer moves first.
		playOut(game, peer, board, false);
		assertEquals(HighscoreActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anotherGridSizeOrALostLinkEndsInSinglePlayerAndANewPeerIsDealtOnce() throws Exception {
		MemoryAndroid game = startGame();
		await(game);
		Peer peer = connect(game);
		// A 5x5 chunk sent to a phone awaiting a 4x4 game is refused, and the link is closed.
		peer.send(protocol.assembleSizedChunkOfImagesFromClientToServer(5, cardNames()).get(0));
		assertError("Gridsize does not match!");
		assertSinglePlayer(game);
		assertFalse(peer.connected());

		await(game);
		peer = connect(game);
		sendImagesAndTakeBoard(peer, 4);
		// Closing the feed the app reads from makes it report the lost link.
		peer.hangUp();
		assertError("No connection!");
		assertSinglePlayer(game);

		await(game);
		peer = connect(game);
		// Sends every chunk, then checks the board is sent only once, though each chunk arrives on
		// its own.
		for (String chunk : protocol.assembleSizedChunkOfImagesFromClientToServer(4, cardNames())) {
			peer.send(chunk);
		}
		String sent = peer.receive("EOP");
		// Split with limit -1 keeps trailing empty pieces, so pieces minus one counts the marker
		// even at the very end; one excerpt gives 2 pieces, hence 1.
		assertEquals(sent, 1, sent.split("ServerImageExcerpt", -1).length - 1);
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void onlyFourByFourIsPlayedOverBluetooth() throws Exception {
		settings().edit().putString("gameSizePreference", "gameSizeFiveFive").commit();
		MemoryAndroid game = startGame();
		await(game);
		// With 5x5 chosen, Await ends in this error.
		assertError("Only 4x4 on twoplayer Bluetooth");
		Peer.settle();
		// No server socket was opened, so no peer could connect.
		assertNull(ListeningBluetoothAdapter.listening);
	}

	@Test
	public void aConnectionThatFailsReturnsToSinglePlayer() throws Exception {
		// The peer refuses: the socket the app connects with is closed before it connects.
		phoneB.createRfcommSocketToServiceRecord(UUID.randomUUID()).close();
		MemoryAndroid game = startGame();
		handBack(game, explorePairedPhoneB(game));
		Peer.settle();
		assertError("No connection!");
		assertSinglePlayer(game);
	}

	@Test
	public void backFromTheSettingsOrTheCancelButtonReturnsToSinglePlayer() throws Exception {
		MemoryAndroid game = startGame();
		menu(game, 0);
		assertEquals(View.VISIBLE, game.findViewById(R.id.buttonCancelBluetoothFromMainView).getVisibility());
		SettingsBlueToothActivity settings = follow(game, SettingsBlueToothActivity.class);
		tap(settings, R.id.buttonBlueToothSettingsBack);
		handBack(game, settings);
		assertSinglePlayer(game);

		await(game);
		Peer peer = connect(game);
		sendImagesAndTakeBoard(peer, 4);
		tap(game, R.id.buttonCancelBluetoothFromMainView);
		assertFalse(peer.connected());
		assertSinglePlayer(game);

		// A settings screen that ends with no result at all starts nothing either.
		menu(game, 0);
		answer(game, Activity.RESULT_CANCELED);
		assertSinglePlayer(game);
	}

	@Test
	public void newGameWhileConnectedIsDealtByTheAwaitingPhone() throws Exception {
		MemoryAndroid game = startGame();
		await(game);
		Peer peer = connect(game);
		sendImagesAndTakeBoard(peer, 4);
		menu(game, 0);
		// As the awaiting phone, a new game from the menu deals a fresh board and sends it without
		// being asked.
		Map<Integer, String> board = boardOf(peer.receive("EOP"));
		assertEquals(16, board.size());
		tapCell(game, 0);
		assertShows(game, board, 0);
		// The peer can ask for a new game too, and gets another 16-cell board.
		peer.send("NewGame");
		assertEquals(16, boardOf(peer.receive("EOP")).size());
		assertEquals("  ready", text(game, R.id.textViewGameStateValue));
	}

	@Test
	public void newGameWhileConnectedIsAskedForByTheExploringPhone() throws Exception {
		MemoryAndroid game = startGame();
		SettingsBlueToothActivity settings = explorePairedPhoneB(game);
		Peer peer = new Peer(phoneB.createRfcommSocketToServiceRecord(UUID.randomUUID()));
		handBack(game, settings);
		List<String> names = protocol.disassembleClientInformationString(peer.receive("EOT"), null).getImageNames();
		peer.send(excerpt(deal(names.subList(0, 8))));

		// As the exploring phone, a new game from the menu only sends "NewGame" and waits for the
		// peer's board.
		menu(game, 0);
		assertEquals("NewGame", peer.receive("NewGame"));
		Map<Integer, String> board = deal(names.subList(8, 16));
		peer.send(excerpt(board));
		tapCell(game, 0);
		// This phone's tap does nothing on the new board; the cell opens only when the peer's move
		// arrives.
		assertEquals(R.drawable.unopened, shown(cells(game).get(0)));
		peer.send(protocol.assembleMove(0));
		assertShows(game, board, 0);
	}

	// ------------------------------------------------------------------------------------------

	/** From the menu's Bluetooth row: Bluetooth on when it is off, then Await, discoverable for 60 s. */
	private void await(MemoryAndroid game) {
		// Cleared again so that connect waits for the socket of this Await, not an earlier one.
		ListeningBluetoothAdapter.listening = null;
		menu(game, 0);
		SettingsBlueToothActivity settings = follow(game, SettingsBlueToothActivity.class);
		// The toggle is pressed only while Bluetooth is off, and the enable request is answered
		// RESULT_OK.
		if (!adapter.isEnabled()) {
			tap(settings, R.id.toggleButtonBluetooth);
			shadowOf(adapter).setEnabled(true);
			answer(settings, Activity.RESULT_OK);
			assertEquals("Phone A", text(settings, R.id.textViewBluetoothDevicename));
		}
		tap(settings, R.id.buttonBlueToothWaitForConnection);
		// For a discoverable request Android returns the granted duration as the result code, so
		// 60 means 60 seconds.
		answer(settings, 60);
		handBack(game, settings);
		close(settings);
	}

	/** Bluetooth on and Phone B paired: from the menu's Bluetooth row, Explore picks Phone B. */
	private SettingsBlueToothActivity explorePairedPhoneB(MemoryAndroid game) {
		shadowOf(adapter).setEnabled(true);
		// Phone B is the only bonded device, so it is item 0 of the paired list.
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(Collections.singleton(phoneB)));
		menu(game, 0);
		SettingsBlueToothActivity settings = follow(game, SettingsBlueToothActivity.class);
		tap(settings, R.id.buttonBlueToothSearch);
		BlueToothDeviceListActivity devices = follow(settings, BlueToothDeviceListActivity.class);
		((ListView) devices.findViewById(R.id.paired_devices)).performItemClick(null, 0, 0);
		handBack(settings, devices);
		return settings;
	}

	private static void answer(Activity asking, int resultCode) {
		// Answers the latest activity this screen started for a result.
		Intent request = shadowOf(asking).getNextStartedActivityForResult().intent;
		shadowOf(asking).receiveResult(request, resultCode, null);
		idle(0);
	}

	/** The peer connects to the socket the app listens on, and the game sets up. */
	private Peer connect(final MemoryAndroid game) throws Exception {
		// The socket may be opened after await returns, so this polls for it up to 200 times 10
		// ms, 2 seconds in all.
		for (int wait = 0; wait < 200 && ListeningBluetoothAdapter.listening == null; wait++) {
			Thread.sleep(10);
		}
		// Connecting Phone B to the listening socket gives the socket the peer uses.
		Peer peer = new Peer(shadowOf(ListeningBluetoothAdapter.listening).deviceConnected(phoneB));
		Peer.until(() -> text(game, R.id.textViewGameStateValue).equals("  Setting up"));
		return peer;
	}

	/** As the app's client does: grid size and 100 image names in chunks; the excerpt comes back. */
	private Map<Integer, String> sendImagesAndTakeBoard(Peer peer, int gridSize) throws Exception {
		List<String> chunks = protocol.assembleSizedChunkOfImagesFromClientToServer(gridSize, cardNames());
		for (String chunk : chunks) {
			peer.send(chunk);
		}
		// The app replies to the last chunk with one excerpt ending in "EOP".
		return boardOf(peer.receive("EOP"));
	}

	private Map<Integer, String> boardOf(String excerpt) {
		Map<Integer, String> board = new HashMap<Integer, String>();
		for (Map.Entry<Integer, MemoryImage> cell : protocol.disassembleServerInformationString(excerpt).getImages().entrySet()) {
			// Keeps only each cell's image name.
			board.put(cell.getKey(), cell.getValue().getName());
		}
		return board;
	}

	/** Eight names, each on two cells, as the awaiting phone deals them. */
	private static Map<Integer, String> deal(List<String> names) {
		List<Integer> cells = new ArrayList<Integer>();
		for (int i = 0; i < 16; i++) {
			cells.add(i);
		}
		// Cells are shuffled so the pairs land in random places.
		Collections.shuffle(cells);
		Map<Integer, String> board = new HashMap<Integer, String>();
		for (int i = 0; i < 16; i++) {
			// i / 2 gives names 0, 0, 1, 1, … 7, 7, so each name goes on two shuffled cells; names
			// must hold at least 8.
			board.put(cells.get(i), names.get(i / 2));
		}
		return board;
	}

	private String excerpt(Map<Integer, String> board) {
		Map<Integer, MemoryImage> images = new HashMap<Integer, MemoryImage>();
		for (Map.Entry<Integer, String> cell : board.entrySet()) {
			// Only names are sent; boardOf ignores the second MemoryImage value, given here as -1.
			images.put(cell.getKey(), new MemoryImage(cell.getValue(), -1));
		}
		return protocol.assembleImageExcerptFromServerToClient(images);
	}

	/**
	 * Plays every pair, the two phones taking turns: this phone's taps are sent as moves, the peer's
	 * moves are played here, and a tap out of turn does nothing.
	 */
	private void playOut(MemoryAndroid game, Peer peer, Map<Integer, String> board, boolean thisPhoneFirst) throws Exception {
		List<Integer> order = new ArrayList<Integer>(board.keySet());
		// Sorting cells by name puts each pair's two cells next to each other, so order[p] and
		// order[p + 1] always match.
		Collections.sort(order, (a, b) -> board.get(a).compareTo(board.get(b)));
		boolean mine = thisPhoneFirst;
		for (int p = 0; p < order.size(); p += 2) {
			int a = order.get(p);
			int b = order.get(p + 1);
			if (mine) {
				tapCell(game, a);
				tapCell(game, b);
				// Both of this phone's taps must reach the peer as two moves, back to back, in tap
				// order.
				assertEquals(protocol.assembleMove(a) + protocol.assembleMove(b), peer.receive(protocol.assembleMove(b)));
			} else {
				tapCell(game, a);
				// A tap out of turn leaves the cell closed and sends nothing to the peer.
				assertEquals(R.drawable.unopened, shown(cells(game).get(a)));
				assertEquals("", peer.pending());
				peer.send(protocol.assembleMove(a));
				peer.send(protocol.assembleMove(b));
			}
			assertShows(game, board, a);
			assertShows(game, board, b);
			// Turns alternate after every pair.
			mine = !mine;
		}
	}

	private static void assertShows(MemoryAndroid game, Map<Integer, String> board, int cell) {
		int shown = shown(cells(game).get(cell));
		// A closed cell reads as "unopened", which never equals a card name, so the check fails
		// unless the cell shows that card.
		assertEquals(board.get(cell), shown == R.drawable.unopened ? "unopened" : game.getResources().getResourceEntryName(shown));
	}

	private static void assertError(final String message) throws InterruptedException {
		// Waits for an alert dialog that is showing.
		Peer.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		// Dismissed so that a later check cannot be met by this dialog again.
		dialog.dismiss();
	}

	private static void assertSinglePlayer(MemoryAndroid game) {
		// Single player shows the single-player icon and hides the cancel-Bluetooth button.
		assertEquals(R.drawable.app_singleplayer, shown((ImageView) game.findViewById(R.id.imageViewGameState)));
		assertEquals(View.INVISIBLE, game.findViewById(R.id.buttonCancelBluetoothFromMainView).getVisibility());
	}

	/** The first 100 card names, in name order. */
	private static List<String> cardNames() {
		List<String> names = new ArrayList<String>();
		for (Field field : R.drawable.class.getFields()) {
			// Card drawables are picked out by their name prefix.
			if (field.getName().matches("(mis|nat|his|jew|fin|spo|toy|ele)_.*")) {
				names.add(field.getName());
			}
		}
		// Sorted so that every call gives the same 100 names; fewer than 100 would make subList
		// throw.
		Collections.sort(names);
		return names.subList(0, 100);
	}
}
