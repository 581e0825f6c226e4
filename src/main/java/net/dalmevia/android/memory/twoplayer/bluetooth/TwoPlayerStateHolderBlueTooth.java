/*
 * Keeps the two-player state for a game played across two Bluetooth devices: each player's device
 * name and MAC address, plus the largest grid size both sides support. Setting a device name also
 * hands it to the inherited display helper so that name appears as the player's label. MAC
 * addresses are only stored and returned, with nothing shown on screen.
 */
package net.dalmevia.android.memory.twoplayer.bluetooth;

import net.dalmevia.android.memory.languages.LanguageAdmin;
import net.dalmevia.android.memory.twoplayer.AbstractTwoPlayerStateHolder;
import net.dalmevia.android.memory.visual.VisualComponentRegister;

public class TwoPlayerStateHolderBlueTooth extends AbstractTwoPlayerStateHolder {

	
	
	/**
	 * All four stay null until their setters run, so getters can return null before a connection
	 * is set up.
	 */
	private String playerOneDeviceName = null;
	private String playerTwoDeviceName = null;
	private String playerOneMacAddress = null;
	private String playerTwoMacAddress = null;
	
	public TwoPlayerStateHolderBlueTooth(VisualComponentRegister visualComponentRegister,
			int resoureIdPlayerOneText, int resoureIdPlayerOneValue,
			int resoureIdPlayerTwoText, int resoureIdPlayerTwoValue, float scale,
			LanguageAdmin languageAdmin) {
		super(visualComponentRegister, resoureIdPlayerOneText, resoureIdPlayerOneValue,
				resoureIdPlayerTwoText, resoureIdPlayerTwoValue, scale, languageAdmin);
	}


	
	// ---------------------------- //
	// --- PUBLIC INTERFACE API --- // 
	// ---------------------------- //
	@Override
	public void setMaximumSupportedGridSize(int maximumSupportedGridSize) {
		// Stores the value in the field inherited from the abstract base class, not in a field of
		// this class.
		this.maximumSupportedGridSize = maximumSupportedGridSize;
		
	}
	
	@Override
	public int getMaximumSupportedGridSize() {
		return this.maximumSupportedGridSize;
	}

	@Override
	public void setPlayerOneDeviceName(String playerOneDeviceName) {
		this.playerOneDeviceName = playerOneDeviceName;
		// Besides storing the name, this updates the player-one label on screen.
		this.setPlayerOneTextAsDeviceName(playerOneDeviceName);
	}
	
	@Override
	public String getPlayerOneDeviceName() {
		return playerOneDeviceName;
	}
	
	@Override
	public void setPlayerTwoDeviceName(String playerTwoDeviceName) {
		this.playerTwoDeviceName = playerTwoDeviceName;
		super.setPlayerTwoTextAsDeviceName(playerTwoDeviceName);
	}
	
	@Override
	public String getPlayerTwoDeviceName() {
		return playerTwoDeviceName;
	}
	
	// ----------------------------------- //
	// --- END PUBLIC INTERFACE METHOD --- //
	// ----------------------------------- //
	
	
	public String getPlayerOneMacAddress() {
		return playerOneMacAddress;
	}
	
	/**
	 * Only stored here; this class never reads or displays the address itself.
	 */
	public void setPlayerOneMacAddress(String playerOneMacAddress) {
		this.playerOneMacAddress = playerOneMacAddress;
	}
	
	public String getPlayerTwoMacAddress() {
		return playerTwoMacAddress;
	}
	
	public void setPlayerTwoMacAddress(String playerTwoMacAddress) {
		this.playerTwoMacAddress = playerTwoMacAddress;
	}
	
}
