/*
 * Shows nearby Wi-Fi networks in a list. The search button clears the list and asks the system
 * WifiManager for a scan. A receiver that listens for scan-results broadcasts then appends one row
 * per SSID not yet seen since that search. ssidList and the adapter are shared by the button
 * handler and the receiver, and each search resets both together.
 */
package net.dalmevia.android.memory.twoplayer.wifi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import no.dalmevia.j2me.android.memory.R;

public class SettingsWifiActivity extends Activity {

	private WifiManager wifiManager;
	private ListView tvAvailableWifiNetworks;
	private ArrayAdapter<String> arrayAdapterWifiNetworksAvailable;
	/**
	 * SSIDs already shown since the last search, used to skip repeats.
	 */
	private Set<String> ssidList;




	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_settings);
		arrayAdapterWifiNetworksAvailable = new ArrayAdapter<String>(this, R.layout.wifi_device_name);
		ssidList = new HashSet<String>();

		// The receiver is registered up front, but it reads results only after a search has set
		// wifiManager. It is unregistered in onDestroy.
		registerReceiver(receiveWifScanResults, makeWifiIntentFilter());
		// Must run after the adapter is created, because it attaches that adapter to the list
		// view.
		settOppLyttere();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiveWifScanResults);
	}









	private void settOppLyttere() {

		Button buttonWifiSearch = (Button) findViewById(R.id.buttonWifiSearch);
		buttonWifiSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				discoverWifiNetworks();

			}

		});

		tvAvailableWifiNetworks = (ListView) findViewById(R.id.listViewWifiNetworks);
		tvAvailableWifiNetworks.setAdapter(arrayAdapterWifiNetworksAvailable);
	}






	private void discoverWifiNetworks() {

		// Reset before the scan so the new results are not filtered against the previous search.
		ssidList = new HashSet<String>();
		arrayAdapterWifiNetworksAvailable.clear();

		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		wifiManager.startScan();

	}






	// Adds each newly seen SSID from the scan results to the list
	private final BroadcastReceiver receiveWifScanResults = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {

			// Scan results may arrive before the user has started a search
			if (wifiManager == null) {
				return;
			}

			List<ScanResult> results = wifiManager.getScanResults();
			for (ScanResult result : results) {

				String ssid = result.SSID;
				if (!ssidList.contains(ssid)) {
					ssidList.add(ssid);
					// The row shows the whole result text, but only the first access point seen
					// for each SSID gets a row.
					arrayAdapterWifiNetworksAvailable.add(result.toString());
				}
			}
		}
	};
	private static IntentFilter makeWifiIntentFilter() {

		IntentFilter intentFilter = new IntentFilter();
		// Only the scan-results action is matched, so no other Wi-Fi broadcast reaches the
		// receiver.
		intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		return intentFilter;
	}


}
