package com.sec.osdm.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class SecurityUtilTest
{
	/** The .odm password is kept encrypted and read back; an encrypted field travels as hex text and back to the same bytes. */
	@Test
	public void passwordAndEncryptedFieldRoundTrip() throws Exception
	{
		byte[] stored = SecurityUtil.getCryptoAESByte("secret1");
		// The bytes kept must differ from the plain text, yet decode back to it.
		assertNotEquals("secret1", new String(stored));
		assertEquals("secret1", SecurityUtil.getAESDecodedByte(stored));

		// 0xAB and 0x80 are negative bytes; the hex text must still show them unsigned, two
		// upper-case digits each.
		byte[] field = { 0x01, (byte) 0xAB, 0x7F, (byte) 0x80 };
		String shown = AppFunctions.byte2hex(field, 0, field.length);
		assertEquals("01AB7F80", shown);
		assertEquals(java.util.Arrays.toString(field), java.util.Arrays.toString(SecurityUtil.HexToArray(shown)));
	}
}
