package com.sec.osdm.common;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES and hex helpers: the .odm password ("0001" entry) is kept AES-encrypted, and encrypted page
 * fields (data type 18) travel as hex text in the pages and as bytes on the wire.
 */
public class SecurityUtil
{
	// This program's own AES-128 key for the .odm password.
	private static final byte[]	AES_KEY		= "OfficeDM-OdmFile".getBytes();
	/**
	 * Output is upper-case. HexToArray also accepts lower-case digits.
	 */
	private static final String	HEX_DIGITS	= "0123456789ABCDEF";

	public static byte[] getCryptoAESByte(String text) throws Exception
	{
		return getCipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8"));
	}

	public static String getAESDecodedByte(byte[] data) throws Exception
	{
		return new String(getCipher(Cipher.DECRYPT_MODE).doFinal(data), "UTF-8");
	}

	public static String getAESDecodedString(String hex) throws Exception
	{
		return getAESDecodedByte(HexToArray(hex));
	}

	public static String ArrayToHex(byte[] data)
	{
		StringBuffer hex = new StringBuffer();

		for (int i = 0; i < data.length; i++)
		{
			// The mask drops the sign bits of a negative byte: (byte)0xAB gives "AB".
			hex.append(HEX_DIGITS.charAt((data[i] >> 4) & 0x0F));
			hex.append(HEX_DIGITS.charAt(data[i] & 0x0F));
		}
		return hex.toString();
	}

	public static byte[] HexToArray(String hex)
	{
		// With an odd length, the last character is ignored.
		byte[] data = new byte[hex.length() / 2];

		for (int i = 0; i < data.length; i++)
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		return data;
	}

	private static Cipher getCipher(int mode) throws Exception
	{
		// A new Cipher is made for each call.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

		cipher.init(mode, new SecretKeySpec(AES_KEY, "AES"));
		return cipher;
	}
}
