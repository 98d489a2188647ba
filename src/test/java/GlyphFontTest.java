/*
 * Checks GlyphFont against the small plain system font. It confirms that the constructor sorts the
 * code table in place and carries offsets and widths along with it. It checks that widths and line
 * height equal the system font's. It checks that each draw method returns the x just past its text
 * and marks pixels only inside the measured span. Each test first starts the game, so that Font
 * and Image run on the emulator, then builds a one-glyph font and a blank 240 by 40 image.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.Test;

public class GlyphFontTest
{
    private final Font small = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private GlyphFont font;
    private Image screen;

    @Before
    public void startGame() throws InterruptedException {
        GameMIDletTest.start();
        // The asserts compare against the system font even for characters that have no glyph in
        // this one-entry table.
        this.font = new GlyphFont(Image.createImage(1, 1), new short[] { 48 }, new short[] { 0 }, new byte[] { 6 }, 0, false);
        // A new mutable image starts all white, which is what drawn relies on.
        this.screen = Image.createImage(240, 40);
    }

    // Whether anything but the new image's white stands in columns left to right - 1.
    private boolean drawn(final int left, final int right) {
        // One int per pixel for the columns left to right - 1 across all 40 rows.
        final int[] pixels = new int[(right - left) * 40];
        this.screen.getRGB(pixels, 0, right - left, left, 0, right - left, 40);
        for (int i = 0; i < pixels.length; ++i) {
            // Alpha is masked off, and any colour other than white counts as drawn.
            if ((pixels[i] & 0xffffff) != 0xffffff) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void constructorSortsCodesAndKeepsTheirGlyphsAligned() {
        // The codes are deliberately unsorted, and their offsets and widths are distinct, so the
        // check catches any pair that loses its alignment.
        final short[] codes = { 66, 57, 65, 48 };
        final short[] offsets = { 10, 20, 30, 40 };
        final byte[] widths = { 1, 2, 3, 4 };
        new GlyphFont(Image.createImage(1, 1), codes, offsets, widths, 0, false);
        assertArrayEquals(new short[] { 48, 57, 65, 66 }, codes);
        // 48 was paired with 40 and 4 and stays so after sorting, while 66 moves last with 10 and
        // 1.
        assertArrayEquals(new short[] { 40, 20, 30, 10 }, offsets);
        assertArrayEquals(new byte[] { 4, 2, 3, 1 }, widths);
    }

    @Test
    public void measuresWithTheSmallPlainSystemFont() {
        assertEquals(this.small.stringWidth("Gi\u00e1: 4000"), this.font.textWidth("Gi\u00e1: 4000"));
        assertEquals(this.small.getHeight(), this.font.lineHeight());
    }

    @Test
    public void drawsAndReturnsTheXPastTheText() {
        final Graphics graphics = this.screen.getGraphics();
        final int width = this.small.stringWidth("Range");
        assertEquals(10 + width, this.font.drawText(graphics, 10, 0, "Range"));
        assertTrue(this.drawn(10, 10 + width));
        // Leaves two columns of slack past the measured width before requiring blank pixels.
        assertFalse(this.drawn(10 + width + 2, 240));

        this.screen = Image.createImage(240, 40);
        // Shift binds looser than minus, so this is (240 - width) >> 1; a width of 30 gives 105.
        final int left = 240 - width >> 1;
        assertEquals(left + width, this.font.drawTextCentered(this.screen.getGraphics(), 240, 0, "Range"));
        assertTrue(this.drawn(left, left + width));
        assertFalse(this.drawn(0, left - 2) || this.drawn(left + width + 2, 240));

        this.screen = Image.createImage(240, 40);
        final int part = this.small.stringWidth("ang");
        // Draws 3 characters from index 1, that is "ang", and returns the x past them.
        assertEquals(5 + part, this.font.drawSubstring(this.screen.getGraphics(), 5, 0, "Range", 1, 3));
        assertTrue(this.drawn(5, 5 + part));
        assertFalse(this.drawn(5 + part + 2, 240));
    }
}
