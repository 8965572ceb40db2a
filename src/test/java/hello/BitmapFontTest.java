package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * Runs hello.Midlet inside MicroEmulator without a window. The test font is a 12-pixel image cut
 * 3 by 3: cell i holds code '0' + i and advances 4 + i pixels, except cell 8, which repeats code
 * '1'; each cell has a flat colour of its own.
 */
public class BitmapFontTest {
    private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;
    private static final int[] COLOURS = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0xFF00FF, 0x00FFFF, 0x800000, 0x008000, 0x000080};
    private static BitmapFont font;

    @BeforeClass
    public static void startMidlet() throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "hello.Midlet"});
        for (int i = 0; i < 100 && (Midlet.getInstance() == null || Display.getDisplay(Midlet.getInstance()).getCurrent() == null); i++) {
            Thread.sleep(100);
        }
        font = BitmapFont.loadFont("/test_font.fte");
    }

    @Test
    public void startShowsCanvasAndShippedFontHoldsDigitsInOrder() {
        assertTrue(Display.getDisplay(Midlet.getInstance()).getCurrent() instanceof Canvas);
        BitmapFont digits = BitmapFont.loadFont(GameConfig.digitFontPath);
        assertEquals("\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009", digits.mapString("0123456789"));
    }

    @Test
    public void loadReadsGridCodesAndAdvances() throws IOException {
        assertEquals(4, font.getCharWidth());
        assertEquals(5, font.indexOfCode((short) '5'));
        assertEquals(9, font.getAdvance((char) 5));
        assertNull(BitmapFont.loadFont("/missing.fte"));
        ByteArrayInputStream oneBytePerRead = new ByteArrayInputStream(new byte[] {0, 0, 0, 2, 'a', 'b'}) {
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 1));
            }
        };
        assertEquals("ab", font.readString(new DataInputStream(oneBytePerRead)));
    }

    @Test
    public void mapsUnknownToFfffAndFirstOfDuplicateCodes() {
        assertEquals("\u0000\u0001\uFFFF", font.mapString("01x"));
        StringBuffer sb = new StringBuffer("x71");
        font.mapChars(sb);
        assertEquals("\uFFFF\u0007\u0001", sb.toString());
    }

    @Test
    public void measuresAdvancesFromStartForLength() {
        String s = font.mapString("12x3");
        assertEquals(6 + 0 + 7, font.measureWidth(s, 1, 3));
        assertEquals(6 + 0 + 7, font.measureWidth(new StringBuffer(s), 1, 3));
        assertEquals(5 + 6 + 0 + 7, font.getStringWidth(s));
    }

    @Test
    public void drawsTextAtAnchorsWithinCallersClip() {
        String s = font.mapString("01");
        Image image = blank();
        Graphics g = image.getGraphics();
        font.drawString(g, s, 10, 5, TOP_LEFT);
        assertCell(image, 10, 5, 0);
        assertCell(image, 14, 5, 1);

        image = blank();
        g = image.getGraphics();
        font.drawString(g, new StringBuffer(s), 30, 20, Graphics.RIGHT | Graphics.BOTTOM);
        assertCell(image, 30 - 9, 20 - 4, 0);
        font.drawString(g, s, 10, 10, Graphics.HCENTER | Graphics.VCENTER);
        assertCell(image, 10 - 4, 10 - 2, 0);

        image = blank();
        g = image.getGraphics();
        g.setClip(10, 5, 2, 2);
        font.drawString(g, s, 10, 5, TOP_LEFT);
        assertEquals(COLOURS[0], rgb(image, 11, 6));
        assertEquals(0xFFFFFF, rgb(image, 12, 5));
        assertEquals(10, g.getClipX());
        assertEquals(2, g.getClipWidth());
    }

    @Test
    public void drawsThreeCellsWithLeadingZerosAndNegativeAsZero() {
        Image image = blank();
        font.drawNumber(image.getGraphics(), 7, 1, 1, TOP_LEFT);
        assertCell(image, 1, 1, 0);
        assertEquals(COLOURS[0], rgb(image, 5, 1));
        assertCell(image, 9, 1, 7);

        image = blank();
        font.drawThreeDigits(image.getGraphics(), -5, 1, 1, TOP_LEFT);
        assertEquals(COLOURS[0], rgb(image, 12, 1));
        assertEquals(0xFFFFFF, rgb(image, 13, 1));
    }

    private static Image blank() {
        Image image = Image.createImage(40, 30);
        Graphics g = image.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 40, 30);
        return image;
    }

    private static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }

    /** The cell's colour starts exactly at (x, y): the pixels left of and above it are others. */
    private static void assertCell(Image image, int x, int y, int cell) {
        assertEquals(COLOURS[cell], rgb(image, x, y));
        assertTrue(rgb(image, x - 1, y) != COLOURS[cell] && rgb(image, x, y - 1) != COLOURS[cell]);
    }
}
