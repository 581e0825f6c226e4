package net.dalmevia.android.memory.twoplayer.singledevice;

import net.dalmevia.android.memory.languages.LanguageAdmin;
import net.dalmevia.android.memory.twoplayer.AbstractTwoPlayerStateHolder;
import net.dalmevia.android.memory.visual.VisualComponentRegister;

/**
 * Variant for two players on one device. Device names are always null and the name setters do
 * nothing.
 */
public class TwoPlayerStateHolderSingelDevice extends AbstractTwoPlayerStateHolder {

	
	
	/** The maximum supported grid size for the game */
	private int gameSize;	
	
	
	public TwoPlayerStateHolderSingelDevice(VisualComponentRegister visualComponentRegister,
			int resoureIdPlayerOneText, int resoureIdPlayerOneValue,
			int resoureIdPlayerTwoText, int resoureIdPlayerTwoValue, float scale,
			LanguageAdmin languageAdmin) {
		super(visualComponentRegister, resoureIdPlayerOneText, resoureIdPlayerOneValue,
				resoureIdPlayerTwoText, resoureIdPlayerTwoValue, scale, languageAdmin);
	}


	
	// ---------------------------- //
	// --- PUBLIC INTERFACE API --- // 
	// ---------------------------- //
	/**
	 * Set the maximum supported grid size for this game
	 * @param maximumSupportedGridSize
	 */
	@Override
	public void setMaximumSupportedGridSize(int maximumSupportedGridSize) {
		// Kept in its own gameSize field. The inherited maximumSupportedGridSize field is not
		// updated by this setter.
		this.gameSize = maximumSupportedGridSize;
		
	}
	
	/**
	 * Get the maximum supported grid size for this game
	 * @return the maximum supported grid size
	 */
	@Override
	public int getMaximumSupportedGridSize() {
		return this.gameSize;
	}
	

	/**
	 * Get the device name for the player one, we don't use bluetooth here
	 */
	@Override
	public String getPlayerOneDeviceName() {
		// Always null, even after setPlayerOneDeviceName, because the setters discard their
		// argument.
		return null;
	}
	
	/**
	 * Get the device name for the player two, we don't use bluetooth here
	 */
	@Override
	public String getPlayerTwoDeviceName() {
		return null;
	}
	
	@Override
	public void setPlayerOneDeviceName(String playerOneDeviceName) {
		// we don't use bluetooth here, so we do nothing
	}
	
	@Override
	public void setPlayerTwoDeviceName(String playerTwoDeviceName) {
		// we don't use bluetooth here, so we do nothing
	}
	
	// ----------------------------------- //
	// --- END PUBLIC INTERFACE METHOD --- //
	// ----------------------------------- //
	
}
