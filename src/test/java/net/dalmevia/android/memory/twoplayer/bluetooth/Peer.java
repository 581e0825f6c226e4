package net.dalmevia.android.memory.twoplayer.bluetooth;

import static net.dalmevia.android.memory.activity.Phone.idle;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The second phone, played by the test over one of Robolectric's Bluetooth sockets: it writes what
 * the app reads and collects, on a thread of its own, what the app writes.
 */
final class Peer {

	private final BluetoothSocket link;
	private final StringBuffer received = new StringBuffer();

	Peer(BluetoothSocket link) {
		this.link = link;
		final InputStream sink = shadowOf(link).getOutputStreamSink();
		Thread reader = new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[4096];
				try {
					for (int count = sink.read(buffer); count >= 0; count = sink.read(buffer)) {
						received.append(new String(buffer, 0, count));
					}
				} catch (IOException e) {
				}
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	/** Sends one message and lets the app read and handle it before anything else is sent. */
	void send(String message) throws Exception {
		OutputStream feeder = shadowOf(link).getInputStreamFeeder();
		feeder.write(message.getBytes());
		feeder.flush();
		for (int wait = 0; wait < 500 && link.getInputStream().available() > 0; wait++) {
			Thread.sleep(10);
		}
		settle();
	}

	/** Waits until what the app wrote ends with the given text, and takes it all. */
	String receive(String end) throws Exception {
		for (int wait = 0; wait < 100 && !received.toString().endsWith(end); wait++) {
			settle();
		}
		String all = received.toString();
		received.setLength(0);
		if (!all.endsWith(end)) {
			throw new AssertionError("expected the app to send ..." + end + " but got: " + all);
		}
		return all;
	}

	/** Everything the app has written since the last receive. */
	String pending() throws Exception {
		settle();
		String all = received.toString();
		received.setLength(0);
		return all;
	}

	boolean connected() {
		return link.isConnected();
	}

	/** The second phone goes away. */
	void hangUp() throws Exception {
		shadowOf(link).getInputStreamFeeder().close();
		settle();
	}

	/** Lets the app's threads report and the main looper run until done holds, or five seconds pass. */
	static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int wait = 0; wait < 80 && !done.getAsBoolean(); wait++) {
			settle();
		}
	}

	/** Lets the app's threads report to the main looper, and the looper run. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 3; i++) {
			Thread.sleep(20);
			idle(0);
		}
	}
}
