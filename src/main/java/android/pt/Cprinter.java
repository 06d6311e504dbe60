/*
 * Exposes a native printer library to Java as instance methods with no Java bodies. A static block
 * loads the library when the class is first initialized. After that, each method call passes its
 * arguments straight to native code and returns that code's int result.
 */
package android.pt;

public class Cprinter 
{
	static{
		try{
			// Runs once, at class initialization, so the library is loaded before any native
			// method below can be called.
			System.loadLibrary("printer7003");
	    
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
	
	}
	public native int open();
	public native int close();
	/**
	 * Each byte array in these methods is paired with a separate int length, so the native code
	 * receives the byte count alongside the buffer.
	 */
	public native int callback(byte buf_in[],int len_in,byte buf_out[]);
	public native int sentWord(byte buf[],int ldat);
	public native int print();
	public native int queState(byte buf[]);
	public native int init();
	public native int setBold(int value);
	public native int setPrintOrientation(int value);
	public native int setInverse(int value);
	public native int setWordLine(int value);
	public native int setLineSpace(int value);
	public native int setWordWide(int value);
	public native int setWordHigh(int value);
	public native int setCharSpace(int value);
	public native int setPicLeftSpace(int value);
	public native int printPic(int ptype,byte[] buf_in,int ldat);
	public native int setLeftMargin(int value);
	public native int setRightMargin(int value);
	public native int printBlankSpOrLine(int num,int type);
	public native int setAlignType(int atype);
	public native int setQRCenter();
	public native int printQR(int level,byte buf_in[],int ldat);
	public native int printDataMatrix(int level,byte buf_in[],int ldat);
	public native int setChinSpace(int value,int lr);
	public native int setOnebarHigh(int value);
	public native int setOnebarWide(int value);
	public native int setOnebarLeftSp(int value);
	public native int printOnebar(int flag,byte[] buf_in,int ldat);
	public native int setFontStyle(int value);
	public native int setLangage(int value);
}
