/*
 * Appends single lines to the plugin's log files under plugins/GriefAlert, with one static method
 * per file. Each call opens its file in append mode, writes the line with the platform line
 * separator, and closes it in a finally block, so nothing stays open between calls and any
 * IOException reaches the caller. FileWriter creates a missing file but not a missing folder, so
 * the folder made at startup must exist.
 */
package me.quataren.GriefAlert;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class GAFileWriter {
	
	public GriefAlert plugin;
    public GAFileWriter(GriefAlert instance){
        plugin  = instance;
    }
    	
	public static void blockprinter(String warning) throws IOException {
	    PrintWriter outputStream = null;
	    
	    try {
	        outputStream = new PrintWriter(new FileWriter( new File("plugins/GriefAlert/BlockLog.yml"), true));
	        outputStream.println(warning);
	    }
	    finally{
	        if (outputStream != null) {
	            outputStream.close();
	        }
	    }
	}
	
	public static void actionprinter(String warning) throws IOException {
	    PrintWriter outputStream = null;
	    
	    try {
	        outputStream = new PrintWriter(new FileWriter( new File("plugins/GriefAlert/ActionLog.yml"), true));
	        
	        outputStream.println(warning);
	    }
	    finally{
	        if (outputStream != null) {
	            outputStream.close();
	        }
	    }
	}
	
	public static void reportprinter(String griefreport) throws IOException {
	    PrintWriter outputStream = null;
	    
	    try {
	        outputStream = new PrintWriter(new FileWriter( new File("plugins/GriefAlert/GriefReports.txt"), true));
	        outputStream.println(griefreport);
	    }
	    finally{
	        if (outputStream != null) {
	            outputStream.close();
	        }
	    }
	}
}
