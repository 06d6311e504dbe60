/*
 * Stand-in for the vendor's native library printer7003 and the printer behind it. It is a
 * Robolectric shadow of android.pt.Cprinter, registered for every run in robolectric.properties,
 * and covers only the natives that Printer calls. It renders nothing and interprets nothing: each
 * call is recorded with its arguments, printed as one line, and answered with answer (0, the
 * driver's success, unless a test sets another).
 */
package printer7003;

import android.pt.Cprinter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Cprinter.class)
public class ShadowCprinter {
	/* Every call the printer received, in order; a test may read and clear it */
	public static final List<Call> calls = new ArrayList<Call>();
	/* What every call answers: 0 is the driver's success */
	public static int answer = 0;
	/* The status byte that queState writes: 1 normal, 2 out of paper, 3 overheated */
	public static byte status = 1;

	/**
	 * One call the printer received: its name and its arguments in order. A byte buffer is kept
	 * as a copy cut to the length that the call gives.
	 */
	public static class Call {
		public final String name;
		public final Object[] args;

		Call(String name, Object[] args) {
			this.name = name;
			this.args = args;
		}

		@Override
		public String toString() {
			StringBuilder line = new StringBuilder(name).append('(');
			for (int i = 0; i < args.length; i++) {
				if (i > 0)
					line.append(", ");
				if (args[i] instanceof byte[]) {
					for (byte b : (byte[]) args[i])
						line.append(String.format("%02x", b));
				} else {
					line.append(args[i]);
				}
			}
			return line.append(')').toString();
		}
	}

	private static int record(String name, Object... args) {
		Call call = new Call(name, args);
		calls.add(call);
		System.out.println("printer7003: " + call + " -> " + answer);
		return answer;
	}

	@Implementation
	protected int open() {
		return record("open");
	}

	@Implementation
	protected int close() {
		return record("close");
	}

	@Implementation
	protected int init() {
		return record("init");
	}

	@Implementation
	protected int queState(byte buf[]) {
		buf[0] = status;
		return record("queState", Arrays.copyOf(buf, 1));
	}

	@Implementation
	protected int setLangage(int value) {
		return record("setLangage", value);
	}

	@Implementation
	protected int sentWord(byte buf[], int ldat) {
		return record("sentWord", Arrays.copyOf(buf, ldat), ldat);
	}

	@Implementation
	protected int print() {
		return record("print");
	}

	@Implementation
	protected int setBold(int value) {
		return record("setBold", value);
	}

	@Implementation
	protected int setInverse(int value) {
		return record("setInverse", value);
	}

	@Implementation
	protected int setWordLine(int value) {
		return record("setWordLine", value);
	}

	@Implementation
	protected int setLineSpace(int value) {
		return record("setLineSpace", value);
	}

	@Implementation
	protected int setCharSpace(int value) {
		return record("setCharSpace", value);
	}

	@Implementation
	protected int setWordWide(int value) {
		return record("setWordWide", value);
	}

	@Implementation
	protected int setWordHigh(int value) {
		return record("setWordHigh", value);
	}

	@Implementation
	protected int setLeftMargin(int value) {
		return record("setLeftMargin", value);
	}

	@Implementation
	protected int setRightMargin(int value) {
		return record("setRightMargin", value);
	}

	@Implementation
	protected int setAlignType(int atype) {
		return record("setAlignType", atype);
	}

	@Implementation
	protected int setPrintOrientation(int value) {
		return record("setPrintOrientation", value);
	}

	@Implementation
	protected int setFontStyle(int value) {
		return record("setFontStyle", value);
	}

	@Implementation
	protected int setOnebarWide(int value) {
		return record("setOnebarWide", value);
	}

	@Implementation
	protected int setOnebarHigh(int value) {
		return record("setOnebarHigh", value);
	}

	@Implementation
	protected int printOnebar(int flag, byte[] buf_in, int ldat) {
		return record("printOnebar", flag, Arrays.copyOf(buf_in, ldat), ldat);
	}

	@Implementation
	protected int printQR(int level, byte buf_in[], int ldat) {
		return record("printQR", level, Arrays.copyOf(buf_in, ldat), ldat);
	}

	@Implementation
	protected int printDataMatrix(int level, byte buf_in[], int ldat) {
		return record("printDataMatrix", level, Arrays.copyOf(buf_in, ldat), ldat);
	}

	@Implementation
	protected int printPic(int ptype, byte[] buf_in, int ldat) {
		return record("printPic", ptype, Arrays.copyOf(buf_in, ldat), ldat);
	}

	@Implementation
	protected int printBlankSpOrLine(int num, int type) {
		return record("printBlankSpOrLine", num, type);
	}
}
