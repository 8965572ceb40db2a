/*
 * Holds mutable static settings for the game: scale, the digit font resource path, lap and grid
 * counts, offsets, speed, boost and nitro levels, and a long run of x and y positions. Nothing in
 * the class computes with these values; other code reads them as plain fields and may reassign
 * them at run time.
 */
package hello;

public final class GameConfig {

	
	public static float scale = 1.0f;
	/**
	 * The path begins with "/", the form that Class.getResourceAsStream treats as absolute within
	 * the application resources.
	 */
	public static String digitFontPath = "/speed_digits_240X320.fte";
	public static int lapCount = 2;	
	public static int gridSize = 8;
	public static int laneCount = 1;
	public static int maxLaps = 10;
	public static int minOffset = -40;
	public static int startOffset = -17;
	public static int speedLevels = 3;
	public static int boostLevel = 2;
	public static int nitroLevel = 2;
	public static int initialState = 0;
	/**
	 * These private bases are read once, when the class is initialised, to seed the public slots
	 * that follow. Reassigning a public slot later does not change the bases or any other slot.
	 */
	private static int originX0 = 0;
	private static int originX92  = 92;
	private static int originX248 = 248;
	private static int originX144 = 144;
	/**
	 * Each numbered slot in this run starts at the value of originX0. Its lettered companions
	 * start at the 92, 248 and 144 bases, and the same group pattern repeats through slot 14.
	 */
	public static int originXSlot1 = originX0;
	/**
	 * The only y positions in the run are midY and bottomY.
	 */
	public static int midY = 68;
	public static int originXSlot2 = originX248;
	public static int bottomY = 184;
	public static int originXSlot3 = originX0;
	public static int xSlot92A = originX92;
	public static int xSlot248A = originX248;
	public static int xSlot144A = originX144;
	public static int originXSlot4 = originX0;
	public static int xSlot92B = originX92;
	public static int xSlot248B = originX248;
	public static int xSlot144B = originX144;
	public static int originXSlot5 = originX0;
	public static int xSlot92C = originX92;
	public static int xSlot248C = originX248;
	public static int xSlot144C = originX144;
	public static int originXSlot6 = originX0;
	public static int xSlot92D = originX92;
	public static int xSlot248D = originX248;
	public static int xSlot144D = originX144;
	public static int originXSlot7 = originX0;
	public static int xSlot92E = originX92;
	public static int xSlot248E = originX248;
	public static int xSlot144E = originX144;
	public static int originXSlot8 = originX0;
	public static int xSlot92F = originX92;
	public static int xSlot248F = originX248;
	public static int xSlot144F = originX144;
	public static int originXSlot9 = originX0;
	public static int xSlot92G = originX92;
	public static int xSlot248G = originX248;
	public static int xSlot144G = originX144;
	public static int originXSlot10 = originX0;
	public static int xSlot92H = originX92;
	public static int xSlot248H = originX248;
	public static int xSlot144H = originX144;
	public static int originXSlot11 = originX0;
	public static int xSlot92I = originX92;
	public static int xSlot248I = originX248;
	public static int xSlot144I = originX144;
	public static int originXSlot12 = originX0;
	public static int xSlot92J = originX92;
	public static int xSlot248J = originX248;
	public static int xSlot144J = originX144;
	public static int originXSlot13 = originX0;
	public static int xSlot92K = originX92;
	public static int xSlot248K = originX248;
	public static int xSlot144K = originX144;
	public static int originXSlot14 = originX0;
	public static int xSlot92L = originX92;
	public static int xSlot248L = originX248;
	public static int xSlot144L = originX144;
	/**
	 * This and the shift fields after it are set directly to literal values rather than from the
	 * bases.
	 */
	public static int resetValue = 0x000000;
	public static int shiftA = 32;
	public static int shiftB = 170;
	public static int shiftC = 216;
	public static int shiftD = 72;
	public static int shiftE = 16;
	public static int shiftF = 90;
	public static int shiftG = 208;
	public static int shiftH = 100;
}
