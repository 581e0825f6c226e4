/*
 * Keeps the player's settings and recorded display metrics in memory and mirrors them to a
 * SharedPreferences store. loadGamePreferencesFromStorage fills the fields, writing defaults back
 * when the store is empty, and saveGamePreferencesToStorage writes every field except the derived
 * cell count. The grid-size string determines the cell count and image-view prefix, and
 * assureExists rewrites metrics and language when they are missing or changed. equals, hashCode
 * and clone cover the setting values but not the store reference.
 */
package net.dalmevia.android.memory;

import android.content.SharedPreferences;

import net.dalmevia.android.memory.demo.DemoPlayer;

/**
 * 
 * a class to hold the players preferences
 * and persist between different sessions with the player
 *
 */
public class GamePreferences {
	/**
	 * When null, loading and saving do nothing; setAutoPlayModeAndDefaultStrategy and
	 * getMaximumSupportedGridSize require it non-null.
	 */
	private SharedPreferences sharedPreferences;	
	private boolean viewPairAttempts;	
	private boolean viewConsumedTime;		
	private boolean failOnStartup;	
	private boolean displayIntro;	
	/**
	 * Derived from gridSize by setGridSize as 16, 24, 36, or -1 for an unknown size; never read
	 * from or written to the store.
	 */
	private	int numberOfCells;	
	/**
	 * densityDPI, xPixels and yPixels at zero mean not yet recorded, which assureExists uses to
	 * decide whether to store fresh values.
	 */
	private int densityDPI;
	private int xPixels;
	private int yPixels;
	private float density;	
	private String gridSize; 
	private String language;
	
	public GamePreferences(SharedPreferences sharedPreferences) {
		super();
		this.sharedPreferences = sharedPreferences;
		// Starts at the 4x4 value with its matching 16 cells, so the object is consistent before
		// any load.
		this.gridSize = Constants.SETTINGS_DEFAULT_GRIDSIZE_VALUE;
		this.numberOfCells = 16;
	}
	
	public void loadGamePreferencesFromStorage() {
		if(sharedPreferences == null)
			return;
		
		boolean createDefaults = false;
		
		// An empty store means a first run; the values read below are then defaults, and they are
		// written back at the end so later reads find every key.
		if(sharedPreferences.getAll().size() == 0)
			createDefaults = true;
				
		viewPairAttempts = sharedPreferences.getBoolean(Constants.SETTINGS_SHOW_NUMBER_OF_ATTEMPTS, true);
		viewConsumedTime = sharedPreferences.getBoolean(Constants.SETTINGS_SHOW_TIME_CONSUMPTION, true);
		displayIntro = sharedPreferences.getBoolean(Constants.SETTINGS_DISPLAY_INTRO, true);		
		failOnStartup = sharedPreferences.getBoolean(Constants.SETTINGS_FAIL_ON_STARTUP, false);
		
		// Goes through setGridSize so numberOfCells is recomputed from the stored value.
		setGridSize(sharedPreferences.getString(Constants.SETTINGS_GAME_SIZE_PREFERENCE, Constants.SETTINGS_DEFAULT_GRIDSIZE_VALUE));
		language = sharedPreferences.getString(Constants.SETTINGS_GAME_LANGUAGE_PREFERENCE, Constants.SETTINGS_DEFAULT_LANGUAGE_VALUE_EMPTY_STRING);
		
		density = sharedPreferences.getFloat(Constants.SETTINGS_DENISTY, Constants.SETTINGS_DEFAULT_FLOAT_VALUE);
		densityDPI = sharedPreferences.getInt(Constants.SETTINGS_DENSITY_DPI, Constants.SETTINGS_DEFAULT_INT_VALUE);
		xPixels = sharedPreferences.getInt(Constants.SETTINGS_XPIXELS, Constants.SETTINGS_DEFAULT_INT_VALUE);
		yPixels = sharedPreferences.getInt(Constants.SETTINGS_YPIXELS, Constants.SETTINGS_DEFAULT_INT_VALUE);
		
		if(createDefaults)
			saveGamePreferencesToStorage();		
	}
	
	public void saveGamePreferencesToStorage() {
		if(sharedPreferences == null)
			return;
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.putBoolean(Constants.SETTINGS_SHOW_NUMBER_OF_ATTEMPTS, isViewPairAttempts());
		editor.putBoolean(Constants.SETTINGS_SHOW_TIME_CONSUMPTION, isViewConsumedTime());
		editor.putBoolean(Constants.SETTINGS_DISPLAY_INTRO, shouldDisplayIntro());
		editor.putString(Constants.SETTINGS_GAME_SIZE_PREFERENCE, getGridSize());
		
		editor.putFloat(Constants.SETTINGS_DENISTY, getDensity());
		editor.putInt(Constants.SETTINGS_DENSITY_DPI, getDensityDPI());
		editor.putInt(Constants.SETTINGS_XPIXELS, getxPixels());
		editor.putInt(Constants.SETTINGS_YPIXELS, getyPixels());
		editor.putBoolean(Constants.SETTINGS_FAIL_ON_STARTUP, isFailOnStartup());
		editor.putString(Constants.SETTINGS_GAME_LANGUAGE_PREFERENCE, getLanguage());
			
		// commit writes the changes synchronously before returning.
		editor.commit();
	}
	
	/**
	 * Stores the name of DemoPlayer's current static strategy under the demo strategy key.
	 */
	public void setAutoPlayModeAndDefaultStrategy() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
    	editor.putString(Constants.SETTINGS_DEMO_MODE_PLAY_STRATEGY, 
    					 DemoPlayer.ePlayerStrategy.name());
    	editor.commit();
	}

	public void assureExists(int densityDPI, float density, int xPixels, int yPixels, String language) {
		// A write is needed when the density DPI, width or height is still zero, or the given
		// language differs from the stored one; density alone is not checked. Stored 0 DPI forces
		// a write even with a matching language. language must be non-null, since equals is called
		// on it.
		boolean commitNeeded = (this.getDensityDPI() == 0) ? true : false;	
		commitNeeded = ((this.getxPixels() == 0) || commitNeeded == true) ? true : false;	
		commitNeeded = ((this.getyPixels() == 0) || commitNeeded == true) ? true : false;	
		commitNeeded = ((language.equals(this.getLanguage()) && commitNeeded == false)) ? false : true;	
		
		if(commitNeeded) {	
			this.setDensityDPI(densityDPI);
			this.setDensity(density);
			this.setxPixels(xPixels);
			this.setyPixels(yPixels);
			this.setLanguage(language);
			saveGamePreferencesToStorage();
		}
	}
	
	public boolean isViewPairAttempts() {
		return viewPairAttempts;
	}

	public void setViewPairAttempts(boolean viewPairAttempts) {
		this.viewPairAttempts = viewPairAttempts;
	}

	public boolean isViewConsumedTime() {
		return viewConsumedTime;
	}

	public void setViewConsumedTime(boolean viewConsumedTime) {
		this.viewConsumedTime = viewConsumedTime;
	}

	public String getGridSize() {
		return gridSize;
	}

	public void setGridSize(String gridSize) {
		this.gridSize = gridSize;
		
		//the 5x5 grid uses 24 cells so that every card has a pair
		if(this.gridSize.equals(Constants.GAME_TYPE_FOUR_FOUR_VALUE))
			numberOfCells = 16;
		else
		if(this.gridSize.equals(Constants.GAME_TYPE_FIVE_FIVE_VALUE))
			numberOfCells = 24;
		else
		if(this.gridSize.equals(Constants.GAME_TYPE_SIX_SIX_VALUE))
			numberOfCells = 36;
		else
			numberOfCells = -1;
		
	}
	
	public String getImageViewNamePrefix() {
		// Unknown sizes fall back to the GAME_TYPE_UNDECIDED text, matching the -1 cell count from
		// setGridSize.
		if(this.gridSize.equals(Constants.GAME_TYPE_FOUR_FOUR_VALUE))
			return Constants.IMAGE_VIEW_FOUR_FOUR;
		else
		if(this.gridSize.equals(Constants.GAME_TYPE_FIVE_FIVE_VALUE))
			return Constants.IMAGE_VIEW_FIVE_FIVE;
		else
		if(this.gridSize.equals(Constants.GAME_TYPE_SIX_SIX_VALUE))
			return Constants.IMAGE_VIEW_SIX_SIX;
		else
			return Constants.GAME_TYPE_UNDECIDED;
	}
	
	public int getNumberOfCells() {		
		return numberOfCells;
	}

	public boolean isFailOnStartup() {
		return failOnStartup;
	}

	public void setFailOnStartup(boolean failOnStartup) {
		this.failOnStartup = failOnStartup;
	}
	
	public boolean shouldDisplayIntro() {
		return displayIntro;
	}
	
	public void setDisplayIntro(boolean displayIntro) {
		this.displayIntro = displayIntro;
	}
	
	/**
	 * returns the metrics for DPI
	 */
	public int getDensityDPI() {
		return densityDPI;
	}
	
	/**
	 * sets the metrics for DPI
	 */
	public void setDensityDPI(int value) {
		densityDPI = value;
	}
	
	public int getxPixels() {
		return xPixels;
	}

	public void setxPixels(int xPixels) {
		this.xPixels = xPixels;
	}

	public int getyPixels() {
		return yPixels;
	}

	public void setyPixels(int yPixels) {
		this.yPixels = yPixels;
	}
	
	public float getDensity() {
		return density;
	}
	
	public void setDensity(float value) {
		density = value;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
	
	/**
	 * Reads height, width and density from the store, not the fields, so metrics set but unsaved
	 * are ignored; passes height first, then width, density and the 77 cell footprint. Returns 0
	 * without a MemoryUtils.
	 */
	public int getMaximumSupportedGridSize(MemoryUtils memoryUtils) {		
		return (memoryUtils != null) ?
				memoryUtils.getMaximumGridSize(sharedPreferences.
												getInt(Constants.SETTINGS_YPIXELS, Constants.SETTINGS_DEFAULT_INT_VALUE), 
												sharedPreferences.
												getInt(Constants.SETTINGS_XPIXELS, Constants.SETTINGS_DEFAULT_INT_VALUE), 
												sharedPreferences.
												getFloat(Constants.SETTINGS_DENISTY, Constants.SETTINGS_DEFAULT_FLOAT_VALUE),
												Constants.CELL_SIZE + Constants.CELL_SPACING) :
												0;
	}
	
	/**
	 * Mixes each setting field with prime 31, booleans as 1231 or 1237, over the same fields
	 * equals compares.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Float.floatToIntBits(density);
		result = prime * result + densityDPI;
		result = prime * result + (displayIntro ? 1231 : 1237);
		result = prime * result + (failOnStartup ? 1231 : 1237);
		result = prime * result
				+ ((gridSize == null) ? 0 : gridSize.hashCode());
		result = prime * result
				+ ((language == null) ? 0 : language.hashCode());
		result = prime * result + numberOfCells;
		result = prime * result + (viewConsumedTime ? 1231 : 1237);
		result = prime * result + (viewPairAttempts ? 1231 : 1237);
		result = prime * result + xPixels;
		result = prime * result + yPixels;
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GamePreferences other = (GamePreferences) obj;
		// floatToIntBits compares densities by bit pattern, so NaN equals NaN and 0.0 differs from
		// -0.0.
		if (Float.floatToIntBits(density) != Float.floatToIntBits(other.density))
			return false;
		if (densityDPI != other.densityDPI)
			return false;
		if (displayIntro != other.displayIntro)
			return false;
		if (failOnStartup != other.failOnStartup)
			return false;
		if (gridSize == null) {
			if (other.gridSize != null)
				return false;
		} else if (!gridSize.equals(other.gridSize))
			return false;
		if (language == null) {
			if (other.language != null)
				return false;
		} else if (!language.equals(other.language))
			return false;
		if (numberOfCells != other.numberOfCells)
			return false;
		if (viewConsumedTime != other.viewConsumedTime)
			return false;
		if (viewPairAttempts != other.viewPairAttempts)
			return false;
		if (xPixels != other.xPixels)
			return false;
		if (yPixels != other.yPixels)
			return false;
		return true;
	}

	/**
	 * Copies numberOfCells directly instead of recomputing it, and keeps this object's own store.
	 */
	public void clone(GamePreferences other) {
		gridSize = other.gridSize;
		viewConsumedTime = other.viewConsumedTime;
		viewPairAttempts = other.viewPairAttempts;		
		failOnStartup = other.failOnStartup;
		displayIntro = other.displayIntro;
		numberOfCells = other.numberOfCells;
		densityDPI = other.densityDPI;
		density = other.density;
		xPixels = other.xPixels;
		yPixels = other.yPixels;
		language = other.language;
	}

}
