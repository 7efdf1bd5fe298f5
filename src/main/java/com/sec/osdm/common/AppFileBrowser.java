/*
 * Lets the user pick a file to open or save through a Swing JFileChooser, then loads and checks a
 * serialized Hashtable from the chosen path. Every approved dialog stores the chosen file's parent
 * folder as USER_DIR in AppProperty and saves those properties, so the next chooser, which is
 * built on USER_DIR, starts there. A successful open or save records the name and absolute path in
 * this object. checkDatabaseFile reads from that path, so one of the dialog methods must succeed
 * first. On success it passes the name and path to AppRunInfo and keeps the table for getDatabase
 * or getDatabaseFile.
 */
package com.sec.osdm.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class AppFileBrowser {

    private JFileChooser            m_browser       = null;
    private FileNameExtensionFilter m_filter        = null;
    /**
     * Stays empty until an open or save succeeds; checkDatabaseFile treats an empty path as
     * nothing to read.
     */
    private String                  m_fileName      = "";
    private String                  m_filePath      = "";
    /**
     * Holds the table read by checkDatabaseFile; it is null until a read passes the check and is
     * reset to null when a later check fails.
     */
    private Hashtable               m_readData      = null;

    public AppFileBrowser() {
        // The chooser opens in the folder stored under USER_DIR by the last approved dialog.
        m_browser         = new JFileChooser( (String) AppProperty.m_properties.get( "USER_DIR" ) );
    }

    /**
     * Each overload replaces the chooser's current filter with a new one, so only the extensions
     * from the last call are offered.
     */
    public void setFileFilter(String filter, String ext) {
        m_filter        = new FileNameExtensionFilter( filter, ext );
        m_browser.setFileFilter( m_filter );
    }

    public void setFileFilter(String filter, String ext1, String ext2) {
        m_filter        = new FileNameExtensionFilter( filter, ext1, ext2 );
        m_browser.setFileFilter( m_filter );

    }

    public void setFileFilter(String filter, String[] exts) {
        m_filter        = new FileNameExtensionFilter( filter, exts );
        m_browser.setFileFilter( m_filter );
    }

    public void setDialogType(int type) {
        m_browser.setDialogType( type );
    }

    /**
     * Returns true only when the user approves and the chosen file exists; the folder is
     * remembered even when the file is missing.
     */
    public boolean openBrowser() {
        int result = m_browser.showOpenDialog( null );
        if ( result == JFileChooser.APPROVE_OPTION ) {
            AppProperty.m_properties.put( "USER_DIR", m_browser.getSelectedFile().getParent() );
            AppProperty.saveDataToFile( AppProperty.m_fileProperty, AppProperty.m_properties );

            if ( m_browser.getSelectedFile().exists() ) {
                m_fileName  = m_browser.getSelectedFile().getName();
                m_filePath  = m_browser.getSelectedFile().getAbsolutePath();
                return true;
            }
            else {
                AppGlobal.showErrorMessage( "", "Selected file is not exist" );
            }
        }
        return false;
    }

    public boolean saveBrowserWithExtender(String ext) {
        int result = m_browser.showSaveDialog( null );
        if ( result == JFileChooser.APPROVE_OPTION ) {
            AppProperty.m_properties.put( "USER_DIR", m_browser.getSelectedFile().getParent() );
            AppProperty.saveDataToFile( AppProperty.m_fileProperty, AppProperty.m_properties );

            String fileName = m_browser.getSelectedFile().getName();
            String filePath = m_browser.getSelectedFile().getAbsolutePath();

            // The ".ext" suffix is added only when the active filter's description mentions .odm
            // and the name lacks that ending, compared case-insensitively; for example, ext "odm"
            // turns "plan" into "plan.odm" but leaves "Plan.ODM" as it is.
            if ( m_browser.getFileFilter().getDescription().toLowerCase().contains( ".odm" ) ) {
                if ( !fileName.toLowerCase().endsWith( "." + ext ) ) {
                    fileName += "." + ext;
                    filePath += "." + ext;
                }
            }
            File file = new File( filePath );
            // Once the user agrees, an existing file is deleted and recreated empty; a confirm
            // result of 1 leaves it untouched and cancels the save.
            if ( file.exists() ) {
                if ( AppGlobal.showConfirmMessage( AppLang.getText( "Overwrite" ), AppLang.getText("Selected file is already exist. Do you want to overwrite?") ) == 1 ) {
                    return false;
                }
                else {
                    file.delete();
                }
            }
            try {
                // The empty file is created before the name and path are recorded, so a failure to
                // create it is reported and the save returns false.
                file.createNewFile();
            }
            catch ( IOException e1 ) {
                AppGlobal.showErrorMessage( "", AppLang.getText( "Failed to create a new file." ) );
                return false;
            }

            m_fileName = fileName;
            m_filePath = filePath;
            return true;
        }
        return false;
    }

    /**
     * The argument is used as a suggested file name shown in the dialog, and no extension is
     * appended to the user's choice.
     */
    public boolean saveBrowser(String ext) {
        File recommendfile = new File( ext );
        m_browser.setSelectedFile( recommendfile );
        int result = m_browser.showSaveDialog( null );
        if ( result == JFileChooser.APPROVE_OPTION ) {
            AppProperty.m_properties.put( "USER_DIR", m_browser.getSelectedFile().getParent() );
            AppProperty.saveDataToFile( AppProperty.m_fileProperty, AppProperty.m_properties );

            String fileName = m_browser.getSelectedFile().getName();
            String filePath = m_browser.getSelectedFile().getAbsolutePath();

            File file = new File( filePath );
            if ( file.exists() ) {
                if ( AppGlobal.showConfirmMessage( AppLang.getText( "Overwrite" ), AppLang.getText("Selected file is already exist. Do you want to overwrite?") ) == 1 ) {
                    return false;
                }
                else {
                    file.delete();
                }
            }
            try {
                file.createNewFile();
            }
            catch ( IOException e1 ) {
                AppGlobal.showErrorMessage( "", AppLang.getText( "Failed to create a new file." ) );
                return false;
            }

            m_fileName = fileName;
            m_filePath = filePath;
            return true;
        }
        return false;
    }

    public String getFileName() {
        return m_fileName;
    }

    public String getFilePath() {
        return m_filePath;
    }

    /**
     * Returns the same table as getDatabaseFile: null unless the last checkDatabaseFile call
     * succeeded.
     */
    public Hashtable getDatabase() {
        if(m_readData != null) {
            return m_readData;
        }
        else {
            return null;
        }
    }

    public boolean checkDatabaseFile() {

        boolean    isValidate      = false;

        // When no file has been chosen yet, nothing is read and false is returned without a
        // message.
        if(m_filePath.equals( "" ) == false)
        {
            try
            {
                FileInputStream     fis   = new FileInputStream( m_filePath );
                ObjectInputStream   ois   = new ObjectInputStream( fis );
                // A database file holds a Hashtable of byte arrays and strings only
                ois.setObjectInputFilter( ObjectInputFilter.Config.createFilter( "java.util.Hashtable;java.util.Map$Entry;java.lang.String;!*" ) );
                try {
                    // Objects rejected by the filter raise an IOException and show the
                    // invalid-format message; a ClassNotFoundException is caught silently, leaving
                    // isValidate false so the table is cleared below.
                    m_readData = (Hashtable) ois.readObject();
                    // A valid database file always holds the "0000" entry
                    if( ((Hashtable)m_readData).containsKey( "0000" ))
                    {
                        // Only a table containing the key is published, by handing the chosen name
                        // and path to AppRunInfo.
                        AppRunInfo.setFileName( m_fileName );
                        AppRunInfo.setFilePath( m_filePath );

                        isValidate = true;
                    }
                    else {
                        AppGlobal.showErrorMessage( "", AppLang.getText("Invalid file format.") );
                    }
                }
                catch(ClassNotFoundException cne) {}
            }
            catch ( IOException ie ) {
                AppGlobal.showErrorMessage( "", AppLang.getText("Invalid file format.") );
            }
            // Any failure clears m_readData, so a table from an earlier successful read is no
            // longer returned by getDatabase.
            if( isValidate == false ) {
                m_readData  = null;
            }
        }

        return isValidate;
    }

    public Hashtable getDatabaseFile() {
        return m_readData;
    }
}
