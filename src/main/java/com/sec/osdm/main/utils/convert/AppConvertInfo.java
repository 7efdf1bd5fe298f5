/*
 * Builds two new TreeMaps keyed by integer version codes. One pairs each code with the label shown
 * for that version, and the other pairs codes with the simple names of the converter classes that
 * AppDBConvert loads by reflection. Both iterate in ascending code order, which sets the order of
 * target choices and of conversion steps.
 */
package com.sec.osdm.main.utils.convert;

import com.sec.osdm.common.AppRunInfo;

import java.util.TreeMap;

public class AppConvertInfo {
	@SuppressWarnings("rawtypes")
	public TreeMap getVersionList() {
		TreeMap<Integer, String> verList = new TreeMap<Integer, String>();
		
		verList.put(256, "V4.04 '07.05.23");
		verList.put(274, "V4.14 '08.03.17");
		
		verList.put(291, "V4.21 '08.08.20");
		verList.put(304, "V4.30 '09.06.01");
		
		// Code 324 gets one of two labels depending on the system value. For any other system
		// value it is left out, so that version is neither shown nor offered as a target.
		if (AppRunInfo.getSystem() == 1 || AppRunInfo.getSystem() == 49)
		{
			verList.put(324, "V4.41 '09.11.05");
		}
		else if (AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50
			|| AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52)
		{
			verList.put(324, "V4.42 '09.11.05");
		}
		
		verList.put(326, "V4.46 '10.05.03");
		verList.put(329, "V4.49 '10.07.01");
		verList.put(336, "V4.50 '10.08.01");
		verList.put(337, "V4.51 '10.08.10");
		verList.put(338, "V4.52 '10.09.16");
		verList.put(339, "V4.53 '11.03.18");
		verList.put(341, "V4.55 '11.04.01");
		verList.put(344, "V4.58 '11.04.06");
		verList.put(345, "V4.59 '11.06.01");
		
		return verList;
	}
	
	@SuppressWarnings("rawtypes")
	public TreeMap getConvertList() {
		TreeMap<Integer, String> convList = new TreeMap<Integer, String>();
		
		convList.put(272, "ConvertTo110");
		convList.put(273, "ConvertTo111");
		convList.put(274, "ConvertTo112");
		convList.put(275, "ConvertTo113");
		
		convList.put(289, "ConvertTo121");
		convList.put(291, "ConvertTo123");
		convList.put(295, "ConvertTo127");

		convList.put(297, "ConvertTo129");
		convList.put(304, "ConvertTo130");
		
		convList.put(320, "ConvertTo140");
		convList.put(321, "ConvertTo141");
		convList.put(323, "ConvertTo143");
		convList.put(324, "ConvertTo144");
		
		convList.put(329, "ConvertTo149");
		
		convList.put(336, "ConvertTo150");
		convList.put(337, "ConvertTo151");
		convList.put(338, "ConvertTo152");
		convList.put(339, "ConvertTo153");
		convList.put(341, "ConvertTo155");
		convList.put(344, "ConvertTo158");
		convList.put(345, "ConvertTo159");

		return convList;
	}
}
