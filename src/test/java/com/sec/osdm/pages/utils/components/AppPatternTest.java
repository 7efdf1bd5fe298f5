package com.sec.osdm.pages.utils.components;

import static org.junit.Assert.assertEquals;

import javax.swing.text.Document;

import org.junit.Test;

public class AppPatternTest
{
	/** A number field of range 10 to 500: the first digit of "15" stays, and a digit that takes the value out of range is the one dropped. */
	@Test
	public void rangedNumberField() throws Exception
	{
		AppDefaultTextField field = new AppDefaultTextField(10, 500, 3);
		Document doc = field.getDocument();
		doc.insertString(0, "1", null);
		assertEquals("1", field.getText());
		doc.insertString(1, "5", null);
		assertEquals("15", field.getText());
		doc.insertString(0, "9", null);
		assertEquals("15", field.getText());
		doc.insertString(2, "0", null);
		assertEquals("150", field.getText());
	}
}
