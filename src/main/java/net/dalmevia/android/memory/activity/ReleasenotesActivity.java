/*
 * Shows a read-only information page and two buttons that close it. onCreate creates the
 * LanguageAdmin first, then fills a disabled EditText with the HTML built by makeReleasenotesText
 * and rendered through Html.fromHtml, and gives both buttons the same localized close label. The
 * page is mostly fixed English markup. makeReleasenotesText splices in two sections, each line led
 * by a label looked up from LanguageAdmin: one with the live screen size, density in dpi and
 * density scale, and one with game name, version and developer. Each close button only calls
 * finish().
 */
package net.dalmevia.android.memory.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.dalmevia.android.memory.languages.GameTextConstants;
import net.dalmevia.android.memory.languages.LanguageAdmin;

import no.dalmevia.j2me.android.memory.R;

public class ReleasenotesActivity extends Activity {

    /**
     * Read by makeReleasenotesText and by the button setup. It is null until onCreate assigns it,
     * so it must be set before either of them runs.
     */
    private LanguageAdmin languageAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, since the views they look up only exist
        // once this layout has been inflated.
        setContentView(R.layout.releasenotes);

        // Fixed to the English language code rather than taken from a setting. It is created
        // before the EditText is filled because makeReleasenotesText reads it; creating it any
        // later would leave the field null there.
        languageAdmin = new LanguageAdmin(GameTextConstants._LANGUAGE_ISO3_ENGLISH);

        EditText editText = (EditText) findViewById(R.id.editTextReleasenotes);
        // Disabled so the shown text cannot be edited; the EditText serves only as a display.
        editText.setEnabled(false);
        // Html.fromHtml turns the tags in the built string, such as headings, br, b and font
        // color, into styled text. Setting the raw string would show the tags as plain characters.
        editText.setText(Html.fromHtml(makeReleasenotesText()));
        // Applies the platform's large text style to the whole field, after the text is already in
        // place.
        editText.setTextAppearance(this, android.R.style.TextAppearance_Large);

        // The top and bottom buttons get the same label and an identical listener, so either one
        // closes the screen.
        Button buttonTop = (Button) findViewById(R.id.buttonCloseAtTop);
        buttonTop.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_CLOSE));
        buttonTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends this activity, which brings back the screen below it in the back stack.
                finish();
            }
        });

        Button buttonBottom = (Button) findViewById(R.id.buttonCloseAtBottom);
        buttonBottom.setText(languageAdmin.getText(GameTextConstants.GAMETEXT_CLOSE));
        buttonBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Assembles the whole page as one HTML string. Sections 1, 2 and 5 are fixed English text.
     * Sections 3 and 4 are built here from localized labels plus runtime or fixed values, and the
     * return statement splices them in between sections 2 and 5. Each point ends in br, so after
     * rendering it starts on its own line.
     */
    private String makeReleasenotesText() {
        String title3 = "<h2><font color=\"#6495ED\">3 - " + languageAdmin.getText(GameTextConstants.GAMETEXT_INFORMATION_SCREEN) + "</font></h2>";
        // The display size in pixels as currently reported, so it follows orientation: a 1080 by
        // 1920 screen held in portrait shows 1080 x 1920, and in landscape 1920 x 1080.
        int pix = getResources().getDisplayMetrics().widthPixels;
        int piy = getResources().getDisplayMetrics().heightPixels;
        // The label is joined to the numbers with no space added, so any separator has to come
        // from the label text itself.
        String point1 = languageAdmin.getText(GameTextConstants.GAMETEXT_INFORMATION_SCREEN_DENSITY) + pix + " x " + piy + "<br>";

        // Screen density in dots per inch, for example 480.
        int dpiDensityDpi = getResources().getDisplayMetrics().densityDpi;

        String point2 = languageAdmin.getText(GameTextConstants.GAMETEXT_INFORMATION_DENSITY_DPI) + dpiDensityDpi + "<br>";

        // Scale factor from dp to pixels, equal to densityDpi divided by 160. For 480 dpi this is
        // 3.0, which string concatenation prints as 3.0.
        float dpiDensity = getResources().getDisplayMetrics().density;
        String point3 = languageAdmin.getText(GameTextConstants.GAMETEXT_INFORMATION_DENSITY_SCALE) + dpiDensity + "<br>";

        // The section numbers in title3 and title4 are literals, so they must be kept in step with
        // the fixed numbering of sections 1, 2 and 5 in the returned text.
        String title4 = "<h2><font color=\"#6495ED\"> 4 - " + languageAdmin.getText(GameTextConstants.GAMETEXT_ABOUT_THE_GAME) + "</font></h2>";

        // Each of these lines pairs a localized label with a value written into this method, so
        // changing the shown game name, version or developer means editing these literals.
        String releasenotesApp = languageAdmin.getText(GameTextConstants.GAMETEXT_INFORMATION_NAME_OF_THE_GAME) + " Memoria<br>";
        String releasenotesVersion = languageAdmin.getText(GameTextConstants.GAMETEXT_INFORMATION_VERSION) + " 4.2<br>";
        String releasenotesAuthor = languageAdmin.getText(GameTextConstants.GAMETEXT_INFORAMTION_DEVELOPER) + " Jon Eksempel<br>";

        // The order of the concatenation decides the page order: fixed sections 1 and 2, then
        // title3 with its three points, then title4 with name, version and developer, then fixed
        // section 5. The fixed parts stay English whatever LanguageAdmin returns, as the page
        // itself states.
        return "<h1><font color=\"#6495ED\">Information</font></h1><p>(In English only)<br><p><font color=\"#000000\">The game in short</font><br>The game is a traditional memory-game. Two cells are opened. If the images are equal, they are kept open. Otherwise they are flipped back. When all cells are opened, the game is finished.<p>Depending on your device, this game supports grid sizes 4x4, 5x5 (24) and 6x6. You can choose grid size from Menu -> Preferences -> Choose grid size.<br><br><font color=\"#000000\">Details about how to play is found further down.</font><br><h2><font color=\"#6495ED\">1 - How to play</font></h2>Available game types are <br><b><font color=\"yellow\">Two Player Bluetooth</font></b>, <br><b><font color=\"yellow\">Two Player single device</font></b>, <br><b><font color=\"yellow\">Single player</font></b><br> and <b><font color=\"yellow\">Demo</font></b><br>You can choose game type from buttons in the first view and from menu in second view. <h3>1.1 - Two Player Bluetooth</h3><p><font color=\"#000000\">Bluetooth quick start</font><br>On one device: Menu -> Two Player Bluetooth -> <b>Await</b><br>The other device: Menu -> Two Player Bluetooth -> <b>Explore</b><br><p><font color=\"#000000\">Bluetooth details</font><br>The Two Player Bluetooth is similar to Two Player single device. The main difference is using two devices when playing. The first thing you want to do is to make a Bluetooth-connection. It is important that one device first waits. The other device should then explore. Once a device is selected, they will attempt to pair. When connected, the devices agree on images and the game is started. <p><font color=\"yellow\">Note!</font> Only 4x4 is currently supported for Two Player Bluetooth.<br><font color=\"yellow\">Note!</font> Beware that Bluetooth pairing confirmation may hide behind the game. If you don't get connection, click home to find out if there is a pairing request waiting at the top bar.<br><font color=\"yellow\">Note!</font> Not all devices fits good together. If you experience problems connecting, let the other device wait/explore.<br>If you experience your game to 'hang' (due to poor connection or something), please select new game from menu.<h3>1.2 - Two Player single device</h3>Two Players on one device. The players choose which one is player one and player two accordingly. The game will change state for each players attempt. When player one has made one attempt, successful or not, the turn goes to the other player. The game will continue exchange until the game is over. The player with more openings is given higher rank. Players names may be entered if qualified. <h3>1.3 - Single player</h3>This game type is played by one player on one device. The player starts to click two cells. When all cells are opened, the game is over. You might be qualified to enter your name. <h3>1.4 - Demo</h3>In this mode, the computer will play the game. It will automatically complete the game by 'opening'  different cells. You can change the demo player opening strategy under <br>Preferences -> Demo -> Strategy. <h2><font color=\"#6495ED\">2 - Highscore</font></h2><h3>2.1 - What is a highscore anyway?</h3>A highscore is just a list of all the 10 best scores.<br>When a better score is gained, it will replace another.<br><h3>2.2 - Where can I find the highscores?</h3>Menu -> Preferences -> Highscoers<br>The most recent highscore will appear.<br>To select highscores for single device versus two devices, click on button beside dropdown list.<h3>2.3 - What kind of highscores are there?</h3><h4>2.3.1 - <font color=\"yellow\">Attempts</font> and <font color=\"yellow\">Time</font> - for single player</h4>When playing single player, you are measured in attempts and time.<br>The fewer attempts you have, the better rank on the list for attempts.<br>This also applies for time. The less time the better rank.<h4>2.3.2 - <font color=\"yellow\">Two Player</font> - for Two Player single device and Two Player Bluetooth</h4>For Twoplayer, it's all about opening most cells. The player with more opened cells gets better rank. If two players gain the same number of openings, they get equal rank.<br>This kind of highscore applies to both <font color=\"yellow\">Two Player single device</font> and on <font color=\"yellow\">Two Player Bluetooth</font>.<br><h4>2.3.3 - General rules for <font color=\"yellow\">Twoplayer</font> highscore</h4>There are a few rules that applies to two players game in general. This is regardless of playing on a single device or two devices.<br><font color=\"#000000\">1   </font>- The more opened cells you have, the better rank.<br><font color=\"#000000\">2   </font>- If two players have opened the same number of cells, they get equal rank.<br><font color=\"#000000\">3   </font>- When obtaining equal rank, the rule is that you equally enter the highscores and you are equally removed from the highscores.<br><font color=\"#000000\">3.1 </font>- If only one slot is available, when there is a pair with equal rank, non are put on the list.<br><font color=\"#000000\">3.2 </font>- The same rule applies when one player gets a better score and knocks out the last pair.<br><h4>2.3.4 - Different location for twoplayer highscores. Why?</h4>The highscores are available from different dropdown lists. You can access the different dropdown lists by clicking the button with image of one/two devices.<br>The reason for making separate dropdown lists is due to the fact that the <font color=\"yellow\">Two Player single device</font> is <font color=\"#000000\">fixed</font> and the <font color=\"yellow\">Two Player Bluetooth</font> have a <font color=\"#000000\">dynamic</font> behavior.<br>Playing on a single device, you can only have one highscore list for 4x4, 5x5, 6x6.<br>Playing on two devices, you can have multiple highscore lists for the same grid size (currently only 4x4).<br><font color=\"#000000\">Example</font>:<br>Let's say your Bluetooth device name is 'HTC 1'. <br>Next, let's assume that you play games against devices 'LG', 'Nexus 5', 'Samsung Tab'. <br>There will now be three separate highscore lists. The dropdown list might look like: <br>4x4 - HTC 1 - LG<br>4x4 - HTC 1 - Nexus 5<br>4x4 - HTC 1 - Samsung Tab<br>" + title3 + point1 + point2 + point3 + title4 + releasenotesApp + releasenotesVersion + releasenotesAuthor + "<h2><font color=\"#6495ED\">5 - Issues/bugs (improvement in later release)</font></h2>When playing Two Player Bluetooth, the game could 'freeze'. The reason for this is a read/write challenge with Bluetooth socket. The quick fix is simply to start a new game: Menu -> New game - Two Player Bluetooth.<br><p>If the Bluetooth explore-functionality stops to work (it does not find devices you know you should find), turn Bluetooth off and then on again.<br><p>Saving state when device hibernates can be a problem for state in two player mode.<br><p>If you experience the error message 'No connection!' when in explore/client mode, try to switch to wait/server mode. <p>If game quits running intro, simply uninstall the game and download from Google Play again. <p>Enjoy playing!";
    }
}
