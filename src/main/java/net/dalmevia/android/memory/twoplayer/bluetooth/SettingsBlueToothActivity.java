package net.dalmevia.android.memory.twoplayer.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import net.dalmevia.android.memory.Constants;
import net.dalmevia.android.memory.languages.GameTextConstants;
import net.dalmevia.android.memory.languages.LanguageAdmin;

import no.dalmevia.j2me.android.memory.R;

/**
 * Settings screen for a Bluetooth game. It always finishes with RESULT_OK. The result carries flag
 * 64 plus the chosen device's address and name, flag 32 once this device is discoverable, or the
 * incoming flags unchanged on back.
 */
public class SettingsBlueToothActivity extends Activity {

	private int game_type = 1;
	private int flags = 0;
	private ToggleButton tbEnableBluetoothGame = null;
	private Button bBlueToothWaitForConnection = null;
	private Button bBlueToothSearch = null;
	private Button bBackButton = null;
	private Intent intent = null;
	private LanguageAdmin languageAdmin;
	
	
	private static final int REQUEST_CONNECT_DEVICE = 1;
	
	
	private static final int BLUETOOTH_REQUEST_ENABLE= 3;
	private static final int BLUETOOTH_REQUEST_VISIBLE = 4;
	
	/**
	 * Requested discoverable time in seconds. It is also the exact result code that
	 * onActivityResult accepts for the discoverable request.
	 */
	private final int BLUETOOTH_VISIBILITY_PERIOD = 60;
	
	// The default local Bluetooth adapter
	private BluetoothAdapter mBluetoothAdapter = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
				
		// Captured first because back() returns these flags unchanged and setWidgetEvents reads
		// bits 128 and 512 from them.
		flags = getIntent().getFlags();
		
		// One result intent is shared by every path that calls finish().
		intent = new Intent();
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bluetooth_settings);

		initializeWidgetsAndSetText();
		// Called for its side effect of setting mBluetoothAdapter. The null check below depends on
		// it running first.
		blueToothAvailable();		

	
		int game_flags = getIntent().getFlags();
		// bluetooth is available
		if (mBluetoothAdapter != null) {
			// bluetooth is started
			if(mBluetoothAdapter.isEnabled()) {
				tbEnableBluetoothGame.setChecked(true);
				tbEnableBluetoothGame.setEnabled(false);
				// we already have bluetooth as type
				if( (game_flags & 128) == 128 ) {
					bBlueToothSearch.setEnabled(false);
					bBlueToothWaitForConnection.setEnabled(false);
					game_type = 128;
				}
				// not inited
				else {
					bBlueToothSearch.setEnabled(true);
					bBlueToothWaitForConnection.setEnabled(true);
				}
			}
		}
		
		if(isBlueToothStarted())
			setBluetoothDeviceText();
		
		// Looks the widgets up again and recomputes the enabled state of the search and wait
		// buttons. Its result replaces what was set above.
		setWidgetEvents();
	}


	/** 
	 * Handle the back button press
	 */
	@Override
	public void onBackPressed() {
		back();
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
		switch(requestCode) {

			// we will receive this info from the BlueToothDeviceListActivity.class activity class 
			// when we have searched for other bluetooth devices
			case REQUEST_CONNECT_DEVICE:
				// If the list returns anything but RESULT_OK, the buttons disabled in
				// blueToothStartDiscovery are enabled again so the user can retry.
				if (resultCode == Activity.RESULT_OK) {
					// Get the device MAC address from intent
					String address = data.getExtras().getString(BlueToothDeviceListActivity.EXTRA_DEVICE_ADDRESS);
					// Get the device name from intent
					String name = data.getExtras().getString(BlueToothDeviceListActivity.EXTRA_DEVICE_NAME);
					game_type = 64;
					intent.putExtra(BlueToothDeviceListActivity.EXTRA_DEVICE_ADDRESS, address );
					intent.putExtra(BlueToothDeviceListActivity.EXTRA_DEVICE_NAME, name);
					intent.setFlags(64);
					setResult(Activity.RESULT_OK, intent);
					finish();
		        }
		        else {
		        	bBlueToothSearch.setEnabled(true);
			   		bBlueToothWaitForConnection.setEnabled(true);
		        }
				break;
				
			case BLUETOOTH_REQUEST_ENABLE:
				if(resultCode == Activity.RESULT_OK) {
					bBlueToothSearch.setEnabled(true);
					bBlueToothWaitForConnection.setEnabled(true);
					// ToggleButton swaps in its on/off text whenever its checked state changes, so
					// the localized label is set again.
					String toggle_text = this.languageAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_TOGGLE);
					tbEnableBluetoothGame.setText(toggle_text);
					setBluetoothDeviceText();
				}
				else {
					// On refusal the toggle is unchecked and unlocked so enabling can be asked for
					// again.
					tbEnableBluetoothGame.setChecked(false);
					tbEnableBluetoothGame.setEnabled(true);
					String toggle_text = this.languageAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_TOGGLE);
					tbEnableBluetoothGame.setText(toggle_text);
				}
				break;
			case BLUETOOTH_REQUEST_VISIBLE:
				// the result code of the discoverable request is the visibility period
				if(resultCode == BLUETOOTH_VISIBILITY_PERIOD) {
					game_type = 32;
					this.intent.setFlags(32);
					setResult(Activity.RESULT_OK, this.intent);
					finish();
				}
				else {
					bBlueToothSearch.setEnabled(true);
			   		bBlueToothWaitForConnection.setEnabled(true);
				}
				break;
		}
	}

	
	
	
	private void setWidgetEvents() {
		
		// add the event listener for the bluetooth button
		// first we have to check if some other button is checked
		boolean bluetooth_server_client_checked = false;
		boolean bluetooth_server_checked = false;
		
		bluetooth_server_client_checked = (flags & 128) == 128;
		// Bit 512 overrides bit 128. With both set, search and wait are still enabled while the
		// adapter is on.
		bluetooth_server_checked = (flags & 512) == 512;
		
		boolean is_blue_tooth_started = false;
		
		if(mBluetoothAdapter != null) {
			is_blue_tooth_started = mBluetoothAdapter.isEnabled();
		}
		
		tbEnableBluetoothGame = (ToggleButton) findViewById(R.id.toggleButtonBluetooth);
		
		// The toggle is unlocked only while Bluetooth is off, or when there is no adapter.
		// Otherwise it keeps the state onCreate gave it.
		if(!is_blue_tooth_started)
			tbEnableBluetoothGame.setEnabled(true);

		tbEnableBluetoothGame.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
            	handleBlueToothToggleButtonClick();
            }
		});
		
		// add the event listener for the Bluetooth search button
		this.bBlueToothSearch = (Button) findViewById(R.id.buttonBlueToothSearch);
		// if bluetooth_server_client_checked is not set we enable the button
		if((is_blue_tooth_started &&  !bluetooth_server_client_checked) || (is_blue_tooth_started && bluetooth_server_checked) ) 
			this.bBlueToothSearch.setEnabled(true);
		else
			this.bBlueToothSearch.setEnabled(false);
		this.bBlueToothSearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				blueToothStartDiscovery();
			}
		});
		
		// add the event listener for the Bluetooth wait for connection button
		this.bBlueToothWaitForConnection = (Button) findViewById(R.id.buttonBlueToothWaitForConnection);
		// if bluetooth_server_client_checked is not set we enable the button
		if((is_blue_tooth_started &&  !bluetooth_server_client_checked) || (is_blue_tooth_started && bluetooth_server_checked) ) 
			this.bBlueToothWaitForConnection.setEnabled(true);
		else
			this.bBlueToothWaitForConnection.setEnabled(false);
		this.bBlueToothWaitForConnection.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				blueToothWaitForConnection();
			}
		});
		
		// add the event listener for the Back button
		this.bBackButton = (Button) findViewById(R.id.buttonBlueToothSettingsBack);
		this.bBackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
	}


	private void initializeWidgetsAndSetText() {
		
		
		// Labels here come from LanguageAdmin by numeric text id, using the language stored under
		// this preference key.
		SharedPreferences memoSettings = getSharedPreferences(Constants.GENERAL_PREFERENCES_NAME, MODE_PRIVATE);
		String language = memoSettings.getString(Constants.SETTINGS_GAME_LANGUAGE_PREFERENCE, Constants.SETTINGS_DEFAULT_LANGUAGE_VALUE_EMPTY_STRING); 
		languageAdmin = new LanguageAdmin(language);
		
		// text labels
		this.setTitle(Constants._APPLICATION_NAME);
		
		tbEnableBluetoothGame = (ToggleButton) findViewById(R.id.toggleButtonBluetooth);
		String toggle_text = this.languageAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_TOGGLE);
		tbEnableBluetoothGame.setText(toggle_text);
		
		bBlueToothWaitForConnection = (Button) findViewById(R.id.buttonBlueToothWaitForConnection);
		String buttonBlueToothWaitForConnectionText = this.languageAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_AWAIT_CONNECTION);
		bBlueToothWaitForConnection.setText(buttonBlueToothWaitForConnectionText);
		
		bBlueToothSearch = (Button) findViewById(R.id.buttonBlueToothSearch);
		String buttonBlueToothSearchText = this.languageAdmin.getText(GameTextConstants.GAMETEXT_BLUETOOTH_EXPLORE);
		bBlueToothSearch.setText(buttonBlueToothSearchText);

		bBackButton = (Button) findViewById(R.id.buttonBlueToothSettingsBack);
		String backButtonText = this.languageAdmin.getText(GameTextConstants.GAMETEXT_CLOSE);
		bBackButton.setText(backButtonText);
	}
	

	/**
	 * Checking the toggle locks it until the enable request answers in onActivityResult.
	 * Unchecking only disables the buttons and leaves Bluetooth itself running.
	 */
	private void handleBlueToothToggleButtonClick() {
		if(tbEnableBluetoothGame.isChecked()) {
			tbEnableBluetoothGame.setEnabled(false);
			startBlueTooth();
		}
		else {				
			this.bBlueToothSearch.setEnabled(false);
			this.bBlueToothWaitForConnection.setEnabled(false);
		}
	}
	
	
	/**
	 * Start the search for other bluetooth devices in proximity, KEEP IT SIMPLE!
	 */
	private void blueToothStartDiscovery() {
		
		// Disabled so the device list cannot be launched twice. onActivityResult enables them
		// again if no device was chosen.
		bBlueToothSearch.setEnabled(false);
		bBlueToothWaitForConnection.setEnabled(false);
        
        // Launch the DeviceListActivity to see devices and do scan
		try {
			Intent serverIntent = new Intent(this, BlueToothDeviceListActivity.class);
			startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
		}
		catch(Exception e) {}
	}
	
	
	/**
	 * Wait for some other device which is currently searching for us, wait for connection from other devices!
	 */
	private void blueToothWaitForConnection() {
		// This may already have called finish(). The buttons are disabled either way until an
		// answer arrives.
		waitForConnection();
		bBlueToothSearch.setEnabled(false);
		bBlueToothWaitForConnection.setEnabled(false);
	}
	
	
	/**
	 * Returns false when the device has no adapter. It also refreshes mBluetoothAdapter.
	 */
	private boolean isBlueToothStarted() {
		
		boolean bluetooth_available = blueToothAvailable();
		boolean bluetooth_isenabled = false;
		
		if(bluetooth_available)
			bluetooth_isenabled = mBluetoothAdapter.isEnabled();
			
		return bluetooth_isenabled;
	}
	
	
	
	
	private void startBlueTooth() {
		
		// If Bluetooth is already on, nothing is requested and no result comes back.
		if(!isBlueToothStarted()) {
			// If BT is not on, request that it be enabled.
	        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
	        startActivityForResult(enableIntent, BLUETOOTH_REQUEST_ENABLE);		
		}
	}

	
	private void setBluetoothDeviceText() {
		
		TextView bluetooth_device_text_view = (TextView) findViewById(R.id.textViewBluetoothDevicename);
		bluetooth_device_text_view.setText(BlueToothCommunication.getBlueToothDeviceName());
		bluetooth_device_text_view.setTextColor(Color.GREEN);
		
	}
	
	/**
	 * Reached only from the wait button, which is enabled only while the adapter is enabled, so
	 * mBluetoothAdapter is not null here. If the device is already discoverable, it finishes at
	 * once with flag 32. Otherwise the answer arrives as BLUETOOTH_REQUEST_VISIBLE.
	 */
	private void waitForConnection() {
		// If the device is not discoverable, request that it be made discoverable.
		int scan_mode = mBluetoothAdapter.getScanMode();
		if(scan_mode != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
	        Intent enableBtDiscoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
	        enableBtDiscoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, BLUETOOTH_VISIBILITY_PERIOD);
	        startActivityForResult(enableBtDiscoverableIntent, BLUETOOTH_REQUEST_VISIBLE);
		}
		else if(scan_mode == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
			game_type = 32;
			this.intent.setFlags(32);
			setResult(Activity.RESULT_OK, this.intent);
			finish();
		}
	}
	
	/**
	 * Check if bluetooth is available
	 */
	private boolean blueToothAvailable() {
		
		// getDefaultAdapter returns null on devices without Bluetooth.
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        }
        
        return true;
	}
	
	
	
	

	/**
	 * Return to the main activity
	 */
	private void back() {
		// Returns the incoming flags unchanged, so the caller keeps whatever game type it had
		// before.
		intent.setFlags(flags);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	
}
