/*
 * Drives a printer through one Cprinter object, which open() creates and close() drops. The use
 * flag guards the other calls: while it is false, most methods return -1 without touching the
 * driver. Text printing picks a language code from the default Locale, encodes the string to
 * match, sends the bytes, then triggers a print. Barcode methods encode their text, check its
 * length and characters (returning -3 on bad input), and pass a symbology code from 65 to 73 to
 * printOnebar. Picture methods turn a bitmap grey and resize it, pack each row into one bit per
 * pixel, and send bands of 24 rows through printPic.
 */
package android.pt.printer;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.pt.Cprinter;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/* 打印机类 */
public class Printer {
	/**
	 * Driver object that every printing and setting call goes through. close() sets it back to
	 * null.
	 */
	Cprinter cprinter = null;
	/**
	 * True only between a successful open() and the next close(). Every guarded method checks it
	 * before using cprinter.
	 */
	boolean use = false;

	/*
	 * 获取版本 无需状态检测 参数 返回 有效版本号
	 */
	public static String getVersion() {
		return "V1.0";
	}

	/*
	 * 打开/新建 打印机类 无需状态检测 参数 返回 1:成功;-1:失败
	 */
	public int open() {
		// A printer that is already open is closed first. The driver object is replaced on every
		// call, even when opening fails. In that case use stays false and the object is never used.
		close();
		// A new driver is built on each call, so settings made through an earlier instance do not
		// carry over here.
		cprinter = new Cprinter();
		int ret = cprinter.open();
		if (ret < 0)
			return -1;
		use = true;
		// On success the driver's own non-negative open() result is passed back, not a fixed 1.
		return ret;
	}

	/*
	 * 注销 打印机类 前必须打开打印机类 参数 返回 0
	 */
	public int close() {
		// A second close(), or a close() before any open(), is a no-op that still returns 0.
		if (!use) {
			return 0;
		}
		cprinter.close();
		use = false;
		cprinter = null;
		// 恢复初始态
		return 0;
	}

	/*
	 * 初始化 打印机类 在使用打印机前必须调用，使打印机恢复到默认状态，但是不会清空打印机缓存 前必须打开打印机类 参数 返回
	 * 1:成功;-1:失败;
	 */
	public int init() {
		if (!use) {
			return -1;
		}
		// The driver's result is returned as is, with no mapping to the documented codes.
		int ret = cprinter.init();
		return ret;
	}

	/*
	 * 查询打印机状态 前必须打开打印机类 参数 返回 1：缺纸 2：高温 3：正常 -1:失败;
	 */
	public int queState() {
		if (!use) {
			return -1;
		}
		// One-byte out-buffer that the driver fills with its raw status code.
		byte[] stat = new byte[1];
		int ret = cprinter.queState(stat);
		if (ret < 0) {
			return ret;
		}
		// Raw driver codes are remapped to this class's codes: raw 1 gives 3 (normal), raw 2 gives
		// 1 (out of paper), raw 3 gives 2 (overheated).
		if (stat[0] == 1) {
			return 3;
		}
		if (stat[0] == 2) {
			return 1;
		}
		if (stat[0] == 3) {
			return 2;
		}

		// Any other raw status falls through, and the driver's non-negative call result is
		// returned unchanged.
		return ret;
	}

	/*
	 * 设置黑体 前必须打开打印机类 参数：true 有效,false 无效 返回 1:成功;-1:失败;
	 */
	public int setBold(boolean flg) {
		int ret = -1;
		if (!use)
			return -1;

		// The boolean becomes 1 or 0 for the driver. setInverse and setUnderline convert their
		// flag the same way.
		if (flg)
			ret = cprinter.setBold(1);
		else
			ret = cprinter.setBold(0);
		return ret;

	}

	/*
	 * 设置打印方向 前必须打开打印机类 参数0-3：正向,顺时针90度,顺时针180度,顺时针270度 返回 1:成功;-1:失败;-2:操作失败;-3:参数错误;
	 */
	public int setPrintOrientation(int ori) {
		int ret = -1;
		if (!use)
			return -1;
		// Only 0 to 3 reach the driver. For example, ori = 4 returns -3 and no driver call is
		// made.
		if (ori <= 3 && ori >= 0)
			ret = cprinter.setPrintOrientation(ori);
		else
			return -3;
		return ret;

	}

	/*
	 * 设置反白 前必须打开打印机类 参数：true 有效,false 无效 返回 1:成功;-1:失败;
	 */
	public int setInverse(boolean flg) {
		int ret = -1;
		if (!use)
			return -1;

		if (flg)
			ret = cprinter.setInverse(1);
		else
			ret = cprinter.setInverse(0);
		return ret;

	}

	/*
	 * 设置下划线 前必须打开打印机类 参数：true 有效,flg false 无效 返回 1:成功;-1:失败;
	 */
	public int setUnderline(boolean flg) {
		int ret = -1;
		if (!use)
			return -1;

		if (flg)
			ret = cprinter.setWordLine(1);
		else
			ret = cprinter.setWordLine(0);
		return ret;

	}

	/*
	 * 设置行间距 前必须打开打印机类 参数：0~255，每一个单位表示一行里面最细的图线,默认为0 返回 0~255:成功;-1:失败;
	 */
	public int setLineSpacing(int n) {
		int ret = -1;
		if (!use)
			return -1;

		// n is passed through with no range check. The same holds for the character spacing, zoom,
		// margin and barcode size setters below.
		ret = cprinter.setLineSpace(n);
		return ret;

	}

	/*
	 * 设置字间距 前必须打开打印机类 参数：0~255，每一个单位表示一个图点的宽度,默认为0 返回 0~255:成功;-1:失败;
	 */
	public int setCharacterSpacing(int n) {
		int ret = -1;
		if (!use)
			return -1;

		ret = cprinter.setCharSpace(n);
		return ret;
	}

	/*
	 * 设置字体宽度放大倍数 前必须打开打印机类 参数：0~255,例如：0:正常,1:2倍放大 返回 0~255:成功;-1:失败;
	 */
	public int setFontwidthZoomIn(int n) {
		int ret = -1;
		if (!use)
			return -1;

		ret = cprinter.setWordWide(n);
		return ret;

	}

	/*
	 * 设置字体高度放大倍数 前必须打开打印机类 参数：0~255,例如：0:正常,1:2倍放大 返回 0~255:成功;-1:失败;
	 */
	public int setFontHeightZoomIn(int n) {
		int ret = -1;
		if (!use)
			return -1;

		ret = cprinter.setWordHigh(n);
		return ret;

	}

	/*
	 * 设置左边界 前必须打开打印机类 参数：0~255,默认：0 返回 0~255:成功;-1:失败;
	 */
	public int setLeftMargin(int n) {
		int ret = -1;
		if (!use)
			return -1;

		ret = cprinter.setLeftMargin(n);
		return ret;

	}

	/*
	 * 设置右边界 前必须打开打印机类 参数：0~255,默认：0 返回 0~255:成功;-1:失败;
	 */
	public int setRightMargin(int n) {
		int ret = -1;
		if (!use)
			return -1;

		ret = cprinter.setRightMargin(n);
		return ret;

	}

	/*
	 * 设置对齐方式 前必须打开打印机类 参数 1.0 左对齐，1 居中，2 右对齐 返回 0~255:成功;-1:失败;
	 */
	public int setAlignment(int type) {
		int ret = -1;
		if (!use)
			return -1;

		// type is not validated here, unlike setPrintOrientation.
		ret = cprinter.setAlignType(type);
		return ret;

	}

	/*
	 * 设置条码宽度放大倍数 前必须打开打印机类 参数 0~255，默认：0 返回 0~255:成功;-1:失败;
	 */
	public int setOnebarWidthZoomIn(int n) {
		int ret = -1;
		if (!use)
			return -1;

		ret = cprinter.setOnebarWide(n);
		return ret;

	}

	/*
	 * 设置条码高度 前必须打开打印机类 参数 0~255,条码底部位置不变 单位:一点线,默认：0 返回 0~255:成功;-1:失败;
	 */
	public int setOnebarHeight(int n) {
		int ret = -1;
		if (!use)
			return -1;

		ret = cprinter.setOnebarHigh(n);
		return ret;

	}

	/*
	 * 设置字体 前必须打开打印机类 参数 "Songti" 宋体,"Arial" Arial字体,默认：Songti 返回 0~255:成功;-1:失败;
	 * -3:参数错误;
	 */
	public int setFontType(String type) {
		int ret = -1;

		if (!use)
			return -1;

		// The match is case-sensitive, and type must not be null because equals is called on it.
		if (type.equals("Arial")) {
			// Arial maps to driver style 1 and Songti to style 0. Any other string, such as
			// "arial", returns -3.
			ret = cprinter.setFontStyle(1);
		} else if (type.equals("Songti")) {
			ret = cprinter.setFontStyle(0);
		} else {
			return -3;
		}

		return ret;

	}

	/*
	 * 打印字符串 前必须打开打印机类，根据本地语言进行编码 参数 content：字符串 返回 0~255:成功;-1:失败;
	 */
	public int printString(String content) {
		int ret = -1;
		// 13 is the fallback code, used when no locale pair below matches.
		int lang = 13;

		if (!use)
			return -1;

		// Both the language and the country must match a pair. For example, "de" with country "CH"
		// matches nothing and falls back to 13.
		final Locale locale = Locale.getDefault();
		final String language = locale.getLanguage();
		final String country = locale.getCountry();
		if (country.equals("PK") && language.equals("ur")) { // 1 URDU
			lang = 1;
		} else if (country.equals("EG") && language.equals("ar")) { // 2 ARABIC
			lang = 2;
		} else if (country.equals("IR") && language.equals("fa")) { // 3 FARSI
			lang = 3;
		} else if (country.equals("ID") && language.equals("in")) { // 4 INDONESIAN
			lang = 4;
		} else if (country.equals("MY") && language.equals("ms")) { // 5 MALAY
			lang = 5;
		} else if (country.equals("ES") && language.equals("ca")) { // 6 CATALAN
			lang = 6;
		} else if (country.equals("CZ") && language.equals("cs")) { // 7 CZECH
			lang = 7;
		} else if (country.equals("DK") && language.equals("da")) { // 8 DANISH
			lang = 8;
		} else if (country.equals("DE") && language.equals("de")) { // 9 GERMAN
			lang = 9;
		} else if (country.equals("AT") && language.equals("de")) { // 10 GERMAN-AU
			lang = 10;
		} else if (country.equals("EE") && language.equals("et")) { // 11 ESTONIAN
			lang = 11;
		} else if (country.equals("GB") && language.equals("en")) { // 12 ENGLISH
			lang = 12;
		} else if (country.equals("US") && language.equals("en")) { // 13 ENGLISH-US
			lang = 13;
		} else if (country.equals("ES") && language.equals("es")) { // 14 SPANISH
			lang = 14;
		} else if (country.equals("US") && language.equals("es")) { // 15 SPANISH-US
			lang = 15;
		} else if (country.equals("PH") && language.equals("fil")) { // 16 FILIPINO
			lang = 16;
		} else if (country.equals("FR") && language.equals("fr")) { // 17 FRENCH
			lang = 17;
		} else if (country.equals("HR") && language.equals("hr")) { // 18 CROATIAN
			lang = 18;
		} else if (country.equals("IT") && language.equals("it")) { // 19 ITALIAN
			lang = 19;
		} else if (country.equals("LV") && language.equals("lv")) { // 20 LATVIAN
			lang = 20;
		} else if (country.equals("LT") && language.equals("lt")) { // 21 LITHUANIAN
			lang = 21;
		} else if (country.equals("HU") && language.equals("hu")) { // 22 HUNGARIAN
			lang = 22;
		} else if (country.equals("NL") && language.equals("nl")) { // 23 DUTCH
			lang = 23;
		} else if (country.equals("NO") && language.equals("nb")) { // 24 NORWEGIAN
			lang = 24;
		} else if (country.equals("PL") && language.equals("pl")) { // 25 POLISH
			lang = 25;
		} else if (country.equals("BR") && language.equals("pt")) { // 26 PORTUGUESE-BR
			lang = 26;
		} else if (country.equals("PT") && language.equals("pt")) { // 27 PORTUGUESE-PT
			lang = 27;
		} else if (country.equals("RO") && language.equals("ro")) { // 28 ROMANIAN
			lang = 28;
		} else if (country.equals("SK") && language.equals("sk")) { // 29 SLOVAK
			lang = 29;
		} else if (country.equals("SI") && language.equals("sl")) { // 30 SLOVENIAN
			lang = 30;
		} else if (country.equals("FI") && language.equals("fi")) { // 31 FINNISH
			lang = 31;
		} else if (country.equals("SE") && language.equals("sv")) { // 32 SWEDISH
			lang = 32;
		} else if (country.equals("VN") && language.equals("vi")) { // 33 VIETNAMESE
			lang = 33;
		} else if (country.equals("TR") && language.equals("tr")) { // 34 TURKISH
			lang = 34;
		} else if (country.equals("GR") && language.equals("el")) { // 35 GREEK
			lang = 35;
		} else if (country.equals("BG") && language.equals("bg")) { // 36 BULGARIAN
			lang = 36;
		} else if (country.equals("KZ") && language.equals("kk")) { // 37 KAZAKH
			lang = 37;
		} else if (country.equals("RU") && language.equals("ru")) { // 38 RUSSIAN
			lang = 38;
		} else if (country.equals("RS") && language.equals("sr")) { // 39 SERBIAN
			lang = 39;
		} else if (country.equals("UA") && language.equals("uk")) { // 40 UKRAINIAN
			lang = 40;
		} else if (country.equals("AM") && language.equals("hy")) { // 41 ARMENIAN
			lang = 41;
		} else if (country.equals("IL") && language.equals("iw")) { // 42 HEBREW
			lang = 42;
		} else if (country.equals("IN") && language.equals("hi")) { // 43 HINDI
			lang = 43;
		} else if (country.equals("IN") && language.equals("bn")) { // 44 BENGALI
			lang = 44;
		} else if (country.equals("TH") && language.equals("th")) { // 45 THAI
			lang = 45;
		} else if (country.equals("MM") && language.equals("my")) { // 46 BURMESE
			lang = 46;
		} else if (country.equals("KH") && language.equals("km")) { // 47 KHMER
			lang = 47;
		} else if (country.equals("KR") && language.equals("ko")) { // 48 KOREAN
			lang = 48;
		} else if (country.equals("CN") && language.equals("zh")) { // 49 CHINESE (SIM)
			lang = 49;
		} else if (country.equals("TW") && language.equals("zh")) { // 50 CHINESE (TRAD)
			lang = 50;
		} else if (country.equals("HK") && language.equals("zh")) { // 51 CHINESE-HK
			lang = 51;
		} else if (country.equals("JP") && language.equals("ja")) { // 52 JAPANESE
			lang = 52;
		} else {
			lang = 13;
		}
		// The language must be set before the bytes are sent. A negative result stops the method
		// before any text goes out.
		ret = cprinter.setLangage(lang);
		if (ret < 0)
			return ret;
		byte[] word = null;
		try {
			// The encoding follows the chosen code: Korean uses KSC5601, the three Chinese codes
			// (49 to 51) use GBK, and every other code uses big-endian UTF-16 with no byte order
			// mark.
			if (lang == 48) {
				word = content.getBytes("KSC5601");
			} else if (lang >= 49 && lang <= 51) {
				word = content.getBytes("GBK");
			} else {
				word = content.getBytes("UnicodeBigUnmarked");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		}
		// The length passed is the encoded byte count, not the character count. For example, "AB"
		// in UTF-16 is 4 bytes.
		ret = cprinter.sentWord(word, word.length);

		if (ret < 0)
			return ret;
		// Sending the bytes alone does not print; this call triggers the print, and its result
		// becomes the method's return value.
		ret = cprinter.print();
		return ret;

	}

	/*
	 * 空行打印，可以用来清空文本打印区 前必须打开打印机类 参数 n:打印的空行数 返回 0~255:成功;-1:失败;
	 */
	public int printBlankLines(int n) {
		int ret = -1;

		if (!use)
			return -1;

		// The first argument 1 selects blank lines in printBlankSpOrLine. n is passed unchecked.
		ret = cprinter.printBlankSpOrLine(1, n);
		return ret;

	}

	/*
	 * 打印条码UPCA 前必须打开打印机类,只能数字 参数 content:11字节 返回 0~255:成功;-1:失败;-3:参数错误;
	 */
	public int printUPCA(String content) {
		int ret = -1;

		if (!use)
			return -1;

		byte[] dat = null;
		try {
			// As UTF-8, every non-ASCII character becomes bytes with the high bit set. Those are
			// negative as Java bytes, so the digit check below rejects them.
			dat = content.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		}

		// The count is in bytes after encoding, so "01234567891" (11 ASCII digits) passes, while
		// any 11-character string holding a non-ASCII character fails.
		if (dat.length != 11)// UPCA 长度必须为11
			return -3;

		// Each byte must lie in '0' to '9'. The first byte outside that range returns -3 before
		// anything reaches the driver.
		for (int i = 0; i < dat.length; i++) {
			// 判断为数字
			if ((dat[i] < '0') || dat[i] > '9')
				return -3;
		}
		// 65 is the symbology code sent for this format. UPCE, EAN13, EAN8, CODE39, ITF, CODABAR,
		// CODE93 and CODE128 use 66 through 73 in that order.
		ret = cprinter.printOnebar(65, dat, dat.length);
		return ret;
	}

	/*
	 * 打印条码UPCE 前必须打开打印机类,只能数字 参数content:8字节 返回 0~255:成功;-1:失败;-3:参数错误;
	 */
	public int printUPCE(String content) {
		int ret = -1;

		if (!use)
			return -1;

		byte[] dat = null;

		try {
			dat = content.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		}
		if (dat.length != 8)// UPCE 长度必须为8
			return -3;
		for (int i = 0; i < dat.length; i++) {
			// 判断为数字
			if ((dat[i] < '0') || dat[i] > '9')
				return -3;
		}
		ret = cprinter.printOnebar(66, dat, dat.length);
		return ret;
	}

	/*
	 * 打印条码EAN13 前必须打开打印机类,只能数字 参数 content:12字节 返回 0~255:成功;-1:失败;-3:参数错误;
	 */
	public int printEAN13(String content) {
		int ret = -1;

		if (!use)
			return -1;

		byte[] dat = null;

		try {
			dat = content.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		}
		if (dat.length != 12)// EAN13 长度必须为12
			return -3;

		for (int i = 0; i < dat.length; i++) {
			// 判断为数字
			if ((dat[i] < '0') || dat[i] > '9')
				return -3;
		}
		ret = cprinter.printOnebar(67, dat, dat.length);
		return ret;
	}

	/*
	 * 打印条码EAN8 前必须打开打印机类,只能数字 参数 content:7字节 返回 0~255:成功;-1:失败;-3:参数错误;
	 */
	public int printEAN8(String content) {
		int ret = -1;

		if (!use)
			return -1;

		byte[] dat = null;
		try {
			dat = content.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		}

		if (dat.length != 7)// EAN8 长度必须为7
			return -3;

		for (int i = 0; i < dat.length; i++) {
			// 判断为数字
			if ((dat[i] < '0') || dat[i] > '9')
				return -3;
		}
		ret = cprinter.printOnebar(68, dat, dat.length);
		return ret;
	}

	/*
	 * 打印条码CODE39 前必须打开打印机类,只能数字及大写字母 参数 content:字节数>=1 返回 0~255:成功;-1:失败;-3:参数错误;
	 */
	public int printCODE39(String content) {
		int ret = -1;

		if (!use)
			return -1;

		byte[] dat = null;
		try {
			dat = content.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		}

		if (dat.length < 1)// 长度不能小于1
			return -3;

		// Only digits and uppercase letters pass. Space, lowercase and punctuation all return -3.
		for (int i = 0; i < dat.length; i++) {
			// 判断为数字及大写字母
			if ((dat[i] < '0') || (dat[i] > '9' && dat[i] < 'A') || dat[i] > 'Z')
				return -3;
		}
		ret = cprinter.printOnebar(69, dat, dat.length);
		return ret;
	}

	/*
	 * 打印条码ITF 前必须打开打印机类,只能数字 参数 content:偶数字节 返回 0~255:成功;-1:失败;-3:参数错误;
	 */
	public int printITF(String content) {
		int ret = -1;

		if (!use)
			return -1;

		byte[] dat = null;
		try {
			dat = content.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		}

		// The data must be non-empty with an even byte count. For example, "01234567" (8 bytes)
		// passes and "0123456" (7 bytes) returns -3.
		if (dat.length < 1 || ((dat.length % 2) != 0))// 长度不能小于1，且必须为偶数
			return -3;

		for (int i = 0; i < dat.length; i++) {
			// 判断为数字
			if (((dat[i] < '0') || dat[i] > '9'))
				return -3;
		}
		ret = cprinter.printOnebar(70, dat, dat.length);
		return ret;
	}

	/*
	 * 打印CODABAR 前必须打开打印机类,首尾必须为大写字母 参数 content:数字、大写字母及$+-./: 返回 0~255:成功;-1:失败;-3:参数错误;
	 */
	public int printCODABAR(String content) {
		int ret = -1;

		if (!use)
			return -1;

		byte[] dat = null;
		try {
			dat = content.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		}
		// 长度不能小于1
		if (dat.length < 1) {
			return -3;
		}
		// 首位必须为大写字母
		if (!((dat[0] >= 'A') && (dat[0] <= 'Z'))) {
			return -3;
		}
		// 末尾必须为大写字母
		if (!((dat[(dat.length - 1)] >= 'A') && (dat[(dat.length - 1)] <= 'Z'))) {
			return -3;
		}
		// Allowed bytes are $, +, - and . (the range '-' to '.'), /, the digits, : and uppercase
		// letters. The first and last bytes were already required to be letters, so
		// "A0123456$+-./:D" passes.
		for (int i = 0; i < dat.length; i++) {
			// 判断为数字、字母及符号
			if (!(dat[i] == '$' || dat[i] == '+'
					|| (dat[i] >= '-' && dat[i] <= '.') || dat[i] == '/'
					|| (dat[i] >= '0' && dat[i] <= '9')
					|| dat[i] == ':'
					|| (dat[i] >= 'A' && dat[i] <= 'Z')))
				return -3;
		}
		ret = cprinter.printOnebar(71, dat, dat.length);
		return ret;
	}

	/*
	 * 打印CODE93 前必须打开打印机类,只能数字及字符 参数 content:长度>0，ASCII原码 返回 0~255:成功;-1:失败;-3:参数错误;
	 */
	public int printCODE93(String content) {
		int ret = -1;

		if (!use)
			return -1;

		byte[] dat = null;
		try {
			dat = content.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		}
		// 长度不能小于1
		if (dat.length < 1) {
			return -3;
		}

		// Accepted bytes are space, $, %, +, -, ., /, digits and uppercase letters. Lowercase
		// letters and any byte below 32 return -3.
		for (int i = 0; i < dat.length; i++) {
			// 判断为数字及字符
			if (!(dat[i] >= 32
					&& (dat[i] == 32 || dat[i] == '$'
							|| dat[i] == '%' || dat[i] == '+' || dat[i] == '-'
							|| dat[i] == '.' || dat[i] == '/' || (dat[i] >= 'A')
							&& (dat[i] <= 'Z') || (dat[i] >= '0') && (dat[i] <= '9'))))
				return -3;
		}
		ret = cprinter.printOnebar(72, dat, dat.length);
		return ret;
	}

	/*
	 * 打印CODE128 前必须打开打印机类,只能数字及字符 参数 content:长度>0 返回 0~255:成功;-1:失败;-3:参数错误;
	 */
	public int printCODE128(String content) {
		int ret = -1;

		if (!use)
			return -1;

		byte[] dat = null;
		try {
			dat = content.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		}
		// 长度不能小于1
		if (dat.length < 1) {
			return -3;
		}

		for (int i = 0; i < dat.length; i++) {
			// Masking with 0xff reads the byte as unsigned, so values from 0 to 126 pass and 127
			// or any non-ASCII byte is rejected. Control characters are not filtered.
			if ((dat[i] & 0xff) > 126) {
				return -3;
			}
		}

		ret = cprinter.printOnebar(73, dat, dat.length);
		return ret;
	}

	/*
	 * 打印二维码(QR code) 前必须打开打印机类,只能数字及字符 参数 content:任意长度 ZoomIn>=1&&ZoomIn
	 * <=7，1:表示1点 返回 0~255:成功;-1:失败;-3:参数错误;
	 */
	public int printQR(String content, int ZoomIn) {
		int ret = -1;

		if (!use)
			return -1;

		byte[] dat = null;

		try {
			// QR data is encoded as GBK, unlike the UTF-8 barcodes. An empty string is checked
			// before the zoom, so it returns -3 whatever the zoom value.
			dat = content.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		}

		if (dat.length < 1)
			return -3;

		// Zoom must be from 1 to 7. printDataMatrix applies the same bounds.
		if (ZoomIn < 1 || ZoomIn > 7)
			return -3;
		ret = cprinter.printQR(ZoomIn, dat, dat.length);

		return ret;

	}

	/*
	 * 打印二维码(DataMatrix code) 前必须打开打印机类,只能数字及字符 参数 content:任意长度 ZoomIn>=1&&ZoomIn
	 * <=7，1:表示1点 返回 0~255:成功;-1:失败;-3:参数错误;
	 */
	public int printDataMatrix(String content, int ZoomIn) {
		int ret = -1;

		if (!use)
			return -1;

		byte[] dat = null;

		try {
			dat = content.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		}

		if (dat.length < 1)
			return -3;

		if (ZoomIn < 1 || ZoomIn > 7)
			return -3;
		ret = cprinter.printDataMatrix(ZoomIn, dat, dat.length);

		return ret;
	}

	/**
	 * Returns a grey copy of bmp scaled to printWidth by printHeight. Despite the name, no black
	 * or white threshold is applied here; the print methods apply it when they pack each row.
	 */
	private Bitmap convertToBlackWhite(Bitmap bmp, int printWidth,
			int printHeight) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pixels = new int[width * height];
		// The output alpha is forced to fully opaque, and the source alpha is dropped.
		int alpha = 0xFF << 24;
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int grey = pixels[width * i + j];
				int red = ((grey & 0x00FF0000) >> 16);
				int green = ((grey & 0x0000FF00) >> 8);
				int blue = (grey & 0x000000FF);
				// Luminance weights 0.3, 0.59 and 0.11 are applied. For example, red 200, green
				// 100 and blue 50 give 60 + 59 + 5.5 = 124.5, which truncates to 124, and that
				// value is written into all three channels.
				grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
				grey = alpha | (grey << 16) | (grey << 8) | grey;
				pixels[width * i + j] = grey;
			}
		}
		Bitmap newBmp = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
		// ThumbnailUtils.extractThumbnail scales and centre-crops to the requested size, so the
		// returned bitmap's dimensions drive the packing loop in the callers.
		Bitmap resizeBmp = ThumbnailUtils.extractThumbnail(newBmp, printWidth, printHeight);
		return resizeBmp;
	}

	/*
	 * 打印图片
	 */
	@SuppressLint("NewApi")
	public int printPicture(Bitmap pic, int printWidth, int printHeight) {
		int ret = -1;

		if (!use)
			return -1;

		if (pic == null)
			return -3;

		// 384 pixels is 48 bytes at one bit per pixel, the size of widedat. Widths of 383 or less
		// need at most 48 bytes per row.
		if (printWidth >= 384)
			return -3;

		// Holds one band: 24 rows of at most 48 bytes each, which is 1152 bytes.
		byte[] pic_dat = new byte[1152];

		// The bitmap is rescaled before packing, so height and width below are the printed size,
		// not the size of pic.
		Bitmap bmp = convertToBlackWhite(pic, printWidth, printHeight);

		// getByteCount is at least width times height for the pixel formats here, and getPixels
		// fills only the first width times height entries.
		int[] pixels = new int[bmp.getByteCount()];
		int height = bmp.getHeight();
		int width = bmp.getWidth();
		int color = 0;
		byte[] widedat = new byte[48];
		// Rows are sent in bands of this many lines; each printPic call carries exactly packnum
		// rows.
		int packnum = 24;

		bmp.getPixels(pixels, 0, width, 0, 0, width, height);

		int index = 0;

		int no_sent_line = height;
		int sent_line = 0;
		int offset = 0;

		// When height is 0 the loop never runs, no band is sent, and the method returns -1.
		for (int i = 0; i < height; i++) {
			for (int k = 0; k < widedat.length; k++) {
				widedat[k] = 0x00;
			}
			index = 0;
			for (int j = 0; j < width; j++) {
				color = pixels[i * width + j];
				int red = ((color & 0x00FF0000) >> 16);
				int green = ((color & 0x0000FF00) >> 8);
				int blue = (color & 0x000000FF);
				// After the grey conversion the three channels are roughly equal, so this test
				// marks a pixel as ink when its grey value is below 100.
				if ((red < 100) && (green < 100) && (blue < 100)) {
					// Pixels pack most significant bit first. For example, pixel 10 goes to byte 1
					// with mask 1 << 5 = 0x20.
					int bit = index % 8;
					int byteIndex = index / 8;
					int mask = (1 << (7 - bit));
					widedat[byteIndex] |= mask;
				}
				index++;
			}

			// Bytes per row, rounded up. For example, a width of 300 gives (300 + 7) / 8 = 38, so
			// a band is 38 × 24 = 912 bytes.
			int cnt = (index + 7) / 8;
			// Rows are laid out back to back at offset × cnt. offset counts rows within the
			// current band and resets to 0 after each send.
			System.arraycopy(widedat, 0, pic_dat, offset * cnt, cnt);
			offset++;
			sent_line++;
			no_sent_line = height - sent_line;

			// On the last image row, a part-filled band is topped up with blank rows so the final
			// printPic still gets 24 rows. For example, with height 50, 2 rows fall after the
			// second band, so 22 blank rows are added and sent_line reaches 72.
			if ((no_sent_line == 0) && (sent_line % packnum) != 0) {
				int fill_zero_line = packnum - (sent_line % packnum);
				for (int n = 0; n < widedat.length; n++) {
					widedat[n] = 0x00;
				}
				for (int m = 0; m < fill_zero_line; m++) {
					System.arraycopy(widedat, 0, pic_dat, (offset + m) * cnt,
							cnt);
					sent_line++;
				}
			}

			// Each time sent_line reaches a multiple of 24, the band goes to the driver. A
			// negative result aborts the rest of the image.
			if ((sent_line % packnum) == 0) {
				offset = 0;

				ret = cprinter.printPic(width, pic_dat, cnt * packnum);
				if (ret < 0)
					return ret;
			}
		}

		// Returns the result of the last band sent.
		return ret;

	}

	/*
	 * 打印图片通过相对路径
	 */
	@SuppressLint("NewApi")
	public int printPictureByRelativePath(String path, int printWidth, int printHeight) {
		int ret = -1;

		if (!use)
			return -1;

		Bitmap bitmap = null;

		// Class.getResourceAsStream resolves a path starting with '/' from the classpath root, and
		// any other path relative to this class's package. The stream is closed automatically when
		// it is non-null.
		try (InputStream in = getClass().getResourceAsStream(path)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// A close failure is only logged, because the bitmap may already have been decoded;
			// the null check below decides the outcome.
			e.printStackTrace();
		}

		// A resource that is missing or cannot be decoded both end here with -3.
		if (bitmap == null) {
			return -3;
		}

		if (printWidth >= 384)
			return -3;

		byte[] pic_dat = new byte[1152];

		// From here on, the conversion, packing, padding and band sending match printPicture step
		// for step, so a change to one copy must be made in all three picture methods.
		Bitmap bmp = convertToBlackWhite(bitmap, printWidth, printHeight);

		int[] pixels = new int[bmp.getByteCount()];
		int height = bmp.getHeight();
		int width = bmp.getWidth();
		int color = 0;
		byte[] widedat = new byte[48];
		int packnum = 24;

		bmp.getPixels(pixels, 0, width, 0, 0, width, height);

		int index = 0;

		int no_sent_line = height;
		int sent_line = 0;
		int offset = 0;

		for (int i = 0; i < height; i++) {
			for (int k = 0; k < widedat.length; k++) {
				widedat[k] = 0x00;
			}
			index = 0;
			for (int j = 0; j < width; j++) {
				color = pixels[i * width + j];
				int red = ((color & 0x00FF0000) >> 16);
				int green = ((color & 0x0000FF00) >> 8);
				int blue = (color & 0x000000FF);
				if ((red < 100) && (green < 100) && (blue < 100)) {
					int bit = index % 8;
					int byteIndex = index / 8;
					int mask = (1 << (7 - bit));
					widedat[byteIndex] |= mask;
				}
				index++;
			}

			int cnt = (index + 7) / 8;
			System.arraycopy(widedat, 0, pic_dat, offset * cnt, cnt);
			offset++;
			sent_line++;
			no_sent_line = height - sent_line;

			if ((no_sent_line == 0) && (sent_line % packnum) != 0) {
				int fill_zero_line = packnum - (sent_line % packnum);
				for (int n = 0; n < widedat.length; n++) {
					widedat[n] = 0x00;
				}
				for (int m = 0; m < fill_zero_line; m++) {
					System.arraycopy(widedat, 0, pic_dat, (offset + m) * cnt,
							cnt);
					sent_line++;
				}
			}

			if ((sent_line % packnum) == 0) {
				offset = 0;

				ret = cprinter.printPic(width, pic_dat, cnt * packnum);
				if (ret < 0)
					return ret;
			}
		}

		return ret;

	}

	/*
	 * 打印图片通过绝对路径
	 */
	@SuppressLint("NewApi")
	public int printPictureByAbsolutePath(String path, int printWidth, int printHeight) {
		int ret = -1;

		if (!use)
			return -1;

		Bitmap bitmap = null;

		// BitmapFactory.decodeFile returns null when the file is missing or not a decodable image,
		// and that case is mapped to -3 below.
		bitmap = BitmapFactory.decodeFile(path);

		if (bitmap == null) {
			return -3;
		}

		if (printWidth >= 384)
			return -3;

		byte[] pic_dat = new byte[1152];

		Bitmap bmp = convertToBlackWhite(bitmap, printWidth, printHeight);

		int[] pixels = new int[bmp.getByteCount()];
		int height = bmp.getHeight();
		int width = bmp.getWidth();
		int color = 0;
		byte[] widedat = new byte[48];
		int packnum = 24;

		bmp.getPixels(pixels, 0, width, 0, 0, width, height);

		int index = 0;

		int no_sent_line = height;
		int sent_line = 0;
		int offset = 0;

		for (int i = 0; i < height; i++) {
			for (int k = 0; k < widedat.length; k++) {
				widedat[k] = 0x00;
			}
			index = 0;
			for (int j = 0; j < width; j++) {
				color = pixels[i * width + j];
				int red = ((color & 0x00FF0000) >> 16);
				int green = ((color & 0x0000FF00) >> 8);
				int blue = (color & 0x000000FF);
				if ((red < 100) && (green < 100) && (blue < 100)) {
					int bit = index % 8;
					int byteIndex = index / 8;
					int mask = (1 << (7 - bit));
					widedat[byteIndex] |= mask;
				}
				index++;
			}

			int cnt = (index + 7) / 8;
			System.arraycopy(widedat, 0, pic_dat, offset * cnt, cnt);
			offset++;
			sent_line++;
			no_sent_line = height - sent_line;

			if ((no_sent_line == 0) && (sent_line % packnum) != 0) {
				int fill_zero_line = packnum - (sent_line % packnum);
				for (int n = 0; n < widedat.length; n++) {
					widedat[n] = 0x00;
				}
				for (int m = 0; m < fill_zero_line; m++) {
					System.arraycopy(widedat, 0, pic_dat, (offset + m) * cnt,
							cnt);
					sent_line++;
				}
			}

			if ((sent_line % packnum) == 0) {
				offset = 0;

				ret = cprinter.printPic(width, pic_dat, cnt * packnum);
				if (ret < 0)
					return ret;
			}
		}

		return ret;

	}

	/**
	 * Prints a fixed demo: a label for each style, barcode and the picture, followed by a sample.
	 * It stops at the first call that returns a value other than 0 and returns that value.
	 */
	public int printSelfInfo() {
		int ret = -1;

		// There is no open check here. It relies on printString returning -1 while no printer is
		// open, which ends the sequence at once.
		ret = printString("bold print");
		if (ret != 0)
			return ret;
		// The style is switched on only after the label has printed, so the label stays plain and
		// only the following "hello world" is bold. It is switched off again before the next
		// label.
		ret = setBold(true);
		if (ret != 0)
			return ret;
		ret = printString("hello world");
		if (ret != 0)
			return ret;
		ret = setBold(false);
		if (ret != 0)
			return ret;

		ret = printString("inverse print");
		if (ret != 0)
			return ret;
		ret = setInverse(true);
		if (ret != 0)
			return ret;
		ret = printString("hello world");
		if (ret != 0)
			return ret;
		ret = setInverse(false);
		if (ret != 0)
			return ret;

		ret = printString("Underline print");
		if (ret != 0)
			return ret;
		ret = setUnderline(true);
		if (ret != 0)
			return ret;
		ret = printString("hello world");
		if (ret != 0)
			return ret;
		ret = setUnderline(false);
		if (ret != 0)
			return ret;

		ret = printString("printUPCA");
		if (ret != 0)
			return ret;
		// Each sample value satisfies its validator. For example, "01234567891" is 11 digits for
		// UPCA and "01234567" is an even number of digits for ITF.
		ret = printUPCA("01234567891");
		if (ret != 0)
			return ret;

		ret = printString("printUPCE");
		if (ret != 0)
			return ret;
		ret = printUPCE("01234567");
		if (ret != 0)
			return ret;

		ret = printString("printEAN13");
		if (ret != 0)
			return ret;
		ret = printEAN13("012345678912");
		if (ret != 0)
			return ret;

		ret = printString("printEAN8");
		if (ret != 0)
			return ret;
		ret = printEAN8("0123456");
		if (ret != 0)
			return ret;

		ret = printString("printCODE39");
		if (ret != 0)
			return ret;
		ret = printCODE39("0123456AZ");
		if (ret != 0)
			return ret;

		ret = printString("printITF");
		if (ret != 0)
			return ret;
		ret = printITF("01234567");
		if (ret != 0)
			return ret;

		ret = printString("printCODABAR");
		if (ret != 0)
			return ret;
		ret = printCODABAR("A0123456$+-./:D");
		if (ret != 0)
			return ret;

		ret = printString("printCODE93");
		if (ret != 0)
			return ret;
		ret = printCODE93("012 345 6AZ $+-./");
		if (ret != 0)
			return ret;

		ret = printString("printCODE128");
		if (ret != 0)
			return ret;
		ret = printCODE128("012a-z A-Z @");
		if (ret != 0)
			return ret;

		ret = printString("printQR");
		if (ret != 0)
			return ret;
		ret = printQR("hello world", 4);
		if (ret != 0)
			return ret;

		ret = printString("printpicture");
		if (ret != 0)
			return ret;
		// The resource path starts with '/', so it is looked up from the classpath root. The 300
		// by 300 size is under the 384-pixel width limit.
		ret = printPictureByRelativePath("/res/drawable-hdpi/ic_launcher.png", 300, 300);
		if (ret != 0)
			return ret;
		// Reached only when every step returned 0, so this always returns 0.
		return ret;
	}

}
