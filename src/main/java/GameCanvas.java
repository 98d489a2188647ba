/*
 * Shows the shop and lets keys buy upgrades. paint draws the balance, the category name and then
 * either the unlock price or the current slot's level, maximum and price, with an optional banner
 * below. keyPressed clears the banner, moves the category (wrapping over 6) or the slot (wrapping
 * over the category's slot count), or on FIRE calls UpgradeData.purchase, then repaints. The
 * banner lives in static fields that showMessage sets, so a warning raised during a purchase
 * appears on the repaint that follows it.
 */
import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The shop screen: LEFT and RIGHT choose the category, UP and DOWN the slot, FIRE buys.
 */
public final class GameCanvas extends Canvas
{
    /**
     * Replaced by each new GameCanvas; the tests read armor and resists through it.
     */
    public static Hero hero;
    /**
     * An RGB colour used as a banner fill; GameMIDletTest finds warnings by scanning painted
     * pixels for it.
     */
    public static int warningStyle = 0xcc0000;
    // The message stays on the screen until the next key.
    static String message;
    /**
     * RGB colour filled behind the message text.
     */
    static int messageStyle;
    /**
     * Parallel to maxLevels and costs below; all three are indexed by category 0 to 5.
     */
    private static final String[] names = { UpgradeData.damageName, UpgradeData.rangeName, UpgradeData.speedName, UpgradeData.coolingName, UpgradeData.healthName, UpgradeData.armorName };
    /**
     * Each row's length is the category's slot count, which keyPressed uses to wrap the slot.
     */
    private static final int[][] maxLevels = { UpgradeData.damageMaxLevels, UpgradeData.rangeMaxLevels, UpgradeData.speedMaxLevels, UpgradeData.coolingMaxLevels, UpgradeData.healthMaxLevels, UpgradeData.armorMaxLevels };
    private static final int[][] costs = { UpgradeData.damageCosts, UpgradeData.rangeCosts, UpgradeData.speedCosts, UpgradeData.coolingCosts, UpgradeData.healthCosts, UpgradeData.armorCosts };
    private final GlyphFont font;
    /**
     * Always 0 to 5, kept there by the modular steps in keyPressed.
     */
    private int category;
    /**
     * Reset to 0 whenever the category changes, so it never indexes past a shorter row of the new
     * category.
     */
    private int slot;

    /**
     * If the font image cannot be loaded, the IOException propagates, and GameMIDlet turns it into
     * a MIDletStateChangeException.
     */
    public GameCanvas() throws IOException {
        GameCanvas.hero = new Hero();
        // The sheet is a blank placeholder for the missing art: ten 6-pixel cells for '0' to '9'.
        this.font = new GlyphFont(Image.createImage("/font.png"), new short[] { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57 }, new short[] { 0, 6, 12, 18, 24, 30, 36, 42, 48, 54 }, new byte[] { 6, 6, 6, 6, 6, 6, 6, 6, 6, 6 }, 1, false);
    }

    /**
     * A null text hides the banner; keyPressed also clears it on the next key.
     */
    public static void showMessage(final String text, final int style) {
        GameCanvas.message = text;
        GameCanvas.messageStyle = style;
    }

    protected void paint(final Graphics graphics) {
        // Every row is one line height, so the screen stacks rows 0 to 4.
        final int row = this.font.lineHeight();
        graphics.setColor(0);
        // Clears the whole canvas to black before drawing, so text from the previous frame doesn't
        // remain.
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        this.font.drawText(graphics, 0, 0, String.valueOf(Wallet.getMoney()));
        this.font.drawText(graphics, 0, row, GameCanvas.names[this.category]);
        // A locked category shows only its unlock price, because its slots can't be bought yet.
        if (!UpgradeData.isUnlocked(this.category)) {
            this.font.drawText(graphics, 0, 2 * row, UpgradeData.priceLabel + UpgradeData.unlockCosts[this.category]);
        }
        else {
            // Read here, since resetLevels replaces the level arrays.
            final int[][] levels = { UpgradeData.damageLevels, UpgradeData.rangeLevels, UpgradeData.speedLevels, UpgradeData.coolingLevels, UpgradeData.healthLevels, UpgradeData.armorLevels };
            // drawText returns the x just past what it drew, so the level starts right after the
            // label; slot 0 shows "1: " followed by something like "0 / 4".
            final int x = this.font.drawText(graphics, 0, 2 * row, (this.slot + 1) + ": ");
            this.font.drawText(graphics, x, 2 * row, levels[this.category][this.slot] + " / " + GameCanvas.maxLevels[this.category][this.slot]);
            this.font.drawText(graphics, 0, 3 * row, UpgradeData.priceLabel + GameCanvas.costs[this.category][this.slot]);
        }
        if (GameCanvas.message != null) {
            final int width = this.font.textWidth(GameCanvas.message);
            graphics.setColor(GameCanvas.messageStyle);
            // The fill is centred the same way drawTextCentered places the text: for a 240-pixel
            // canvas and a 60-pixel message, x = (240 - 60) >> 1 = 90.
            graphics.fillRect((this.getWidth() - width) >> 1, 4 * row, width, row);
            this.font.drawTextCentered(graphics, this.getWidth(), 4 * row, GameCanvas.message);
        }
    }

    protected void keyPressed(final int keyCode) {
        // Read before the switch from the current category; only UP and DOWN use it, and they
        // leave the category unchanged.
        final int slots = GameCanvas.maxLevels[this.category].length;
        // Cleared before the action, so a warning set by purchase on FIRE survives into the
        // repaint.
        GameCanvas.message = null;
        switch (this.getGameAction(keyCode)) {
            case Canvas.LEFT: {
                // Adding 5 steps back one place without a negative remainder: 0 becomes 5, and 3
                // becomes 2.
                this.category = (this.category + 5) % 6;
                this.slot = 0;
                break;
            }
            case Canvas.RIGHT: {
                this.category = (this.category + 1) % 6;
                this.slot = 0;
                break;
            }
            case Canvas.UP: {
                // Adding slots keeps the sum non-negative: with 4 slots, slot 0 becomes 3.
                this.slot = (this.slot + slots - 1) % slots;
                break;
            }
            case Canvas.DOWN: {
                this.slot = (this.slot + 1) % slots;
                break;
            }
            case Canvas.FIRE: {
                // As the tests show, purchase charges Wallet, unlocks or raises a level, or sets
                // the warning message when the balance is short.
                UpgradeData.purchase(this.category, this.slot, Wallet.getMoney());
                break;
            }
        }
        // Repaints after every key, including unmapped ones, so a cleared banner disappears.
        this.repaint();
    }
}
