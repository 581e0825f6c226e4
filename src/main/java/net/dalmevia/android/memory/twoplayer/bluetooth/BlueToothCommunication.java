/*
 * Runs a single Bluetooth RFCOMM link and reports what happens on it to a Handler. Each start
 * method first cancels every worker. It then launches either a listening ServerThread or a
 * connecting ClientThread. Whichever worker succeeds calls connected, which records the side and
 * the remote device and starts the ConnectedThread; that thread reads until the stream fails. The
 * thread fields, the side and the remote device are shared under this object's lock. Each worker
 * checks its cancelled flag under that same lock, so a worker cancelled by cancelThreads never
 * hands over a socket.
 */
package net.dalmevia.android.memory.twoplayer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * The RFCOMM link between two phones. A server thread listens and accepts one client, or a client
 * thread connects to a listening phone; either side then reads in a connected thread until the link
 * ends. The threads report to the handler with the message codes below.
 */
public class BlueToothCommunication {

	/** Bytes read: obj holds the bytes and arg1 their count. */
	public static final int MESSAGE_READ = 1;
	/**
	 * Listen failed comes only from ServerThread, connect failed only from ClientThread and
	 * connection lost only from ConnectedThread. The two connected codes tell the handler which
	 * side this phone took.
	 */
	public static final int MESSAGE_LISTEN_FAILED = 2;
	public static final int MESSAGE_CONNECT_FAILED = 4;
	public static final int MESSAGE_CONNECTED_AS_CLIENT = 5;
	public static final int MESSAGE_CONNECTION_LOST = 7;
	public static final int MESSAGE_CONNECTED_AS_SERVER = 8;

	private static final String SERVICE_NAME = "Memoria";
	/**
	 * The client looks up the server's record by this UUID alone, so both phones must carry the
	 * same value. The name is only published with the server's record.
	 */
	private static final UUID SERVICE_UUID = UUID.fromString("5d3c7a1e-8f42-4b6e-9a0d-2c61e4b7f915");

	/**
	 * Large enough for the server's whole image excerpt in one read.
	 */
	private static final int READ_BUFFER_SIZE = 4096;

	/**
	 * The three thread fields are replaced or cleared only while this object's lock is held, and
	 * each holds at most one worker of its kind.
	 */
	private final Handler handler;
	private ServerThread serverThread;
	private ClientThread clientThread;
	private ConnectedThread connectedThread;
	/**
	 * The side and the remote device stay set after a link ends, until the next call to connected
	 * replaces them.
	 */
	private EBlueToothConnectionType blueToothConnectionType;
	private BluetoothDevice remoteDevice;

	public BlueToothCommunication(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Name of this phone's adapter, or null without Bluetooth.
	 */
	public static String getBlueToothDeviceName() {
		// Static and tied to no instance. Without an adapter the answer is null; the MAC address
		// getter below follows the same rule.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter == null ? null : adapter.getName();
	}

	public static String getBlueToothMACAddress() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter == null ? null : adapter.getAddress();
	}

	public synchronized void startBlueToothServerThread(BluetoothAdapter adapter) {
		// Cancelling first leaves one worker at most, so a new listen replaces any earlier link or
		// attempt; the client start below does the same.
		cancelThreads();
		serverThread = new ServerThread(adapter);
		serverThread.start();
	}

	public synchronized void startBlueToothClientThread(BluetoothDevice device) {
		cancelThreads();
		clientThread = new ClientThread(device);
		clientThread.start();
	}

	/**
	 * Closes the sockets and ends every thread. A thread ended this way reports nothing.
	 */
	public synchronized void cancelThreads() {
		// Each cancel sets its thread's flag before closing its socket. Clearing the fields means
		// a later call finds nothing left to cancel.
		if (serverThread != null) {
			serverThread.cancel();
			serverThread = null;
		}
		if (clientThread != null) {
			clientThread.cancel();
			clientThread = null;
		}
		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThread = null;
		}
	}

	/**
	 * Writes on the calling thread; nothing is written without a connected thread.
	 */
	public void connectedThreadWrite(byte[] bytes) {
		// The reference is read under the lock, but the write runs outside it, so a slow or
		// blocked write cannot stop cancelThreads or a worker's hand-over from taking the lock.
		ConnectedThread thread;
		synchronized (this) {
			thread = connectedThread;
		}
		if (thread != null) {
			thread.write(bytes);
		}
	}

	public synchronized boolean isConnectedThreadNull() {
		return connectedThread == null;
	}

	public synchronized EBlueToothConnectionType getBlueToothConnectionType() {
		return blueToothConnectionType;
	}

	public synchronized String getBlueToothRemoteDeviceName() {
		return remoteDevice == null ? null : remoteDevice.getName();
	}

	public synchronized String getBlueToothRemoteMACAddress() {
		return remoteDevice == null ? null : remoteDevice.getAddress();
	}

	/**
	 * The connected thread exists before the handler hears of the link, so the handler can write at
	 * once.
	 */
	private synchronized void connected(BluetoothSocket socket, BluetoothDevice device, EBlueToothConnectionType type, int message) {
		// Workers call this while they already hold this lock, so the new side, device and thread
		// become visible together to every other synchronized caller.
		blueToothConnectionType = type;
		remoteDevice = device;
		connectedThread = new ConnectedThread(socket);
		connectedThread.start();
		handler.obtainMessage(message).sendToTarget();
	}

	private static void close(BluetoothSocket socket) {
		// A failed close is dropped, because the socket is given up either way.
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Listens once. After one client is accepted the server socket is closed, so a second phone
	 * cannot join.
	 */
	private class ServerThread extends Thread {

		private final BluetoothAdapter adapter;
		private BluetoothServerSocket serverSocket;
		private volatile boolean cancelled = false;

		ServerThread(BluetoothAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void run() {
			BluetoothSocket socket;
			try {
				// Either call can throw. This includes the IOException that accept throws when
				// cancel closes the server socket, and it ends up in the catch below.
				serverSocket = adapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, SERVICE_UUID);
				socket = serverSocket.accept();
				serverSocket.close();
			} catch (IOException e) {
				// A failure is reported only if cancel did not cause it.
				if (!cancelled) {
					handler.obtainMessage(MESSAGE_LISTEN_FAILED).sendToTarget();
				}
				return;
			}
			// cancelThreads sets cancelled while holding this same lock, so the check here settles
			// the race. Either the cancel came first and the accepted socket is closed unused, or
			// the link is registered first and a later cancel ends it as the connected thread.
			synchronized (BlueToothCommunication.this) {
				if (cancelled) {
					close(socket);
					return;
				}
				// Cleared so that a later cancelThreads does not cancel this finished thread.
				serverThread = null;
				connected(socket, socket.getRemoteDevice(), EBlueToothConnectionType.CONNECTION_SERVER, MESSAGE_CONNECTED_AS_SERVER);
			}
		}

		void cancel() {
			// The flag is set before the close, so the accept failure that the close causes is
			// treated as cancelled.
			cancelled = true;
			try {
				if (serverSocket != null) {
					serverSocket.close();
				}
			} catch (IOException e) {
			}
			interrupt();
		}
	}

	/**
	 * Makes one connect attempt with no retry, and reports a failure only once.
	 */
	private class ClientThread extends Thread {

		private final BluetoothDevice device;
		private BluetoothSocket socket;
		private volatile boolean cancelled = false;

		ClientThread(BluetoothDevice device) {
			this.device = device;
		}

		@Override
		public void run() {
			try {
				socket = device.createRfcommSocketToServiceRecord(SERVICE_UUID);
				// connect blocks until the link is made or fails. When cancel closes the socket,
				// connect throws.
				socket.connect();
			} catch (IOException e) {
				// The socket is still null if creating it failed.
				if (socket != null) {
					close(socket);
				}
				if (!cancelled) {
					handler.obtainMessage(MESSAGE_CONNECT_FAILED).sendToTarget();
				}
				return;
			}
			synchronized (BlueToothCommunication.this) {
				if (cancelled) {
					close(socket);
					return;
				}
				// Cleared so that a later cancelThreads does not cancel this finished thread.
				clientThread = null;
				connected(socket, device, EBlueToothConnectionType.CONNECTION_CLIENT, MESSAGE_CONNECTED_AS_CLIENT);
			}
		}

		void cancel() {
			cancelled = true;
			if (socket != null) {
				close(socket);
			}
			interrupt();
		}
	}

	/**
	 * Owns the socket of the live link. run reads, write sends on the caller's thread, and a
	 * failed read ends the link.
	 */
	private class ConnectedThread extends Thread {

		private final BluetoothSocket socket;
		private InputStream inputStream;
		private OutputStream outputStream;
		private volatile boolean cancelled = false;

		ConnectedThread(BluetoothSocket socket) {
			this.socket = socket;
			try {
				inputStream = socket.getInputStream();
				outputStream = socket.getOutputStream();
			} catch (IOException e) {
			}
		}

		@Override
		public void run() {
			// A single buffer is reused for every read. Each read returns the bytes that have
			// arrived, from 1 up to 4096, so one message need not match one write from the other
			// phone.
			byte[] buffer = new byte[READ_BUFFER_SIZE];
			while (true) {
				try {
					int count = inputStream.read(buffer);
					// A negative count means the other side closed the stream, and it is handled
					// like a read error.
					if (count < 0) {
						throw new IOException("end of stream");
					}
					// A copy, so the next read cannot change bytes the handler has not seen yet.
					handler.obtainMessage(MESSAGE_READ, count, -1, Arrays.copyOf(buffer, count)).sendToTarget();
				} catch (IOException e) {
					// Any read failure ends the loop, including the one cancel causes by closing
					// the socket.
					connectionLost();
					return;
				}
			}
		}

		void write(byte[] bytes) {
			try {
				// Write errors are dropped here; a broken link is reported by the read loop
				// instead.
				outputStream.write(bytes);
				outputStream.flush();
			} catch (IOException e) {
			}
		}

		private void connectionLost() {
			// A cancelled thread reports nothing. Otherwise the field is cleared under the lock,
			// so isConnectedThreadNull already answers true when the handler hears of the loss.
			synchronized (BlueToothCommunication.this) {
				if (cancelled) {
					return;
				}
				connectedThread = null;
			}
			// Closing the socket and posting the message happen outside the lock.
			close(socket);
			handler.obtainMessage(MESSAGE_CONNECTION_LOST).sendToTarget();
		}

		void cancel() {
			// Flag first, then close: the close makes the blocked read fail, and connectionLost
			// then finds the flag set.
			cancelled = true;
			close(socket);
			interrupt();
		}
	}
}
