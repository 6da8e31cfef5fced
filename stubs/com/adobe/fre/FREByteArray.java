// Stand-in for the AIR runtime's FREByteArray: its bytes live in one direct ByteBuffer, which
// getBytes hands out between acquire and release.
package com.adobe.fre;

import java.nio.ByteBuffer;

public class FREByteArray extends FREObject {
	private FREByteArray(ByteBuffer bytes) {
		super(bytes);
	}

	public static FREByteArray newByteArray(byte[] bytes) {
		ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
		buffer.put(bytes).rewind();
		return new FREByteArray(buffer);
	}

	public void acquire() throws FREInvalidObjectException, FREWrongThreadException {
	}

	public ByteBuffer getBytes() throws FREInvalidObjectException, FREWrongThreadException {
		return ((ByteBuffer) value).duplicate();
	}

	public void release() throws FREInvalidObjectException, FREWrongThreadException {
	}
}
