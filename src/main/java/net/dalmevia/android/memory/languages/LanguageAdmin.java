package net.dalmevia.android.memory.languages;

public class LanguageAdmin implements InterfaceLanguage {

	/**
	 * Language in use.
	 */
	private InterfaceLanguage language = null;
	
	/**
	 * Kept exactly as passed in, even when the code was null or unknown and English was chosen.
	 */
	private String languageIso3 = null;
	
	

	/**
	 * May return a code that has no translation of its own, or null.
	 */
	public String getIso3LanguageCode() {
		return languageIso3;
	}

	/**
	 * Sets the language according to the iso3 language codes of {@link GameTextConstants}.
	 * Unknown codes fall back to English.
	 */
	public LanguageAdmin(String languageIso3) {
		super();
		this.languageIso3 = languageIso3;
		
		// A null or unknown code fails every equals test and ends in English. nor and nob share
		// LanguageNorsk.
		if(GameTextConstants._LANGUAGE_ISO3_NORSK.equals(languageIso3))
			this.language = new LanguageNorsk();
		else if(GameTextConstants._LANGUAGE_ISO3_NORSK_BOKMAAL.equals(languageIso3))
			this.language = new LanguageNorsk();
		else if(GameTextConstants._LANGUAGE_ISO3_ENGLISH.equals(languageIso3))
			this.language = new LanguageEnglish();
		else if(GameTextConstants._LANGUAGE_ISO3_SERBIAN.equals(languageIso3))
			this.language = new LanguageSrpski();
		else if(GameTextConstants._LANGUAGE_ISO3_CROATIAN.equals(languageIso3))
			this.language = new LanguageHrvatski();
		else if(GameTextConstants._LANGUAGE_ISO3_SPANISH.equals(languageIso3))
			this.language = new LanguageEspanol();
		else this.language = new LanguageEnglish();
	}

	/**
	 * Returns the text for one of the constants given by {@link GameTextConstants}
	 * in the selected language, or an empty string if no language is set.
	 */
	public String getText(int id) {

		if(this.language != null)

			return this.language.getText(id);
		else return "";
	}
}
