/*
 * Runs the real game inside MicroEmulator without a window, and checks that keys on the shop
 * screen unlock categories, charge the Wallet and paint a warning. start launches the MIDlet at
 * most once per JVM and waits for the shop canvas. GlyphFontTest and UpgradeDataTest also call it,
 * so they all share one game, one canvas and the same static state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import org.junit.Test;
import org.microemu.app.Headless;

public class GameMIDletTest
{
    /**
     * Starts the game once in this JVM, on MicroEmulator without a window, and returns its shop screen.
     */
    static synchronized GameCanvas start() throws InterruptedException {
        // A null display means startApp has not yet run in this JVM.
        if (GameMIDlet.display == null) {
            Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "GameMIDlet" });
        }
        // Polls at most 100 times, 50 ms apart, roughly 5 seconds in all, for the shop to become
        // the current screen.
        for (int i = 0; i < 100 && !(GameMIDlet.display.getCurrent() instanceof GameCanvas); ++i) {
            Thread.sleep(50);
        }
        return (GameCanvas) GameMIDlet.display.getCurrent();
    }

    @Test
    public void startShowsTheShopAndItsKeysBuy() throws InterruptedException {
        final GameCanvas canvas = GameMIDletTest.start();
        UpgradeData.resetUnlocks();
        // Wallet can only add, so adding the difference sets the balance to exactly 5000.
        Wallet.addMoney(5000 - Wallet.getMoney());
        canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
        // Unlocking category 1 costs 4000, leaving 1000.
        canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        assertTrue(UpgradeData.isUnlocked(1));
        assertEquals(1000, Wallet.getMoney());

        canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
        // Category 2 costs 6000 to unlock, so with 1000 nothing is charged and the warning is set.
        canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        assertEquals(1000, Wallet.getMoney());
        final Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(screen.getGraphics());
        final int[] pixels = new int[canvas.getWidth() * canvas.getHeight()];
        screen.getRGB(pixels, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), canvas.getHeight());
        boolean warning = false;
        for (int i = 0; i < pixels.length; ++i) {
            // Masks off alpha so that only the RGB is compared with warningStyle.
            warning |= (pixels[i] & 0xffffff) == GameCanvas.warningStyle;
        }
        assertTrue(warning);
    }
}
