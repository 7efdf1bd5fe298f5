/*
 * Static helpers that read and write fields in byte buffers: big-endian integers, fixed-width
 * strings, phone digits packed two per byte, IPv4/IPv6 and MAC addresses, bit strings and version
 * numbers. Most byte2… readers have a matching …2byte writer that uses the same layout, so a value
 * written by one reads back through the other. Nearly every helper catches its own exceptions and
 * returns an empty or partly filled result instead of throwing. IP handling depends on
 * AppRunInfo.getIPType(). ip2byte relies on checkIPAddress, which both validates the text and
 * fills the address bytes, and shows an error dialog through AppGlobal on failure.
 */
package com.sec.osdm.common;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class AppFunctions {

	/**
	 * Reads two bytes big-endian starting at nPos. Negative bytes are lifted by 256 so each one
	 * counts as 0..255. Example: 0x12, 0xF4 gives 0x12<<8 + 244 = 4852 (0x12F4). If a position is
	 * out of range, the exception is caught and the sum built so far is returned.
	 */
	public static short byte2short(byte[] pData, int nPos) {
		int nSum = 0;
		try {
			for (int i = nPos, j = 8; i < nPos + 2; nSum += (pData[i] < 0) ? (pData[i++] + 256) << j : (pData[i++] << j), j -= 8)
				;
		} catch (Exception e) {
		}
		return (short) nSum;
	}
	

	/**
	 * Same scheme as byte2short over four bytes, shifting by 24, 16, 8 and then 0. The final cast
	 * to int keeps the low 32 bits, so an input of FF FF FF FE returns -2.
	 */
	public static int byte2int(byte[] pData, int nPos) {
		long nSum = 0;
		try {
			for (int i = nPos, j = 24; i < nPos + 4; nSum += (pData[i] < 0) ? (pData[i++] + 256) << j : (pData[i++] << j), j -= 8)
				;
		} catch (Exception e) {
		}
		return (int) nSum;
	}

	/**
	 * Decodes exactly nSize bytes with the named charset. trim() then strips the NUL padding that
	 * str2byte writes, along with surrounding spaces. Only an unknown charset returns ""; a copy
	 * that runs past the array still throws.
	 */
	public static String byte2str(byte[] pData, int nPos, int nSize, String strEncode) {
		byte[] szTemp = new byte[nSize];
		Arrays.fill(szTemp, 0, nSize - 1, (byte) 0);
		try {
			System.arraycopy(pData, nPos, szTemp, 0, nSize);
			String strTemp = new String(szTemp, strEncode);

			return strTemp.trim();
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
	
	/**
	 * Decodes with the platform default charset. Any failure, including a range past the array
	 * end, returns "".
	 */
	public static String byte2str(byte[] pData, int nPos, int nSize) {
		try {
			String strTemp = new String(pData, nPos, nSize);
			return strTemp.trim();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Copies the nSize-byte slice and hands it to SecurityUtil.ArrayToHex; any failure yields "".
	 */
	public static String byte2hex(byte[] pData, int nPos, int nSize) {
		byte[] szTemp = new byte[nSize];
		Arrays.fill(szTemp, 0, nSize - 1, (byte) 0);
		try {
			System.arraycopy(pData, nPos, szTemp, 0, nSize);
			return SecurityUtil.ArrayToHex(szTemp);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Decodes two packed phone-digit bytes, the inverse of tel2byte. Each byte becomes two hex
	 * digits, F filler nibbles are dropped, and A and B map to * and #. Example: 0x12, 0xAF gives
	 * "12" + "A", which becomes "12*".
	 */
	public static String byte2tel(byte pData1, byte pData2) {
		try {
			String strTemp;
			strTemp = String.format("%02x", pData1).toUpperCase().replaceAll("F", "");
			strTemp += String.format("%02x", pData2).toUpperCase().replaceAll("F", "");
			strTemp = strTemp.replaceAll("A", "*");
			strTemp = strTemp.replaceAll("B", "#");
			return strTemp.trim();
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * When the IP type is 0 or the field is 4 bytes, it returns dotted decimal; otherwise the 16
	 * bytes are formatted as IPv6.
	 */
	public static String byte2ip(byte[] pData, int nPos, int nSize) {
		String ipAddr = "";
		try {
			if(AppRunInfo.getIPType() == 0 || nSize == 4) {
				// IPv4 address is held in the last 4 bytes
				for (int i = 0; i < 3; i++) {
					ipAddr += AppFunctions.unsignedValue(pData[nPos + (nSize - 4) + i]) + ".";
				}
				ipAddr += AppFunctions.unsignedValue(pData[nPos + nSize - 1]);
			} else {
				ipAddr = byte2ipV6(pData, nPos);
			}
		} catch (Exception e) {
		}
		return ipAddr;
	}
	
	/**
	 * Reads eight big-endian groups, each kept as four uppercase hex digits. Each nonzero group is
	 * followed by ":" unless it is last. When a group follows a run of zeros, one zero becomes
	 * "0:" and longer runs become ":" (or "::" at the start). Together with the colon already
	 * written, a longer run collapses to "::". Example: 2001:0DB8 followed by five zero groups and
	 * 0001 gives "2001:0DB8::0001".
	 */
	public static String byte2ipV6(byte[] pData, int nPos) {
		String ipAddr = "";
		try {
			String tempAddr[] = new String[8];
			for ( int i = nPos, j = 0; i < nPos + 16; i +=2, j++) {
				tempAddr[j] = (String.format("%04x", AppFunctions.byte2short(pData, i))).trim().toUpperCase();
			}
			
			int cntZero = 0;
			for ( int i = 0; i < 8; i++ ) {
				if(tempAddr[i].equals("0000")) { 
					cntZero++;
				} else {
					if(cntZero == 0) {
						ipAddr += tempAddr[i];
					} else if (cntZero == 1) {
						ipAddr += "0:" + tempAddr[i];
					} else {
						ipAddr += (ipAddr.equals("") ? "::" : ":") + tempAddr[i];
					}
					cntZero = 0;
				}
				if(i != 7 && !tempAddr[i].equals("0000")) {
					ipAddr += ":";
				}
			}
			
			// All eight groups zero leave nothing appended, so the unspecified address is written
			// out explicitly.
			if(ipAddr.equals("")) {
				ipAddr = "::";
			}
		} catch (Exception e) {
		}
		return ipAddr;
	}

	/**
	 * Formats six bytes from nPos as uppercase hex pairs joined by colons; a short array returns
	 * the pairs formatted so far.
	 */
	public static String byte2mac(byte[] pData, int nPos) {
		String macAddr = "";
		try {
			for (int i = 0; i < 5; i++) {
				macAddr += String.format("%02x", pData[nPos + i]).toUpperCase() + ":";
			}
			macAddr += String.format("%02x", pData[nPos + 5]).toUpperCase();
		} catch (Exception e) {
		}
		return macAddr;
	}
	
	public static byte[] byte2nibble(byte pData) {
		byte[] nibble = new byte[2];
		try {
			// -1 is the 0xFF "empty" byte; other values are split into their high and low digits.
			if(pData == -1) {
				nibble[0] = 0x0F;
				nibble[1] = 0x0F;
			} else {
				nibble[0] = (byte)((pData & 0xF0) / 0x10);
				nibble[1] = (byte)(pData & 0x0F);
			}
		} catch (Exception e) {
		}
		return nibble;
	}
	
	/**
	 * Returns exactly eight '0'/'1' characters for the low byte of pData. MSB order puts bit 7
	 * first, LSB order puts bit 0 first. Example: 5 gives "00000101" in MSB order and "10100000"
	 * in LSB order.
	 */
	public static String byte2bit(int pData, boolean isMSB) {
		String tempBit = "";
		try {
			if(pData == 0) {
				tempBit = "00000000";
			} else if (pData == 255) {
				tempBit = "11111111";
			} else {
				if(isMSB) {
					for( int i = 7; i >= 0; --i ) {
						tempBit += ( pData >> i ) & 1;
					}
				} else {
					for( int i = 0; i < 8; i++ ) {
						tempBit += ( pData >> i ) & 1;
					}
				}
			}
		} catch (Exception e) {
		}
		return tempBit;
	}
	
	/**
	 * Writes nVal big-endian into two bytes; each byte cast keeps only the low eight bits.
	 * Example: -2 becomes 65534, written as 0xFF, 0xFE.
	 */
	public static void short2byte(byte[] pData, int nPos, short nVal) {
		int nTemp = (nVal < 0) ? nVal + 65536 : nVal;
		try {
			for (int i = nPos, j = 8; i < nPos + 2; pData[i++] = (byte) (nTemp >> j), j -= 8)
				;
		} catch (Exception e) {
		}
	}

	public static void int2byte(byte[] pData, int nPos, int nVal) {
		long nTemp = (nVal < 0) ? nVal + 4294967296L : nVal;
		try {
			for (int i = nPos, j = 24; i < nPos + 4; pData[i++] = (byte) (nTemp >> j), j -= 8)
				;
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a zero-filled nSize buffer with the string's default-charset bytes at the front, then
	 * writes the whole buffer. The field therefore ends NUL-padded, and a null or empty string
	 * zeroes it. If the bytes are longer than nSize, the first copy throws before anything reaches
	 * pData, so the field is left unchanged.
	 */
	public static void str2byte(byte[] pData, int nPos, int nSize, String strValue) {
		byte[] szTemp = new byte[nSize];
		Arrays.fill(szTemp, 0, nSize - 1, (byte) 0);
		try {
			if (strValue != null && strValue.length() > 0) {
				byte[] temp = strValue.getBytes();
				System.arraycopy(temp, 0, szTemp, 0, temp.length);
			}
			System.arraycopy(szTemp, 0, pData, nPos, nSize);
		} catch (Exception e) {
		}
	}

	/**
	 * Same as the previous str2byte, but the bytes come from the given charset. An unsupported
	 * charset also leaves pData unchanged.
	 */
	public static void str2byte(byte[] pData, int nPos, int nSize, String strValue, String strEncode) {
		byte[] szTemp = new byte[nSize];
		Arrays.fill(szTemp, 0, nSize - 1, (byte) 0);
		try {
			if (strValue != null && strValue.length() > 0) {
				byte[] temp = strValue.getBytes(strEncode);
				System.arraycopy(temp, 0, szTemp, 0, temp.length);
			}
			System.arraycopy(szTemp, 0, pData, nPos, nSize);
		} catch (Exception e) {
		}
	}

	/**
	 * Packs up to four phone digits into two bytes, one hex nibble per digit, with * as A and # as
	 * B. Both bytes are preset to 0xFF, so unused nibbles stay F. Odd lengths get an F appended,
	 * and lengths of 0 or more than 4 leave FF FF. Example: "12*" becomes "12A", written as 0x12,
	 * 0xAF.
	 */
	public static void tel2byte(byte[] pData, int nPos, String tVal) {
		String tValue = tVal;
		try {
			pData[nPos] = (byte) 0xFF;
			pData[nPos + 1] = (byte) 0xFF;
			tValue = tValue.replaceAll("\\*", "A");
			tValue = tValue.replaceAll("#", "B");
			if (tValue.length() == 1) {
				tValue += "F";
				pData[nPos] = (byte) Integer.parseInt(tValue, 16);
			} else if (tValue.length() == 2) {
				pData[nPos] = (byte) Integer.parseInt(tValue, 16);
			} else if (tValue.length() == 3) {
				pData[nPos] = (byte) Integer.parseInt(tValue.substring(0, 2), 16);
				tValue = tValue.substring(2, 3) + "F";
				pData[nPos + 1] = (byte) Integer.parseInt(tValue, 16);
			} else if (tValue.length() == 4) {
				pData[nPos] = (byte) Integer.parseInt(tValue.substring(0, 2), 16);
				pData[nPos + 1] = (byte) Integer.parseInt(tValue.substring(2, 4), 16);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * checkIPAddress fills the scratch array: 4 bytes for dotted decimal, 16 bytes for IPv6. An
	 * empty string passes without filling it, so the field is written as zeros. When the IP type
	 * is 0 and the field is 16 bytes, the four IPv4 bytes go after ten zero bytes and two 0xFF
	 * bytes.
	 */
	public static void ip2byte(byte[] pData, int nPos, int nSize, String strValue) {
		byte[] pIPArr = new byte[nSize];
		try {
			if (checkIPAddress(pIPArr, strValue)) {
				if(AppRunInfo.getIPType() == 0 && nSize == 16) {
					// IPv4-mapped IPv6 address (::FFFF:a.b.c.d)
					Arrays.fill(pData, nPos, nPos + 10, (byte)0);
					Arrays.fill(pData, nPos + 10, nPos + 12, (byte)0xFF);
					System.arraycopy(pIPArr, 0, pData, nPos + 12, 4);	
				} else {
					System.arraycopy(pIPArr, 0, pData, nPos, nSize);	
				}
			} 
		} catch (Exception e) {
		}
	}

	/**
	 * Parses six colon-separated hex pairs. If there are fewer pairs, the loop stops with an
	 * exception after writing the bytes before it.
	 */
	public static void mac2byte(byte[] pData, int nPos, String strValue) {
		String[] macArr = strValue.split(":");
		try {
			for (int i = 0; i < 6; i++) {
				pData[nPos + i] = (byte) Integer.parseInt(macArr[i], 16);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Inverse of byte2nibble: high digit times 16 plus low digit. For example, 0x0A and 0x0F give
	 * 0xAF.
	 */
	public static byte nibble2byte(byte data1, byte data2) {
		return (byte) (data1 * 0x10 + (data2));
	}
	
	/**
	 * Inverse of byte2bit; "" counts as 0. Example: "00000101" is 5 in MSB order, and in LSB order
	 * its 1s at positions 5 and 7 give 32+128=160.
	 */
	public static int bit2byte(String pData, boolean isMSB) {
		int retVal = 0;
		try {
			if(pData.equals("") || pData.equals("00000000")) {
				retVal = 0;
			} else if (pData.equals("11111111")) {
				retVal = 255;
			} else {
				if(isMSB) {
					for( int i = 0, j = 7; i < 8; i++,j--) {
						if(pData.substring(i, i + 1).equals("1")) {
							retVal += 1 << j;
						}
					}
				} else {
					for( int i = 0; i < 8; i++) {
						if(pData.substring(i, i + 1).equals("1")) {
							retVal += 1 << i;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return retVal;
	}

	/**
	 * Returns the 0..255 reading of the byte in decimal, for example -1 gives "255".
	 */
	public static String unsignedValue(byte nVal) {
		try {
			int nRet = (nVal < 0) ? nVal + 256 : nVal;
			return "" + nRet;
		} catch (Exception e) {
			return "";
		}
	}

	public static String unsignedValue(short nVal) {
		try {
			int nRet = (nVal < 0) ? nVal + 65536 : nVal;
			return "" + nRet;
		} catch (Exception e) {
			return "";
		}
	}

	public static String unsignedValue(int nVal) {
		try {
			long nRet = (nVal < 0) ? nVal + 4294967296L : nVal;
			return "" + nRet;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Validates ipAddr and, when addr is non-null, writes its bytes: four for IPv4 or sixteen for
	 * IPv6. Passing null only validates. An empty string returns true without touching addr. Every
	 * false result first shows a localized error dialog.
	 */
	public static boolean checkIPAddress(byte[] addr, String ipAddr) {
		String v6Pattern = "[a-fA-F0-9:]*";
		String v4pattern = "(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})";
		
		if (ipAddr.equals(""))
			return true;
		
		try {
			// Each octet is checked against 255 and stored as it goes, so an invalid later octet
			// leaves earlier bytes already written.
			if (Pattern.matches(v4pattern, ipAddr)) {
				String[] v4Address = ipAddr.split("\\.");
				for ( int i = 0; i < v4Address.length; i++ ) {
					if (Integer.parseInt(v4Address[i]) > 255) {
						AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Invalid IP address."));
						return false;
					} else {
						if(addr != null) {
							 addr[i] = (byte)Integer.parseInt(v4Address[i]); 
						}
					}
				}
			} else if(Pattern.matches(v6Pattern, ipAddr)) {
				if(ipAddr.equals("::")) {
					if(addr != null) {
						Arrays.fill(addr, 0, 16, (byte)0);
					}
					return true;
				}

				// reject a trailing colon or a single leading colon
				if(ipAddr.lastIndexOf(":") == (ipAddr.length() - 1) 
						|| ipAddr.indexOf(":") == 0 && !ipAddr.substring(0, 2).equals("::")){
					AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Invalid IP address."));
					return false;
				}

				String tempAddr[] = new String[8];
				Arrays.fill(tempAddr, 0, 8, "0");
				
				// Without "::" the address must have exactly eight groups. With one "::", the
				// groups before it fill the front, the groups after it fill the back, and "0"
				// fills the gap. Two or more "::" fall to the error branch.
				String[] v6Address = ipAddr.split("::");
				if ( v6Address.length == 1 ) {
					String[] address = v6Address[0].split(":");
					if(address.length == 8) {
						for ( int i = 0; i < 8; i++ ) {
							if(address[i].length() > 4) {
								AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Invalid IP address."));
								return false;
							} else {
								tempAddr[i] = address[i];
							}
						}
					} else {
						AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Invalid IP address."));
						return false;
					}
					
					if(addr != null) {
						byte[] temp = new byte[16];
						temp = convertAddress(tempAddr);
						System.arraycopy(temp, 0, addr, 0, 16);
					}
				} else if (v6Address.length == 2) {
				
					String[] first = null;
					if(v6Address[0].equals("")) {
						first = new String[0];
					} else {
						first = v6Address[0].split(":");
					}
					
					String[] second = v6Address[1].split(":");
					
					// Requiring fewer than eight groups ensures "::" stands for at least one zero
					// group. Example: "2001:db8::1" gives 2001, db8, five "0" groups, then 1.
					if((first.length + second.length) < 8) {
						for ( int i = 0; i < first.length; i++ ) {
							if(first[i].length() > 4) {
								AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Invalid IP address."));
								return false;
							} else {
								tempAddr[i] = first[i];
							}
						}
						
						for ( int i = (8 - second.length); i < 8; i++ ) {
							if(second[i - (8 - second.length)].length() > 4) {
								AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Invalid IP address."));
								return false;
							} else {
								tempAddr[i] = second[i - (8 - second.length)];
							}
						}
						
						if(addr != null) {
							byte[] temp = new byte[16];
							temp = convertAddress(tempAddr);
							System.arraycopy(temp, 0, addr, 0, 16);
						}
					} else {
						AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Invalid IP address."));
						return false;
					}
				} else {
					AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Invalid IP address."));
					return false;
				}
			} else {
				AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Invalid IP address."));
				return false;
			}
			return true;
		} catch (Exception e) {
			AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Invalid IP address."));
			return false;
		}
	}
	
	/**
	 * Turns each group into two big-endian bytes. A group of up to two digits fills only the low
	 * byte; with three digits, the first digit is the high byte ("db8" becomes 0x0D, 0xB8). A
	 * group that fails to parse stops the loop, and the bytes converted so far are returned.
	 */
	private static byte[] convertAddress(String[] addr) {
		byte address[] = new byte[16];
		Arrays.fill(address, (byte)0);
		try {
			int nPos = 0;
			
			for ( int i = 0; i < addr.length; i++, nPos += 2 ) {
				if ( addr[i].length() <= 2 ) {
					address[(nPos + 1)] = (byte)Integer.parseInt(addr[i], 16);
				} else if( addr[i].length() == 3 ) {
					address[nPos] = (byte) Integer.parseInt(addr[i].substring(0, 1), 16);
					address[(nPos + 1)] = (byte) Integer.parseInt(addr[i].substring(1, 3), 16);
				} else if( addr[i].length() == 4 ) {
					address[nPos] = (byte) Integer.parseInt(addr[i].substring(0, 2), 16);
					address[(nPos + 1)] = (byte) Integer.parseInt(addr[i].substring(2, 4), 16);
				}
			}
			return address;
		} catch (Exception e) {
		}
		return address;
	}

	/**
	 * Treats the decimal value as four hex digits: two for major, two for minor. One leading zero
	 * is dropped from the major part. Example: "258" is 0102, giving "V1.02"; "4660" is 1234,
	 * giving "V12.34". A non-numeric value is not caught here, so NumberFormatException reaches
	 * the caller.
	 */
	public static String formatToSV(String Value) {
		if(Value.equals("") || Value.equals("65535")) {
			return "";
		}
		
		String val = String.format("%04x", Integer.parseInt(Value));
		String retValue = "";
		if(val.substring(0, 1).equals("0")) {
			retValue = "V" + val.substring(1, 2) + "." + val.substring(2, 4);
		} else {
			retValue = "V" + val.substring(0, 2) + "." + val.substring(2, 4);
		}
		
		return retValue;
	}
	
	/**
	 * Maps an unsigned byte value to its signed form, so 200 becomes -56 and 0..127 are unchanged.
	 */
	public static int signedValue(int valByte) {
		int result = (valByte > 127) ? (valByte - 256) : valByte;
		return result;
	}
	
	/**
	 * Indexes rows by the String at keyIdx, in TreeMap string order, so "10" sorts before "9".
	 * Rows with an empty key are skipped. When keys repeat, the later row replaces the earlier
	 * one.
	 */
	public static TreeMap<String, ArrayList> receiveDataToSort(ArrayList recvData, int keyIdx) {
		TreeMap<String, ArrayList> result = new TreeMap<String, ArrayList>();
		for ( int i = 0; i < recvData.size(); i++ ) {
			ArrayList arrValue = (ArrayList)recvData.get(i);
			String key = (String)arrValue.get(keyIdx);
			
			if(!key.equals("")) {
				result.put(key, arrValue);
			}
		}
		return result;
	}
}
