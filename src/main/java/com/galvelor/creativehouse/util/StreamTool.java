package com.galvelor.creativehouse.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 流工具
 * 
 * 
 */

public class StreamTool {

	/**
	 * Reads the stream to its end, closes it and returns all its bytes.
	 */
	public static byte[] read(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
		} finally {
			inStream.close();
		}
		return outStream.toByteArray();
	}

}
