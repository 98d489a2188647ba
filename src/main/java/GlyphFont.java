/*
 * Describes a glyph-sheet font and draws text. The constructor sorts the caller's character-code
 * array into ascending order. It reorders the x-offset and width arrays to match, using the index
 * permutation from sortedIndices, and records the widest digit glyph and the widest other glyph.
 * binarySearch can then find a code in the sorted array. Measuring and drawing go through the
 * platform's small plain system font in colour 0x99ffff, not through the stored sheet.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GlyphFont
{
    /**
     * Sorted ascending by the constructor, and entry i of xOffsets and glyphWidths belongs to code
     * i. These are the caller's own arrays, stored by reference and rearranged in place.
     */
    private short[] charCodes;
    private short[] xOffsets;
    private byte[] glyphWidths;
    private Image sheet;
    private int sheetHeight;
    private int cellSpacing;
    private int maxDigitWidth;
    private int maxLetterWidth;
    
    // Sorts values in place (selection sort) and returns the original index of each sorted entry.
    private static short[] sortedIndices(short[] values, final boolean flag) {
        int count = values.length;
        short[] array;
        // Starts as the identity permutation 0..count-1, filled from the end while count counts
        // down to zero.
        for (array = new short[count]; count-- != 0; array[count] = (short)count) {}
        
        for (int i = 0; i < values.length - 1; ++i) {
            int minIndex = i;
            for (int j = i + 1; j < values.length; ++j) {
                if (values[j] < values[minIndex]) {
                    minIndex = j;
                }
            }
            final short smallest = values[minIndex];
            values[minIndex] = values[i];
            values[i] = smallest;
            // The index array gets the same swap as values, so array[i] names where the i-th
            // smallest value started. Example: values {67,65,66} end as {65,66,67}, with indices
            // {1,2,0}.
            final short index = array[minIndex];
            array[minIndex] = array[i];
            array[i] = index;
        }
        return array;
    }
    
    public GlyphFont(final Image sheet, final short[] charCodes, final short[] xOffsets, final byte[] glyphWidths, final int cellSpacing, final boolean flag) {
        this.sheet = sheet;
        this.sheetHeight = sheet.getHeight();
        this.cellSpacing = cellSpacing;
        this.charCodes = charCodes;
        this.xOffsets = xOffsets;
        this.glyphWidths = glyphWidths;
        this.maxLetterWidth = 0;
        this.maxDigitWidth = 0;
        // Sorting here also sorts the caller's array, because the field holds the same reference.
        final short[] sortedIndices = sortedIndices(charCodes, true);
        final int count = sortedIndices.length;
        // The copies are needed because the loop below writes into the arrays it reads from, and
        // reading in place would pick up entries already moved. Both arrays must hold at least
        // count entries, or arraycopy throws.
        final short[] offsetsCopy = new short[count];
        final byte[] widthsCopy = new byte[count];
        System.arraycopy(xOffsets, 0, offsetsCopy, 0, count);
        System.arraycopy(glyphWidths, 0, widthsCopy, 0, count);
        int n = count;
        while (n-- != 0) {
            // Entry n takes the offset and width that first went with the n-th smallest code.
            this.xOffsets[n] = offsetsCopy[sortedIndices[n]];
            this.glyphWidths[n] = widthsCopy[sortedIndices[n]];
        }
        // Both maxima start at zero, so an empty code array leaves them at zero.
        int i = this.charCodes.length;
        while (i-- != 0) {
            final int width = this.glyphWidths[i];
            final int code;
            // '0'..'9' count as digits, everything else as letters
            if (((code = this.charCodes[i]) < 48) || (code > 57)) {
                if (width > this.maxLetterWidth) {
                    this.maxLetterWidth = width;
                }
            }
            else if (width > this.maxDigitWidth) {
                this.maxDigitWidth = width;
            }
        }
    }
    
    /**
     * Binary search over an ascending array. It returns the index of a match, or ~low when the key
     * is absent, where low is the insertion point. Example: searching {65,66,67} for 68 ends with
     * low at 3 and returns -4. The shift applies after the addition, and the unsigned shift keeps
     * the midpoint non-negative even if low+high overflows.
     */
    private static final int binarySearch(final short[] array, final short key) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            final int mid;
            final int value;
            if ((value = array[mid = low + high >>> 1]) < key) {
                low = mid + 1;
            }
            else {
                if (value <= key) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }
    /**
     * Measured with the platform small system font, not with the glyph sheet.
     */
    public int textWidth(final String s) {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).stringWidth(s);
    }
    public int lineHeight() {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight();
    }
    /**
     * Returns the x just past the drawn text, so calls can be chained.
     */
    public int drawText(final Graphics graphics, final int x, final int y, final String s) {
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(0x99ffff);
        graphics.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).stringWidth(s) + x;
    }
    
    public int drawTextCentered(final Graphics graphics, final int x, final int y, final String s) {
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(0x99ffff);
        final int left = x - Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).stringWidth(s) >> 1;
        graphics.drawString(s, left, y, Graphics.TOP | Graphics.LEFT);
        return left + Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).stringWidth(s);
    }
    
    public int drawSubstring(final Graphics graphics, final int x, final int y, final String s, final int start, final int length) {
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(0x99ffff);
        // substring throws if start or start+length falls outside s.
        graphics.drawString(s.substring(start, start + length), x, y, Graphics.TOP | Graphics.LEFT);
        return x + Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).stringWidth(s.substring(start, start + length));
    }
}
