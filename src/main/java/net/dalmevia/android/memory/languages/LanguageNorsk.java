/*
 * Returns a fixed display string for each integer id from 0 to 82, covering game controls,
 * counters, settings, score list columns, game types, opponent strategies and Bluetooth pairing
 * messages. Ids outside that range fall back to DefaultLanguage.getText. A caller constructs the
 * class, optionally passing the useDefaultLanguage flag, then asks getText for labels by id. The
 * class shares no other state, and the id numbering must stay aligned with the sibling language
 * classes.
 */
package net.dalmevia.android.memory.languages;

public class LanguageNorsk extends DefaultLanguage implements InterfaceLanguage {

	/**
	 * Copies the argument into the useDefaultLanguage field declared in DefaultLanguage. This
	 * class does not use the flag itself.
	 */
	public LanguageNorsk(boolean useDefaultLanguage) {
		this.useDefaultLanguage = useDefaultLanguage;
	}

	/**
	 * Does not set useDefaultLanguage, so the field keeps the value DefaultLanguage gives it.
	 */
	public LanguageNorsk() {
	}

	@Override
	public String getText(int id) {
		// Each id maps to exactly one literal, since Java rejects duplicate case labels. Adding a
		// label means picking the next unused id and giving it the same meaning in every language
		// class.
		switch (id) {
		case 0:
			return "Nytt spill";
		case 1:
			return "Innstillinger";
		case 2:
			return "Informasjon";
		case 3:
			return "Avslutt";
		case 4:
			return "Lukk";
		case 5:
			return "Spillet er over";
		case 6:
			return "Om spillet";
		case 7:
			return "Meny";
		case 8:
			return "Par åpnet:";
		case 9:
			return "Gjenstående par:";
		case 10:
			return "Forsøk:";
		case 11:
			return "Tid brukt:";
		case 12:
			return "Status:";
		case 13:
			return "klar";
		case 14:
			return "spiller";
		case 15:
			return "ferdig";
		case 16:
			return "Oppløsning (piksler):";
		case 17:
			return "Skjerm";
		case 18:
			return "Tetthet (DPI):";
		case 19:
			return "Tetthet (målestokk):";
		case 20:
			return "Navn:";
		case 21:
			return "Versjon:";
		case 22:
			return "Utvikler:";
		case 23:
			return "Av/på valg";
		case 24:
			return "Vis tidsforbruk";
		case 25:
			return "Vis antall forsøk";
		case 26:
			return "Intro ved oppstart";
		case 27:
			return "Rutenett";
		case 28:
			return "Velg rutenett størrelse";
		case 29:
			return "Språk";
		case 30:
			return "Velg språk";
		case 31:
			return "Ok";
		case 32:
			return "Avbryt";
		case 33:
			return "Poengliste";
		case 34:
			return "Slette poengliste";
		case 35:
			return "Vil du slette poengliste?";
		case 36:
			return "Plassering";
		case 37:
			return "Når";
		case 38:
			return "Forsøk";
		case 39:
			return "Tid";
		case 40:
			return "en spiller - forsøk";
		case 41:
			return "en spiller - tid";
		case 42:
			return "to spillere";
		case 43:
			return "Spiller";
		case 44:
			return "Ny plassering";
		case 45:
			return "Tast navn:";
		case 46:
			return "Spilltype";
		case 47:
			return "Velg spilltype";
		case 48:
			return "Demo";
		case 49:
			return "En spiller";
		case 50:
			return "To spillere en enhet";
		case 51:
			return "To spillere Blåtann";
		case 52:
			return "To spillere Wifi";
		case 53:
			return "Aktiver";
		case 54:
			return "Strategi";
		case 55:
			return "Lineær";
		case 56:
			return "Tilfeldig";
		case 57:
			return "Perfekt";
		case 58:
			return "Åpninger";
		case 59:
			return "Motspiller";
		case 60:
			return "Spiller en";
		case 61:
			return "Spiller to";
		case 62:
			return "Blåtann";
		case 63:
			return "På";
		case 64:
			return "Avvent";
		case 65:
			return "Avventer";
		case 66:
			return "Parer";
		case 67:
			return "Setter opp";
		case 68:
			return "Utforsk";
		case 69:
			return "Parede enheter";
		case 70:
			return "Nye enheter";
		case 71:
			// Cases 71 to 75 embed <b> tags in the string itself. The caller receives them
			// unchanged, so plain-text display would show the tags.
			return "<b>Ingen nye enheter funnet.</b>";
		case 72:
			return "<b>En feil har oppstått!</b>";
		case 73:
			return "<b>Ingen forbindelse!</b>";
		case 74:
			return "<b>Ulik rutenett størrelse!</b>";
		case 75:
			return "<b>Kun 4x4 på to spiller Blåtann</b>";
		case 76:
			return "Tøm liste over parede enheter";
		case 77:
			return "Utgivelsesnotater";
		case 78:
			return "Du vant";
		case 79:
			return "Du tapte";
		case 80:
			return "Uavgjort";
		case 81:
			return "Spill";
		case 82:
			// The brackets belong to the displayed text and are not markup.
			return "<tomt>";
		default:
			// The fallback also covers negative ids and any id above 82. For example, getText(100)
			// returns whatever DefaultLanguage.getText(100) returns.
			return super.getText(id);
		}

	}

}
