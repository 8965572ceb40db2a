/*
 * Loads a bitmap font from a resource stream and draws strings and small numbers with it. readFont
 * reads an image path, a square image size, a grid count, then one record of code, source x,
 * source y and advance width per grid cell. mapString and mapChars turn characters into cell
 * indices through indexOfCode. The drawString methods and drawThreeDigits then use each char value
 * directly as a cell index, so unmapped text selects cells by its raw character values. Every
 * glyph passes through drawGlyph, which clips to one cell and reads the flags bits for its extra
 * drawing passes.
 */
package hello;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {
    private int flags;
    private int underlineOffset;
    private int charHeight;
    private int charWidth;
    private Image fontImage;
    private int imageWidth;
    private int columns;
    private int rows;
    private short[] charCodes = null;
    private int[] sourceX = null;
    private int[] sourceY = null;
    private int[] advanceWidths = null;
    /**
     * Scratch buffer reused by every drawThreeDigits call.
     */
    char[] digitBuffer = new char[3];

    public final int getFontSize() {
 	   return 16;
    }
    /**
     * Any exception during opening or parsing makes this return null rather than a partly filled
     * font, so callers must check the result.
     */
    public static final BitmapFont loadFont(String fontResource) {
        BitmapFont font = new BitmapFont();
        try {
            InputStream input = Midlet.getInstance().getClass().getResourceAsStream(fontResource);
            DataInputStream dataInput = new DataInputStream(input);
            font.readFont(dataInput);
            dataInput.close();
            return font;
        } catch (Exception e) {
            return null;
        }
    }

    public final int getCharWidth() {
        return charWidth;
    }

    /**
     * Cell size comes from the grid: an imageWidth of 256 with 16 columns gives 16-pixel cells and
     * 256 records of 14 bytes each (a short and three ints); the image height is taken to equal
     * its width.
     */
    public final BitmapFont readFont(DataInputStream input) throws IOException {
        // read image path
        String fontImagePath = readString(input);
        fontImage = Image.createImage(new StringBuffer().append("/").append(fontImagePath).toString());
        imageWidth = input.readInt();
        int imageHeight = imageWidth;

        // char info
        columns = rows = input.readInt();
        charWidth = imageWidth / columns;
        charHeight = imageHeight / rows;
        int charCount = columns * rows;
        charCodes = new short[charCount];
        sourceX = new int[charCount];
        sourceY = new int[charCount];
        advanceWidths = new int[charCount];
        for (int i = 0; i < charCount; i++) {
            charCodes[i] = input.readShort();
            sourceX[i] = input.readInt();
            sourceY[i] = input.readInt();
            advanceWidths[i] = input.readInt();
        }
        return null;
    }

    /**
     * Rewrites the buffer in place; a character absent from the table becomes (char) -1, which is
     * 0xFFFF.
     */
    public final void mapChars(StringBuffer sb) {
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            int index = this.indexOfCode((short) c);
            sb.setCharAt(i, (char) index);
        }
    }

    public final String mapString(String s) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int index = this.indexOfCode((short) c);
            result.append((char) index);
        }
        return result.toString();
    }

    /**
     * Linear search in which the first matching entry wins when codes repeat.
     */
    public final int indexOfCode(short uniCode) {
        for (int i = 0; i < charCodes.length; i++) {
            if (uniCode == charCodes[i]) {
                return i;
            }
        }
        return -1;
    }

    public final int charToInt(char c) {
        return c;
    }

    /**
     * Sums advances over the range start to start + length; unmapped 0xFFFF entries fall past the
     * table and add 0.
     */
    public final int measureWidth(String s, int start, int length) {
        int width = 0;
        for (int i = start; i < start + length; i++) {
            width += getAdvance((char) charToInt(s.charAt(i)));
        }
        return width;
    }

    public final int measureWidth(StringBuffer sb, int start, int length) {
        int width = 0;
        for (int i = start; i < start + length; i++) {
            width += getAdvance((char) charToInt(sb.charAt(i)));
        }
        return width;
    }

    /**
     * Any index at or beyond the table size gives a width of 0.
     */
    public final int getAdvance(char charIndex) {
        if (charIndex >= advanceWidths.length) {
            return 0;
        }
        return advanceWidths[charIndex];
    }

    public final int getStringWidth(String str) {
        return measureWidth(str, 0, str.length());
    }

    /**
     * RIGHT and HCENTER shift x by the measured width. A width of 50 moves a centred string 25
     * pixels left. BOTTOM and VCENTER shift by one cell height. Glyphs are then drawn with
     * TOP|LEFT.
     */
    public final void drawString(Graphics g, String str, int start, int length, int x, int y, int mode) {
        if ((mode & Graphics.RIGHT) != 0) {
            x -= measureWidth(str, start, length);
        } else if ((mode & Graphics.HCENTER) != 0) {
            x -= measureWidth(str, start, length) / 2;
        }
        if ((mode & Graphics.BOTTOM) != 0) {
            y -= charHeight;
        } else if ((mode & Graphics.VCENTER) != 0) {
            y -= charHeight / 2;
        }
        for (int i = 0; i < length; i++) {
            char c = str.charAt(start + i);
            drawGlyph(g, (char) charToInt(c), x, y, Graphics.TOP | Graphics.LEFT);
            x += getAdvance((char) charToInt(c));
        }
    }

    /**
     * Same alignment and glyph loop as the String overload, reading from the buffer.
     */
    public final void drawString(Graphics g, StringBuffer sb, int start, int length, int x, int y, int mode) {
        if ((mode & Graphics.RIGHT) != 0) {
            x -= measureWidth(sb, start, length);
        } else if ((mode & Graphics.HCENTER) != 0) {
            x -= measureWidth(sb, start, length) / 2;
        }
        if ((mode & Graphics.BOTTOM) != 0) {
            y -= charHeight;
        } else if ((mode & Graphics.VCENTER) != 0) {
            y -= charHeight / 2;
        }
        for (int i = 0; i < length; i++) {
            char c = sb.charAt(start + i);
            drawGlyph(g, (char) charToInt(c), x, y, Graphics.TOP | Graphics.LEFT);
            x += getAdvance((char) charToInt(c));
        }
    }

    /**
     * The whole font image is drawn shifted so that the chosen cell lands at x, y: index 37 with
     * 16 columns gives row 2 and column 5, so the image goes to x - 5 * charWidth. Bit 2 draws the
     * top half one pixel further right than the bottom half, bit 1 repeats each pass one pixel to
     * the right, and bit 4 adds a line below the cell. Only the else branch intersects with the
     * caller's clip, and the saved clip is restored at the end in both cases.
     */
    private final void drawGlyph(Graphics g, char charIndex, int x, int y, int anchor) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        int row = charIndex / columns;
        int col = charIndex - row * columns;
        if ((flags & 2) != 0) {
            g.setClip(x + 1, y, charWidth, charHeight / 2);
            g.drawImage(fontImage, x - charWidth * col + 1, y - charHeight * row, anchor);
            g.setClip(x, y + charHeight / 2, charWidth, charHeight / 2);
            g.drawImage(fontImage, x - charWidth * col, y - charHeight * row, anchor);
            if ((flags & 1) != 0) {
                g.setClip(x, y, charWidth, charHeight / 2);
                g.drawImage(fontImage, x - charWidth * col + 2, y - charHeight * row, anchor);
                g.setClip(x, y + charHeight / 2, charWidth, charHeight / 2);
                g.drawImage(fontImage, x - charWidth * col + 1, y - charHeight * row, anchor);
            }
        } else {
            g.setClip(x, y, charWidth, charHeight);
            g.clipRect(clipX, clipY, clipWidth, clipHeight);
            g.drawImage(fontImage, x - charWidth * col, y - charHeight * row, anchor);
            if ((flags & 1) != 0) {
                g.drawImage(fontImage, x - charWidth * col + 1, y - charHeight * row, anchor);
            }
        }
        if ((flags & 4) != 0) {
            g.drawLine(x, y + underlineOffset + 2, x + charWidth, y + underlineOffset + 2);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final void drawString(Graphics g, String str, int x, int y, int anchor) {
        drawString(g, str, 0, str.length(), x, y, anchor);
    }

    public final void drawString(Graphics g, StringBuffer sb, int x, int y, int anchor) {
        drawString(g, sb, 0, sb.length(), x, y, anchor);
    }

    /**
     * The length prefix is an int; the bytes are decoded with the platform default charset.
     */
    public final String readString(DataInputStream dis) throws IOException {
        int length = dis.readInt();
        byte[] bytes = new byte[length];
        dis.readFully(bytes, 0, length);
        return new String(bytes);
    }
    public final void drawNumber(Graphics g, long num, int x, int y, int anchor)
    {
    	drawThreeDigits(g,num,x,y,anchor);
    }
    /**
     * Splits num into three digit values that are used directly as cell indices, so cells 0 to 9
     * must hold the digit glyphs. For 47 the cells are 0, 4 and 7. Negative values draw as 000,
     * and for 1234 the hundreds value is 12, so cell 12 is drawn first. Alignment bits in anchor
     * are not applied, and glyphs are always placed from x, y as the top-left corner.
     */
    public final void drawThreeDigits(Graphics g, long num, int x, int y, int anchor)
    {
    	if (num<0) {num=0;}
    	long hundreds  = num / 100;
    	long tens = (num - hundreds*100)/ 10;
    	long ones = (num-hundreds*100)-tens*10;
    	digitBuffer[0]=(char) hundreds;
    	digitBuffer[1]=(char) tens;
    	digitBuffer[2]=(char)ones;
    	for (int i=0;i<3;i++){
    	char c = digitBuffer[i];
    	drawGlyph(g, (char) charToInt(c), x, y, Graphics.TOP | Graphics.LEFT);
    	x += getAdvance((char) charToInt(c));
    	}
    }
}
