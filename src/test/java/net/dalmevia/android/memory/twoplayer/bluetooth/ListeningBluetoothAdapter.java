package net.dalmevia.android.memory.twoplayer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;

import java.io.IOException;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/**
 * Robolectric's Bluetooth adapter, which also keeps the last socket the app listens on, so that the
 * test, playing the second phone, can connect to it.
 */
@Implements(BluetoothAdapter.class)
public class ListeningBluetoothAdapter extends ShadowBluetoothAdapter {

	static volatile BluetoothServerSocket listening;

	@Implementation
	protected BluetoothServerSocket listenUsingRfcommWithServiceRecord(String name, UUID uuid) throws IOException {
		listening = super.listenUsingRfcommWithServiceRecord(name, uuid);
		return listening;
	}
}
