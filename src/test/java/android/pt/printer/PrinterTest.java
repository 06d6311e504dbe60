/*
 * Drives Printer through its public methods while the ShadowCprinter shadow takes the native
 * driver's place, then checks both the codes Printer returns and the exact native calls recorded
 * in the shadow's static call log. Each test starts from an opened printer, an empty log, answer 0
 * and status 1, with the default locale forced to US and restored afterwards. The codes seen are 0
 * for success, -1 while closed, -3 for arguments refused before any driver call, and otherwise the
 * driver's own answer passed through.
 */
package android.pt.printer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.ToIntFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import printer7003.ShadowCprinter;
import printer7003.ShadowCprinter.Call;

/* Printer as an app calls it, with the stand-in for printer7003 in the printer's place */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest {
	/**
	 * This is the shadow's static list, shared by every test, so each test relies on openPrinter
	 * clearing it.
	 */
	static final List<Call> calls = ShadowCprinter.calls;
	static final String ICON = "/res/drawable-hdpi/ic_launcher.png";

	Printer printer = new Printer();
	/**
	 * Captured when the test object is built, before openPrinter changes the default, so
	 * restoreLocale can put the original back.
	 */
	Locale locale = Locale.getDefault();

	@Before
	public void openPrinter() {
		// answer and status are static and a test may leave them changed, so resetting them keeps
		// one test's driver error out of the next.
		ShadowCprinter.answer = 0;
		ShadowCprinter.status = 1;
		Locale.setDefault(Locale.US);
		assertEquals(0, printer.open());
		// open() is itself recorded, so clearing after it leaves only the calls under test.
		calls.clear();
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/* Every call returned the expected code */
	private static void assertCodes(int expected, int... codes) {
		for (int code : codes)
			assertEquals(expected, code);
	}

	@Test
	public void opensAndCloses() {
		// A fresh Printer never opened: its first close answers 0 without reaching the driver.
		// With answer 1, open returns 1 yet init still reaches the driver, and the second close
		// again stays local.
		Printer other = new Printer();
		assertEquals(0, other.close());
		ShadowCprinter.answer = 1;
		assertEquals(1, other.open());
		assertEquals(1, other.init());
		assertEquals(0, other.close());
		assertEquals(0, other.close());
		assertEquals("[open(), init(), close()]", calls.toString());
		assertEquals("V1.0", Printer.getVersion());
	}

	@Test
	public void initsAndMapsTheStatus() {
		assertEquals(0, printer.init());
		// Status bytes map 1 to 3, 2 to 1 and 3 to 2; the shadow records the buffer as hex, hence
		// 01.
		assertEquals(3, printer.queState());
		ShadowCprinter.status = 2;
		assertEquals(1, printer.queState());
		ShadowCprinter.status = 3;
		assertEquals(2, printer.queState());
		assertEquals("[init(), queState(01), queState(02), queState(03)]", calls.toString());
	}

	@Test
	public void setsTheTextStyle() {
		assertCodes(0, printer.setBold(true), printer.setInverse(false), printer.setUnderline(true),
				printer.setLineSpacing(5), printer.setCharacterSpacing(6), printer.setFontwidthZoomIn(2),
				printer.setFontHeightZoomIn(3), printer.setLeftMargin(7), printer.setRightMargin(8),
				printer.setAlignment(1), printer.setPrintOrientation(3), printer.setFontType("Arial"),
				printer.setFontType("Songti"));
		// Public names map to other driver names: underline goes to setWordLine, the zooms to
		// setWordWide and setWordHigh, and font "Arial" to style 1, "Songti" to 0.
		assertEquals("[setBold(1), setInverse(0), setWordLine(1), setLineSpace(5), setCharSpace(6), "
				+ "setWordWide(2), setWordHigh(3), setLeftMargin(7), setRightMargin(8), setAlignType(1), "
				+ "setPrintOrientation(3), setFontStyle(1), setFontStyle(0)]", calls.toString());
	}

	@Test
	public void refusesABadOrientationOrFont() {
		// Orientation must lie in 0..3 and the font name match case exactly; refusals send
		// nothing.
		assertCodes(-3, printer.setPrintOrientation(-1), printer.setPrintOrientation(4), printer.setFontType("arial"));
		assertEquals("[]", calls.toString());
		assertEquals(0, printer.setPrintOrientation(0));
	}

	@Test
	public void printsTextInTheDefaultLanguage() {
		assertEquals(0, printer.printString("AB"));
		assertEquals(0, printer.printBlankLines(3));
		// Under US the text goes as two bytes per character, so "AB" is 4 bytes; the line count is
		// the second argument after 1.
		assertEquals("[setLangage(13), sentWord(00410042, 4), print(), printBlankSpOrLine(1, 3)]",
				calls.toString());
	}

	@Test
	public void choosesTheLanguageAndEncodingFromTheLocale() {
		// Korean picks language 48, Chinese 49, Canadian French the same 13 as US, and Slovenian
		// 30.
		assertLanguage(new Locale("ko", "KR"), "\ud55c", "[setLangage(48), sentWord(c7d1, 2), print()]");
		assertLanguage(new Locale("zh", "CN"), "\u4e2d", "[setLangage(49), sentWord(d6d0, 2), print()]");
		assertLanguage(Locale.CANADA_FRENCH, "A", "[setLangage(13), sentWord(0041, 2), print()]");
		assertLanguage(new Locale("sl", "SI"), "A", "[setLangage(30), sentWord(0041, 2), print()]");
		// A driver error on the language stops the text.
		ShadowCprinter.answer = -2;
		// The locale is still Slovenian from the last check; a negative answer on setLangage
		// returns at once, so no sentWord or print follows.
		assertEquals(-2, printer.printString("A"));
		assertEquals("[setLangage(30)]", calls.toString());
	}

	private void assertLanguage(Locale locale, String text, String received) {
		Locale.setDefault(locale);
		assertEquals(0, printer.printString(text));
		assertEquals(received, calls.toString());
		calls.clear();
	}

	@Test
	public void printsABarcode() {
		assertEquals(0, printer.setOnebarWidthZoomIn(2));
		assertEquals(0, printer.setOnebarHeight(80));
		assertEquals(0, printer.printCODE128("Ab-1"));
		// CODE128 is type 73 and the content arrives as its ASCII bytes with its length.
		assertEquals("[setOnebarWide(2), setOnebarHigh(80), printOnebar(73, 41622d31, 4)]", calls.toString());
	}

	@Test
	public void checksEachSymbology() {
		// Each line gives the type code, one accepted content, then refused ones: wrong length, a
		// non-digit, lowercase, an odd ITF count, CODABAR without A or B at both ends, or a DEL
		// character.
		assertBarcode(printer::printUPCA, 65, "01234567891", "0123456789", "0123456789A");
		assertBarcode(printer::printUPCE, 66, "01234567", "0123456", "0123456A");
		assertBarcode(printer::printEAN13, 67, "012345678912", "01234567891", "01234567891A");
		assertBarcode(printer::printEAN8, 68, "0123456", "012345", "012345A");
		assertBarcode(printer::printCODE39, 69, "AZ09", "", "Az09");
		assertBarcode(printer::printITF, 70, "0123", "012", "01A3");
		assertBarcode(printer::printCODABAR, 71, "A1$+-./:B", "", "1AB", "A1", "A*B");
		assertBarcode(printer::printCODE93, 72, "A 1$%+-./", "", "a1");
		assertBarcode(printer::printCODE128, 73, "a~ 1", "", "\u007f");
	}

	/**
	 * Bad contents run first so the log must still be empty, proving refusal happens before any
	 * driver call; only the first argument of the good call is checked.
	 */
	private void assertBarcode(ToIntFunction<String> print, int type, String good, String... bad) {
		for (String content : bad)
			assertEquals(content, -3, print.applyAsInt(content));
		assertEquals("[]", calls.toString());
		assertEquals(0, print.applyAsInt(good));
		assertEquals(type, calls.get(0).args[0]);
		calls.clear();
	}

	@Test
	public void prints2DCodes() {
		assertEquals(0, printer.printQR("\u4e2d\u6587", 1));
		assertEquals(0, printer.printDataMatrix("A1", 7));
		// Under the US locale the Chinese text still arrives as four bytes, two per character, and
		// the level goes first.
		assertEquals("[printQR(1, d6d0cec4, 4), printDataMatrix(7, 4131, 2)]", calls.toString());
		calls.clear();
		// Empty content and levels 0 or 8 are refused, so the accepted levels seen are 1 and 7.
		assertCodes(-3, printer.printQR("", 4), printer.printQR("A", 0), printer.printQR("A", 8),
				printer.printDataMatrix("", 4), printer.printDataMatrix("A", 0), printer.printDataMatrix("A", 8));
		assertEquals("[]", calls.toString());
	}

	/* 10 by 26 pixels, red on the diagonal that wraps every 10 rows, white elsewhere */
	private static Bitmap diagonal() {
		int[] colors = new int[10 * 26];
		for (int i = 0; i < colors.length; i++)
			colors[i] = (i % 10 == (i / 10) % 10) ? Color.RED : Color.WHITE;
		return Bitmap.createBitmap(colors, 10, 26, Bitmap.Config.ARGB_8888);
	}

	/* diagonal() as a PNG file, deleted when the tests end */
	private static String diagonalFile() throws Exception {
		File file = File.createTempFile("diagonal", ".png");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			diagonal().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	@Test
	public void printsAPicture() throws Exception {
		// Width 10 needs 2 bytes per row, and row r sets the bit for column r % 10: row 0 is 8000,
		// row 9 is 0040, so ten rows make 20 bytes. Red counts as black.
		String rows = "80004000200010000800040002000100" + "00800040";
		String blank = "0000".repeat(22);
		// A block holds 24 rows of 2 bytes, 48 bytes: rows 0..23 fill the first, and rows 24 and
		// 25 (columns 4 and 5) plus 22 blank rows the second.
		String blocks = "[printPic(10, " + rows + rows + rows.substring(0, 16) + ", 48), printPic(10, 08000400"
				+ blank + ", 48)]";
		assertEquals(0, printer.printPicture(diagonal(), 10, 26));
		assertEquals(blocks, calls.toString());
		calls.clear();
		assertEquals(0, printer.printPictureByAbsolutePath(diagonalFile(), 10, 26));
		assertEquals(blocks, calls.toString());
		calls.clear();
		assertEquals(0, printer.printPictureByRelativePath(ICON, 72, 72));
		// The icon scaled to 72 by 72 must be black exactly inside 18..54.
		assertSquare(72, 18, 54, 0);
	}

	/*
	 * The printPic blocks of a size by size picture carry black bits inside the square from..to on
	 * both axes and none outside it; a scaled picture's edge of that many pixels may go either way.
	 */
	private static void assertSquare(int size, int from, int to, int edge) {
		List<byte[]> blocks = new ArrayList<byte[]>();
		for (Call call : calls)
			if (call.name.equals("printPic"))
				blocks.add((byte[]) call.args[1]);
		// Each block carries 24 rows, so 72 rows give 3 blocks and 300 give 13.
		assertEquals((size + 23) / 24, blocks.size());
		int cnt = (size + 7) / 8;
		for (int row = 0; row < size; row++)
			for (int col = 0; col < size; col++) {
				// For 72 wide, row 30 column 20 reads block 1, byte 6 * 9 + 2 = 56, mask 0x80 >> 4
				// = 0x08.
				boolean black = (blocks.get(row / 24)[(row % 24) * cnt + col / 8] & (0x80 >> (col % 8))) != 0;
				boolean inside = row >= from + edge && row < to - edge && col >= from + edge && col < to - edge;
				boolean outside = row < from - edge || row >= to + edge || col < from - edge || col >= to + edge;
				// Pixels within edge of the square's border are skipped, since scaling may blur
				// them.
				if (inside || outside)
					assertEquals(row + "," + col, inside, black);
			}
	}

	@Test
	public void refusesAPictureItCannotPrint() throws Exception {
		File text = File.createTempFile("notapicture", ".png");
		text.deleteOnExit();
		Files.write(text.toPath(), "text".getBytes("US-ASCII"));
		// Refused are a null bitmap, width 384, a file that is not a picture, missing files or
		// resources, and width 384 from a file or resource, all before any driver call.
		assertCodes(-3, printer.printPicture(null, 10, 10), printer.printPicture(diagonal(), 384, 26),
				printer.printPictureByAbsolutePath(text.getPath(), 10, 10),
				printer.printPictureByAbsolutePath(text.getPath() + ".missing", 10, 10),
				printer.printPictureByAbsolutePath(diagonalFile(), 384, 26),
				printer.printPictureByRelativePath("/res/missing.png", 10, 10),
				printer.printPictureByRelativePath(ICON, 384, 10));
		assertEquals("[]", calls.toString());
		// The widest picture fills a block, and a driver error stops after it.
		ShadowCprinter.answer = -2;
		// Width 383 gives (383 + 7) / 8 = 48 bytes per row, 1152 per block; height 26 needs two
		// blocks, but the error stops after the first.
		assertEquals(-2, printer.printPicture(diagonal(), 383, 26));
		assertEquals(1, calls.size());
		assertEquals(48 * 24, calls.get(0).args[2]);
	}

	@Test
	public void printsTheSelfTestPage() {
		assertEquals(0, printer.printSelfInfo());
		// The self-test page is a 300 square with black inside 75..225, allowing 2 pixels of blur.
		assertSquare(300, 75, 225, 2);
	}

	@Test
	public void selfTestStopsAtTheFirstFailedStep() {
		// Answer 5 lets setLangage, sentWord and print all go through, yet the self test then
		// stops and returns 5.
		ShadowCprinter.answer = 5;
		assertEquals(5, printer.printSelfInfo());
		assertEquals("[setLangage(13), sentWord(0062006f006c00640020007000720069006e0074, 20), print()]",
				calls.toString());
	}

	@Test
	public void refusesWhileClosed() {
		printer.close();
		calls.clear();
		assertRefuses();
		ShadowCprinter.answer = -2;
		// A negative answer from open makes Printer return -1 and stay closed.
		assertEquals(-1, printer.open());
		calls.clear();
		assertRefuses();
	}

	private void assertRefuses() {
		// The absolute path does not exist yet returns -1, not -3, so the closed check comes
		// first.
		assertCodes(-1, printer.init(), printer.queState(), printer.setBold(true), printer.setInverse(true),
				printer.setUnderline(true), printer.setLineSpacing(1), printer.setCharacterSpacing(1),
				printer.setFontwidthZoomIn(1), printer.setFontHeightZoomIn(1), printer.setLeftMargin(1),
				printer.setRightMargin(1), printer.setAlignment(1), printer.setPrintOrientation(1),
				printer.setFontType("Arial"), printer.printString("A"), printer.printBlankLines(1),
				printer.printUPCA("01234567891"), printer.printUPCE("01234567"), printer.printEAN13("012345678912"),
				printer.printEAN8("0123456"), printer.printCODE39("A"), printer.printITF("01"),
				printer.printCODABAR("AB"), printer.printCODE93("A"), printer.printCODE128("A"),
				printer.setOnebarWidthZoomIn(1), printer.setOnebarHeight(1), printer.printQR("A", 1),
				printer.printDataMatrix("A", 1), printer.printPicture(diagonal(), 10, 26),
				printer.printPictureByRelativePath(ICON, 72, 72), printer.printPictureByAbsolutePath("/x.png", 10, 10),
				printer.printSelfInfo());
		assertEquals("[]", calls.toString());
	}
}
