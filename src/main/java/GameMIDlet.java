import java.io.IOException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Starts a new game and shows the shop.
 */
public final class GameMIDlet extends MIDlet
{
    // Set on the first startApp; Vibrator uses it too.
    public static Display display;

    protected void startApp() throws MIDletStateChangeException {
        // startApp runs again after a pause, which must not start a new game
        if (GameMIDlet.display != null) {
            return;
        }
        UpgradeData.resetLevels();
        UpgradeData.resetUnlocks();
        GameMIDlet.display = Display.getDisplay(this);
        try {
            GameMIDlet.display.setCurrent(new GameCanvas());
        }
        catch (final IOException e) {
            throw new MIDletStateChangeException(e.toString());
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(final boolean unconditional) {
    }
}
