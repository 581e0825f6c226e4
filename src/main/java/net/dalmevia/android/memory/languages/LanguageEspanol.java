/*
 * Gives the Spanish texts: getText answers each of the 83 GAMETEXT_ ids from its own switch and
 * sends any other id to DefaultLanguage.getText, which returns the empty string for those whether
 * or not useDefaultLanguage is set. LanguageAdmin creates this class when the code is spa. Several
 * literals hold accented letters and inverted punctuation marks, so the source must be compiled
 * with the encoding it was saved in, or those strings change.
 */
package net.dalmevia.android.memory.languages;

/**
 * Same shape as LanguageEnglish: two constructors that set the inherited flag, and one override of
 * getText.
 */
public class LanguageEspanol extends DefaultLanguage implements InterfaceLanguage {

	/**
	 * A false argument affects only unknown ids, and for those the parent already returns the
	 * empty string.
	 */
	public LanguageEspanol(boolean useDefaultLanguage){
		this.useDefaultLanguage = useDefaultLanguage;
	}

	/**
	 * Keeps the inherited flag at true; LanguageAdmin calls this form.
	 */
	public LanguageEspanol() {
	}

	/**
	 * Unlike the English table, some ids share a text here, so a caller cannot map a Spanish
	 * string back to a single id.
	 */
	public String getText(int id) {

			// Every case returns immediately, so the order of the cases carries no meaning and
			// none falls through.
			switch (id) {

			case GameTextConstants.GAMETEXT_NEW_GAME:
				return "Nuevo juego";
			case GameTextConstants.GAMETEXT_SETTINGS:
				return "Preferencias";
			case GameTextConstants.GAMETEXT_INFORMATION:	
				return "Información";
			case GameTextConstants.GAMETEXT_EXIT:
				return "Salir del juego";
			case GameTextConstants.GAMETEXT_CLOSE:
				return "Cerrar";
			case GameTextConstants.GAMETEXT_GAME_IS_OVER:
				return "Juego terminado";
			case GameTextConstants.GAMETEXT_ABOUT_THE_GAME:
				return "Acerca del juego";
			case GameTextConstants.GAMETEXT_MENU:
				return "Menú";
			case GameTextConstants.GAMETEXT_OPENED_PAIRS:
				return "Pares abiertos:";
			case GameTextConstants.GAMETEXT_REMAINING_PAIRS:
				return "Pares restantes:";
			case GameTextConstants.GAMETEXT_PAIR_ATTEMPTS:
				return "Intentos:";
			case GameTextConstants.GAMETEXT_TIME_USED:
				return "Tiempo:";
			case GameTextConstants.GAMETEXT_GAME_STATE:
				return "Estado:";
			case GameTextConstants.GAMETEXT_GAME_STATE_READY:
				// Id 13 carries inverted and closing exclamation marks, while its English
				// counterpart is a plain lower-case word.
				return "¡Listo!";
			case GameTextConstants.GAMETEXT_GAME_STATE_RUNNING:
				return "Jugando";
			case GameTextConstants.GAMETEXT_GAME_STATE_OVER:
				return "juego terminado";
			case GameTextConstants.GAMETEXT_INFORMATION_SCREEN_DENSITY:

				return "Resolución (pixeles):";
			case GameTextConstants.GAMETEXT_INFORMATION_SCREEN:

				return "Pantalla";

			case GameTextConstants.GAMETEXT_INFORMATION_DENSITY_DPI:

				return "Densidad (DPI):";
			case GameTextConstants.GAMETEXT_INFORMATION_DENSITY_SCALE:

				return "Densidad (escala):";
			case GameTextConstants.GAMETEXT_INFORMATION_NAME_OF_THE_GAME:
				return "Nombre:";
			case GameTextConstants.GAMETEXT_INFORMATION_VERSION:
				return "Versión:";
			case GameTextConstants.GAMETEXT_INFORAMTION_DEVELOPER:
				return "Desarrollador:";
			case GameTextConstants.GAMETEXT_PREFERENCES_TITLE_ONOFFSELECTION:
				return "On/off selección";
			case GameTextConstants.GAMETEXT_PREFERENCES_VIEW_TIME_CONSUMPTION:
				return "Tiempo transcurrido";
			case GameTextConstants.GAMETEXT_PREFERENCES_VIEW_NUMBER_OF_ATTEMPTS:
				// Id 25 returns Intentos, the same text as id 38, where English gives Number of
				// attempts visible.
				return "Intentos";
			case GameTextConstants.GAMETEXT_PREFERENCES_RUN_INTRO:
				return "Intro";
			case GameTextConstants.GAMETEXT_PREFERENCES_TITLE_GRIDSIZE:
				return "Tamaño de los cuadros";
			case GameTextConstants.GAMETEXT_PREFERENCES_GRIDSIZE:
				return "Seleccionar tamaño";
			case GameTextConstants.GAMETEXT_PREFERENCES_TITLE_LANGUAGE:
				return "Lenguaje";
			case GameTextConstants.GAMETEXT_PREFERENCES_LANGUAGE:
				return "Seleccionar lenguaje";
			case GameTextConstants.GAMETEXT_DIALOG_POSITIVE_BUTTON:
				// Id 31 keeps the same Ok text as English.
				return "Ok";
			case GameTextConstants.GAMETEXT_DIALOG_NEGATIVE_BUTTON:
				return "Cancelar";
			case GameTextConstants.GAMETEXT_PREFERENCES_HIGHSCORE:
				return "Puntuaciones más altas";
			case GameTextConstants.GAMETEXT_PREFERENCES_HIGHSCORE_DELETE:
				return "Eliminar puntuaciones más altas";
			case GameTextConstants.GAMETEXT_PREFERENCES_HIGHSCORE_DELETE_CONFIRM_TEXT:
				// Id 35 is the question that confirms deleting the highscores, opened and closed
				// with Spanish question marks.
				return "¿DeseaS eliminar puntuaciones más altas?";
			case GameTextConstants.GAMETEXT_HIGHSCORE_RANK:
				return "Rango";
			case GameTextConstants.GAMETEXT_HIGHSCORE_TIME_OF_SCORE:
				return "Cuando";
			case GameTextConstants.GAMETEXT_HIGHSCORE_ATTEMPTS:
				return "Intentos";
			case GameTextConstants.GAMETEXT_HIGHSCORE_CONSUMED_TIME:
				return "Tiempo";
			case GameTextConstants.GAMETEXT_HIGHSCORE_ONEPLAYER_ATTEMPTS:
				return "jugador uno - intentos";
			case GameTextConstants.GAMETEXT_HIGHSCORE_ONEPLAYER_TIME:
				return "jugador uno - tiempo";
			case GameTextConstants.GAMETEXT_HIGHSCORE_TWOPLAYER_ATTEMPTS:
				// Id 42 returns jugador dos, like the English two player heading; ids 40 and 41
				// add the intentos and tiempo suffixes.
				return "jugador dos";
			case GameTextConstants.GAMETEXT_HIGHSCORE_PLAYER_NAME:
				return "Jugador";
			case GameTextConstants.GAMETEXT_HIGHSCORE_NEW_RANK:
				return "Nuevo rango";
			case GameTextConstants.GAMETEXT_HIGHSCORE_ENTER_NAME:
				return "Entrar nombre:";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE:
				return "Tipo de juego";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE_CHOOSE:
				return "Seleccionar tipo de juego";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE_DEMO:
				return "Demostración";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE_SINGLE_PLAYER:
				// Id 49 returns Jugador uno, the same text as id 60 below.
				return "Jugador uno";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_SINGLEDEVICE:
				// Ids 50 to 52 share the Jugador dos prefix and differ only in the trailing device
				// or connection word.
				return "Jugador dos dispositivo sencillo";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_BLUETOOTH:
				return "Jugador dos Bluetooth";
			case GameTextConstants.GAMETEXT_PREFERENCE_MODE_TWO_PLAYER_WIFI:
				return "Jugador dos Wifi";
			case GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_ENABLE:
				return "Habilitar";		
			case GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY:
				return "Estrategia";
			case GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY_LINEAR:
				return "Linear";
			case GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY_RANDOM:
				return "Aleatorio";
			case GameTextConstants.GAMETEXT_PREFERENCE_DEMOMODE_STRATEGY_PERFECT:
				return "Perfecto";
			case GameTextConstants.GAMETEXT_PREFERENCE_TWOPLAYER_OPENINGS:
				// Id 58 returns Pares abiertos, the same as id 8's Pares abiertos: without the
				// colon.
				return "Pares abiertos";
			case GameTextConstants.GAMETEXT_PREFERENCE_TWOPLAYER_OPPONENT:
				return "Contrincante";
			case GameTextConstants.GAMETEXT_TWOPLAYER_NAME_PLAYER_ONE:
				return "Jugador uno";
			case GameTextConstants.GAMETEXT_TWOPLAYER_NAME_PLAYER_TWO:
				return "Jugador dos";
			case GameTextConstants.GAMETEXT_TWOPLAYER_BLUETOOTH:
				return "Bluetooth";
			case GameTextConstants.GAMETEXT_BLUETOOTH_TOGGLE:
				return "Palanca";
			case GameTextConstants.GAMETEXT_BLUETOOTH_AWAIT_CONNECTION:
				return "Esperar";
			case GameTextConstants.GAMETEXT_BLUETOOTH_AWAITING_CONNECTION:
				return "Esperando";
			case GameTextConstants.GAMETEXT_BLUETOOTH_CONNECTING:
				return "Conectando";
			case GameTextConstants.GAMETEXT_BLUETOOTH_SETTING_UP:
				return "Configuración";
			case GameTextConstants.GAMETEXT_BLUETOOTH_EXPLORE:
				return "Explorar";
			case GameTextConstants.GAMETEXT_BLUETOOTH_PAIRED_DEVICES:
				return "Dispositivos vinculados";
			case GameTextConstants.GAMETEXT_BLUETOOTH_NEW_DEVICES:
				return "Nuevo dispositivo";
			case GameTextConstants.GAMETEXT_BLUETOOTH_NO_NEW_DEVICES_FOUND:
				// Ids 71 to 75 keep the <b> tags of the English table around the translated text.
				return "<b>No se encontraron nuevos dispositivos.</b>";
			case GameTextConstants.GAMETEXT_BLUETOOTH_AN_ERROR_OCCURED:
				return "<b>¡Ocurrió un error!</b>";
			case GameTextConstants.GAMETEXT_BLUETOOTH_NO_CONNECTION:
				return "<b>¡Sin conexión!</b>";
			case GameTextConstants.GAMETEXT_BLUETOOTH_UNEQUAL_GRIDSIZE:
				return "<b>¡El tamaño de los cuadros no és igual!</b>";
			case GameTextConstants.GAMETEXT_BLUETOOTH_UNSUPPORTED_GRIDSIZE:
				return "<b>Sólo 4x4 en el jugador dos Bluetooth</b>";
			case GameTextConstants.GAMETEXT_BLUETOOTH_CLEAR_BONDED_DEVICE_LIST:
				return "Limpiar lista de los dispositivos vinculados";
			case GameTextConstants.GAMETEXT_RELEASENOTES:
				return "Notas de la versión";
			case GameTextConstants.GAMETEXT_TWOPLAYER_WINNER:
				return "¡Ganaste!";
			case GameTextConstants.GAMETEXT_TWOPLAYER_LOOSER:
				return "¡Perdiste!";
			case GameTextConstants.GAMETEXT_TWOPLAYER_DRAW:
				return "Empate";
			case GameTextConstants.GAMETEXT_START_GAME:
				return "Jugar";
			case GameTextConstants.GAMETEXT_HIGHSCORE_NOSCORE:
				// The angle brackets are literal characters around the word for an absent score.
				return "<vacío>";
			default:
				// Reached only for ids outside 0 to 82; the parent's switch has no case for them,
				// so the result is the empty string.
				return super.getText(id);
			}

	}
}
