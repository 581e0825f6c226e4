/*
 * Contract that every language table implements: map a GAMETEXT_ id to display text.
 */
package net.dalmevia.android.memory.languages;

public interface InterfaceLanguage {

	public String getText(int id);
	
}
