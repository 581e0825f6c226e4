/*
 * Resolves integer text ids from 0 to 82 to fixed label strings for the game, its settings, score
 * table, play modes and Bluetooth status. Any other id is delegated to DefaultLanguage.getText.
 * The only other member is a pair of constructors that either set the inherited useDefaultLanguage
 * field or leave it untouched. The cases are not in numeric order, but a switch matches by value,
 * so the order has no effect on which string is returned.
 */
package net.dalmevia.android.memory.languages;

public class LanguageSrpski extends DefaultLanguage implements InterfaceLanguage {


	/**
	 * Writes the flag into the useDefaultLanguage field inherited from DefaultLanguage. getText
	 * here never consults it.
	 */
	public LanguageSrpski(boolean useDefaultLanguage) {
		this.useDefaultLanguage = useDefaultLanguage;
	}

	/**
	 * The field keeps its value from DefaultLanguage.
	 */
	public LanguageSrpski() {
	}

	@Override
	public String getText(int resourceID) {
		// The strings are identical to LanguageHrvatski for every id, yet the two classes are kept
		// as independent copies.
		switch (resourceID) {
		case 0:
			return "Nova igra";
		case 1:
			return "Prilagodi";
		case 2:
			return "Informacija";
		case 3:
			return "Prekini igru";
		case 4:
			return "Zatvori";
		// Ids 72 and 74 sit between 4 and 5, out of sequence. Moving them would not change any
		// result, because each case label can appear only once in the switch.
		case 72:
			return "<b>Pronađena jedna greška</b>";
		case 74:
			return "<b>Različita veličina</b>";
		case 5:
			return "Kraj igre";
		case 6:
			return "O igri";
		case 7:
			return "Meni";
		case 8:
			return "Otvoreno:";
		case 9:
			return "Zatvoreno:";
		case 10:
			return "Pokušaj:";
		case 11:
			return "Vreme:";
		case 12:
			return "Status:";
		// Id 14 comes before 13. This is harmless for the same reason, since lookup is by value
		// rather than position.
		case 14:
			return "U toku";
		case 13:
			return "spreman";
		case 15:
			return "kraj";
		case 16:
			return "Rezolucija (piksla):";
		case 17:
			return "Displej";
		case 18:
			return "DPI:";
		case 19:
			return "Skala:";
		case 20:
			return "Naziv:";
		case 21:
			return "Verzija:";
		case 22:
			return "Programer:";
		case 23:
			return "Aktivirano/neaktivirano";
		case 24:
			return "Vreme igre";
		case 25:
			return "Broj pokušaja";
		case 26:
			return "Intro";
		case 27:
			return "Kvadrat";
		case 28:
			return "Odaberi broj kvadrata";
		case 29:
			return "Jezik";
		case 30:
			return "Odaberi jezik";
		case 31:
			return "Ok";
		case 32:
			return "Otkazati";
		case 33:
			return "Tabela";
		case 34:
			return "Jednostavno rezultirati";
		case 35:
			return "Jednostavno rezultirati ?";
		case 36:
			return "Mjesto";
		case 37:
			return "Datum igre";
		case 38:
			return "Br. pokušaja";
		case 39:
			return "Vreme";
		case 40:
			return "igrač - broj pokušaja";
		case 41:
			return "igrač - vreme";
		case 42:
			return "Dva igrača";
		case 43:
			return "Igrač";
		case 44:
			return "Novi rezultat";
		case 45:
			return "Upiši ime:";
		case 46:
			return "Vrsta igre";
		case 47:
			return "Odaberite vrstu igre";
		case 48:
			return "Demo";
		case 49:
			return "Jedan igrač";
		case 50:
            return "Dva igrača jedan uređaj";
		case 51:
			return "Dva igrača Bluetooth";
		case 52:
		    return "Dva igrača Wifi";
		case 53:
			return "Aktivirati";
		case 54:
			return "Strategija";
		case 55:
			return "Linearan";
		case 56:
			return "Slučajan";
		case 57:
			return "Savršen";
		case 58:
			return "Otvaranja";
		case 59:
			return "Protivnik";
		case 60:
			return "Prvi igrač";
		case 61:
			return "Drugi igrač";
		case 62:
			return "Bluetooth";
		case 63:
			return "Upali";
		case 64:
			return "Čekaj";
		case 65:
			return "Čeka";
		case 66:
			return "Povezuje";
		case 67:
			return "Postavlja";
		case 68:
			return "Pronađi";
		case 69:
			return "Spojeni uređaji";
		case 70:
			return "Novi uređaji";
		case 71:
			return "<b>Nijedan novi uređaj pronađen</b>";
		// Ids 73 and 75 follow 71 directly because 72 and 74 were handled earlier in the switch.
		// The <b> tags in these strings reach the caller verbatim.
		case 73:
			return "<b>Veza je prekinuta</b>";
		case 75:
			return "<b>Samo 4x4 za dva igrača preko Bluetooth</b>";
		case 76:
			return "Isprazni listu";
		case 77:
			return "Informacije o igri";
		case 78:
			return "Ti si pobedio/la";
		case 79:
			return "Ti si izgubio/la";
		case 80:
			return "Nerešeno";
		case 81:
			return "Igra";
		case 82:
			// The brackets are literal characters in the label, not HTML.
			return "<prazna>";
		default:
			// Ids without a case, such as 83 or -5, fall through to DefaultLanguage.getText.
			return super.getText(resourceID);
		}
	}
}
