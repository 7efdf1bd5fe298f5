/*
 * Copies the DLL bundled under /resources/dll into the JVM's native library directory, so the
 * library can later be loaded from there. isWindows lets callers check the platform first.
 * loadLibrary returns false after showing an error dialog on any I/O failure.
 */
package com.sec.osdm.io;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AppDllLoader {
	
	public static final String KEY_OSNAME = "os.name";			//OS명
	public static final String KEY_JAVAHOME = "sun.boot.library.path";		//Java설치 디렉토리(Windows Path도 포함)
	public static final String FILE_NAME = "win32com.dll";
	
	/*******************************************************************************
	* NAME : isWindows
	* DESC : Win32 여부 Check
	*******************************************************************************/
	public static boolean isWindows() {
		String strOsName = System.getProperty(AppDllLoader.KEY_OSNAME);
		// Upper-casing makes the test case-insensitive: "Windows 10" becomes "WINDOWS 10", which
		// matches.
		if (strOsName.toUpperCase().startsWith("WINDOWS")) {
			return true;
		} else {
			return false;
		}
	}
	
	/*******************************************************************************
	* NAME : loadLibrary
	* DESC : 리소스의 DLL을 $JAVAHOME\bin\ + DLL_NAME 위치로 복사한다.
	*******************************************************************************/
	public static boolean loadLibrary() {
		boolean fRet = true;
		String strFilePath = System.getProperty(AppDllLoader.KEY_JAVAHOME) + File.separator + AppDllLoader.FILE_NAME; 			
		
		try {
			InputStream in = AppDllLoader.class.getResource("/resources/dll/" + AppDllLoader.FILE_NAME).openStream();	
			File targetFile = new File(strFilePath);
			
			//이미 DLL이 있을 경우 복사하지 않음
			if ( !targetFile.exists() ) {												//없을 경우 저장
				// A DLL already at the target path is left as it is, and is never overwritten with
				// the bundled copy.
				OutputStream out  = new FileOutputStream(targetFile);					
			    byte[] buffer = new byte[1024];
			    int readBytes = 0;
			    // read returns -1 at end of stream. Writing only readBytes keeps a short final
			    // chunk from being padded with stale buffer bytes.
			    while((readBytes = in.read(buffer)) != -1) {
			        out.write(buffer, 0, readBytes);
			    }
			    out.close();
			} 
		} catch ( IOException e)  { 
			AppGlobal.showErrorMessage("", AppLang.getText("DllLoader::loadLibrary() - IOException Occurred!!!"));
			// An IOException while opening the resource, creating the target or copying all end
			// here.
			fRet = false;
		}
		return fRet; 	
	}
}
