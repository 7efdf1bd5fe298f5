package com.sec.osdm.io;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.ini4j.Ini;
import org.ini4j.InvalidFileFormatException;

/**********************************************************************************
* CLASS	: AppINIFile.java
* DESC	: ini file을 관리하는 class
***********************************************************************************/
public final class AppINIFile {
    // ===========================================================================
    // member fields
    // ===========================================================================
    private Ini m_iniFile = new Ini();
    private String m_iniPath = null;  							//ini 파일의 경로 set 
    private Hashtable m_section = new Hashtable();
    
    // ===========================================================================
    // Constructors
    // ===========================================================================

	/*******************************************************************************
	* FUNCTION	: AppINIFile()
	* INPUT 	: ini 파일 경로
	* OUTPUT	: 
	* DESC 		: Constructor
	*******************************************************************************/
    public AppINIFile(String file) {
    	m_iniPath = file;
	    try {   
	        // On a load error the constructor only shows a message, leaving m_section empty but
	        // the object usable.
	        m_iniFile.load(new File(m_iniPath));					//ini 파일 호출
	        Iterator itEntry = m_iniFile.entrySet().iterator();
	        Map.Entry en;

	        while ( itEntry.hasNext() ){
	        	en = (Map.Entry) itEntry.next();
	        	// Each stored value is the ini4j section object itself, which is also a Map, so
	        	// edits through getSectionData change it directly.
	        	m_section.put(en.getKey(), m_iniFile.get(en.getKey()));
	        }
	        // The parsed Ini is released; from here on m_section is the only copy of the data.
	        m_iniFile = null;
	    } catch ( InvalidFileFormatException e ) {
	    	e.printStackTrace();
	    	AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Invalid file format."));
	    } catch ( IOException e) {
	    	e.printStackTrace();
	    	AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("IO Exception."));
	    }
    }
    
    // ===========================================================================
    // Getter/Setter
    // ===========================================================================
    /*******************************************************************************
     * FUNCTION	: getAllData()
     * INPUT 	: 
     * OUTPUT	: m_section
     * DESC 		: 모든 section data를 반환
     *******************************************************************************/
    public Hashtable getAllData(){
    	return m_section; 
    }
    
    /*******************************************************************************
     * FUNCTION	: getSectionData(String inSection)
     * INPUT 	: String형식으로 받는 section data
     * OUTPUT	: Map (Scetion 부분의 data를 key-value 쌍으로 받음)  
     * DESC 		: 
     *******************************************************************************/
    public Map getSectionData(String inSection) {
        return (Map) m_section.get(inSection);
    }

    /*******************************************************************************
     * FUNCTION	: getPropertyData(String inSection, String inProp)
     * INPUT 	: inSection, inProp
     * OUTPUT	: secData (section영역의 값)
     * DESC 		: 해당 section의 property 값을 반환
     *******************************************************************************/
    public String getPropertyData(String inSection, String inProp) {
    	Map secData = (Map)m_section.get(inSection);
        // Throws NullPointerException when the section does not exist; returns null for a missing
        // key in an existing section.
        return (String)secData.get(inProp);
    }    

    /*******************************************************************************
     * FUNCTION	: setSectionData(String inSection, Map inData)
     * INPUT 	: inSection, inData
     * OUTPUT	: 
     * DESC 		: 해당 section에 Data를 저장 
     *******************************************************************************/
    public void setSectionData(String inSection, Map data) {
    	// An existing section is merged into: keys from data overwrite, other keys stay; a new
    	// section stores the caller's map itself, not a copy.
    	if ( m_section.containsKey(inSection) ) {
    		Map secData = (Map) m_section.get(inSection);					//section의 값들 받아옴
    		String key;
    		Iterator itSec = data.keySet().iterator();

    		while ( itSec.hasNext() ) {
        		key = (String)itSec.next();
        		secData.put(key, (String)data.get(key));					//section값들을 Map에 추가
        	}
    	} else {																//section이 없을때
    		m_section.put(inSection, data);
    	}
    }
    
    /*******************************************************************************
     * FUNCTION	: setPropertyData(String inSection, String inProp, ...)
     * INPUT 	: inSection, inProp, data
     * OUTPUT	: 
     * DESC 		: 해당 section에 Data를 저장 
     *******************************************************************************/
    public void setPropertyData(String inSection, String inProp, String data) {
    	if ( m_section.containsKey(inSection) ) {
    		Map secData = (Map)m_section.get(inSection);					//section의 값들 받아옴
    		secData.put(inProp, data);
    	} else {																	//section이 없을때
    	    Hashtable ht = new Hashtable();
    	    ht.put(inProp, data);
    	    m_section.put(inSection, ht);
    	}
    }    
    
    /*******************************************************************************
     * FUNCTION	: removeSectionData(String removeSection)
     * INPUT 	: String형식으로 받는 section data
     * OUTPUT	: 
     * DESC 		: 해당 section을 지움 
     *******************************************************************************/
    public void removeSectionData(String removeSection) {
    	m_section.remove(removeSection);
    }
    
    /*******************************************************************************
     * FUNCTION	: removePropertyData(String inSection, String removeProp)
     * INPUT 	: inSection, removeProp
     * OUTPUT	: 
     * DESC 		: 해당 section의 secData 에서 해당 property만 remove
     *******************************************************************************/
    public void removePropertyData(String inSection, String removeProp) {
    	Map secData = (Map)m_section.get(inSection);
    	// Throws NullPointerException when the section does not exist.
    	secData.remove(removeProp);
    }
    

    /*******************************************************************************
     * FUNCTION	: saveFile()
     * INPUT 		: htData(section 이름을 key값, 해당 section의 각 line을 ArrayList 형태로 넣어줌)
     * OUTPUT		: 
     * DESC 		: htData가 들어왔다면 htData를 ini파일로 쓰고 아니면  m_section 그대로 ini파일로 씀
     * 				  htData 쓰는 이유는 m_section ArrayList 편집이 어렵기 때문
     *******************************************************************************/
    public void saveFile(Hashtable htData) {
    	File file = new File(m_iniPath);

    	if ( file.exists() ) {
    		// The file is deleted before writing, so a failure part way leaves a partial or
    		// missing file rather than the old one.
    		file.delete();																	// iniFile Delete
    	}
    	 
    	OutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e1) {
			AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("File not found."));
			return;
		}

		String szContent = "";
    	// With null, sections and keys come out in Hashtable order, not the order of the original
    	// file, and comments are lost.
    	if ( htData == null ) {
    		//htData가 없다면 현재 m_section의 모든 section 영역을 파일로 출력
    		Map htContents = null;
    		Iterator itSection = m_section.keySet().iterator();			//ini 파일의 모든 section 부분을 받아옴 
    		String key;

    		while ( itSection.hasNext() ) {
        		key = (String)itSection.next();
        		htContents = (Map)m_section.get(key);					//해당 section영역의 데이터를 받음
        		szContent = "[" + key + "]\n";
        		
	        	try{
	        		// getBytes uses the platform default charset, so non-ASCII text depends on the
	        		// machine that saves.
	        		out.write(szContent.getBytes());													//해당 section영역을 write 
				}catch( IOException e1){
					AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Failed to write data to file."));						
				}

        		Iterator iter = htContents.keySet().iterator();

        		while( iter.hasNext() ) {
        			String keyProp = (String)iter.next();
        			szContent =  keyProp + " = " + htContents.get(keyProp) + "\n";

    	        	try{
    	        		out.write(szContent.getBytes());												//해당 section영역의 데이터 write
    				}catch( IOException e1){
    					AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Failed to write data to file."));						
    				}
        		}
    		}
    	} else {
    		ArrayList secData = new ArrayList();

        	Iterator it = htData.keySet().iterator();
    		String key;

        	//해당 ArrayList형태로 반환된 data형태를 다시 ini파일 형태로 바꾸어야함.
        	while(it.hasNext()){
  	        	key = (String)it.next();

        		szContent = "[" + key + "]\n";

        		try{
	        		out.write(szContent.getBytes());										//해당 section영역을 write 
				}catch( IOException e1){
					AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Failed to write data to file."));						
				}
	        		
	        	// Here each value must be an ArrayList of complete lines such as "key = value";
	        	// they are written as given.
	        	secData = (ArrayList)htData.get(key);
	        	
	        	//해당 section영역의 데이터를 넣음
	        	for ( int i = 0 ; i < secData.size() ; i++ ) {
	        		String data = (String)secData.get(i);
		        	//각 데이터 line 끝에 \n을 붙여줌
	        		szContent =  data + "\n";
	        		
        			try{
	        			out.write(szContent.getBytes());												//해당 section영역의 데이터 write
	        		}catch( IOException e1){
	        			AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Failed to write data to file."));						
	        		}
        		}
        		}
			}
    	

    	try {
			out.close();
		} catch (IOException e1) {
			AppGlobal.showErrorMessage(AppLang.getText("Error"), AppLang.getText("Failed to close file."));
		}
    }
}
