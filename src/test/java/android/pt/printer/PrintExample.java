package android.pt.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An app's part, run in the host: mvn -q test -Dtest=PrintExample. The stand-in prints what the
 * printer receives, and this prints each return code.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintExample {
	@Test
	public void printReceipt() {
		// A 16 by 16 picture, its left half black.
		int[] colors = new int[16 * 16];
		for (int i = 0; i < colors.length; i++)
			colors[i] = (i % 16 < 8) ? Color.BLACK : Color.WHITE;
		Bitmap logo = Bitmap.createBitmap(colors, 16, 16, Bitmap.Config.ARGB_8888);

		Printer printer = new Printer();
		System.out.println("open: " + printer.open());
		System.out.println("init: " + printer.init());
		System.out.println("queState: " + printer.queState());
		System.out.println("setBold: " + printer.setBold(true));
		System.out.println("printString: " + printer.printString("Receipt 42"));
		System.out.println("printEAN13: " + printer.printEAN13("012345678912"));
		System.out.println("printQR: " + printer.printQR("https://example.com/42", 4));
		System.out.println("printPicture: " + printer.printPicture(logo, 16, 16));
		System.out.println("close: " + printer.close());
	}
}
