/*
 * Lets the user pick a remote phone for the Bluetooth game. onCreate fills one list with the
 * bonded devices and registers a receiver. The scan button clears the second list and starts
 * discovery. The receiver then adds each unbonded device as it is found, or a placeholder row if
 * discovery found none. A tap on either list splits the row back into name and address and returns
 * them as extras. The receiver is unregistered in onDestroy, which also stops any scan still
 * running.
 */
package net.dalmevia.android.memory.twoplayer.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import net.dalmevia.android.memory.Constants;
import net.dalmevia.android.memory.languages.GameTextConstants;
import net.dalmevia.android.memory.languages.LanguageAdmin;

import no.dalmevia.j2me.android.memory.R;

/**
 * The Explore screen: lists the paired devices and, after a scan, the devices found. Picking one
 * finishes with RESULT_OK and the device's address and name; back finishes with RESULT_CANCELED.
 */
public class BlueToothDeviceListActivity extends Activity {

	/**
	 * Keys the caller uses to read the picked device from the result intent.
	 */
	public static final String EXTRA_DEVICE_ADDRESS = "device_address";
	public static final String EXTRA_DEVICE_NAME = "device_name";

	/**
	 * Each row is the device name, a line break and the address.
	 */
	private static final String ROW_SEPARATOR = "\n";

	/**
	 * Null on a phone without Bluetooth. Then the paired list stays empty and doDiscovery returns
	 * early, so neither list ever gets a row to tap.
	 */
	private BluetoothAdapter mBluetoothAdapter;
	private ArrayAdapter<String> pairedDevicesArrayAdapter;
	private ArrayAdapter<String> newDevicesArrayAdapter;
	private LanguageAdmin languageAdmin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bluetooth_device_list);
		// Set before anything else, so every exit except a pick yields this result.
		setResult(Activity.RESULT_CANCELED);

		SharedPreferences memoSettings = getSharedPreferences(Constants.GENERAL_PREFERENCES_NAME, MODE_PRIVATE);
		// Texts come from the saved game language, and an absent setting falls back to the default
		// constant.
		languageAdmin = new LanguageAdmin(memoSettings.getString(Constants.SETTINGS_GAME_LANGUAGE_PREFERENCE, Constants.SETTINGS_DEFAULT_LANGUAGE_VALUE_EMPTY_STRING));
		setTitle(languageAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_EXPLORE));

		Button scanButton = (Button) findViewById(R.id.button_scan);
		// The button shows the same text as the screen title.
		scanButton.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_EXPLORE));
		scanButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doDiscovery();
			}
		});

		TextView titlePaired = (TextView) findViewById(R.id.title_paired_devices);
		titlePaired.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_PAIRED_DEVICES));
		TextView titleNew = (TextView) findViewById(R.id.title_new_devices);
		titleNew.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_NEW_DEVICES));
		// Hidden until the first scan, which shows it.
		titleNew.setVisibility(View.INVISIBLE);

		pairedDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.bluetooth_device_name);
		newDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.bluetooth_device_name);

		ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
		pairedListView.setAdapter(pairedDevicesArrayAdapter);
		// Both lists share one listener, because their rows have the same form.
		pairedListView.setOnItemClickListener(deviceClickListener);
		ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
		newDevicesListView.setAdapter(newDevicesArrayAdapter);
		newDevicesListView.setOnItemClickListener(deviceClickListener);

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		// Registered before any scan can start, so no found or finished event is missed.
		registerReceiver(receiver, filter);

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter != null) {
			// Each row is the name, the separator and then the address, the form the click
			// listener splits.
			for (BluetoothDevice device : mBluetoothAdapter.getBondedDevices()) {
				pairedDevicesArrayAdapter.add(device.getName() + ROW_SEPARATOR + device.getAddress());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mBluetoothAdapter != null) {
			// Discovery runs on the adapter, so without this cancel it would keep running after
			// the screen closes.
			mBluetoothAdapter.cancelDiscovery();
		}
		unregisterReceiver(receiver);
	}

	/**
	 * Shows the progress and the new devices title, and starts a fresh discovery.
	 */
	private void doDiscovery() {
		// Without an adapter the scan button does nothing.
		if (mBluetoothAdapter == null) {
			return;
		}
		findViewById(R.id.progressScanningForDevices).setVisibility(View.VISIBLE);
		findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);
		// Results from an earlier scan, including the no-devices row, are dropped before the new
		// one.
		newDevicesArrayAdapter.clear();
		// A running scan is cancelled so that the new one fills the freshly cleared list.
		if (mBluetoothAdapter.isDiscovering()) {
			mBluetoothAdapter.cancelDiscovery();
		}
		mBluetoothAdapter.startDiscovery();
	}

	private final AdapterView.OnItemClickListener deviceClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String row = (String) parent.getItemAtPosition(position);
			// lastIndexOf keeps a name that itself contains a line break whole, since the address
			// after the last break has none.
			int separator = row.lastIndexOf(ROW_SEPARATOR);
			// The "no new devices" row names no device.
			if (separator < 0) {
				return;
			}
			// The scan is stopped before the result is returned.
			mBluetoothAdapter.cancelDiscovery();
			Intent intent = new Intent();
			intent.putExtra(EXTRA_DEVICE_NAME, row.substring(0, separator));
			// The + 1 skips the one-character separator.
			intent.putExtra(EXTRA_DEVICE_ADDRESS, row.substring(separator + 1));
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	/**
	 * Lists each device found once, paired ones aside, and ends the progress when discovery ends.
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				String row = device.getName() + ROW_SEPARATOR + device.getAddress();
				// Bonded devices already appear in the paired list. getPosition finds a row added
				// by an earlier found event for the same device, so each device is listed once.
				if (device.getBondState() != BluetoothDevice.BOND_BONDED && newDevicesArrayAdapter.getPosition(row) < 0) {
					newDevicesArrayAdapter.add(row);
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
				findViewById(R.id.progressScanningForDevices).setVisibility(View.INVISIBLE);
				if (newDevicesArrayAdapter.getCount() == 0) {
					// The text is parsed as HTML and added as its plain string.
					newDevicesArrayAdapter.add(Html.fromHtml(languageAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_NO_NEW_DEVICES_FOUND)).toString());
				}
			}
		}
	};
}
