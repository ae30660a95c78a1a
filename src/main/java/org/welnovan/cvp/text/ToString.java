package org.welnovan.cvp.text;

import com.audium.server.AudiumException;
import com.audium.server.session.DecisionElementData;
import com.audium.server.voiceElement.DecisionElementBase;
import com.audium.server.voiceElement.ElementData;
import com.audium.server.voiceElement.ElementException;
import com.audium.server.voiceElement.ElementInterface;
import com.audium.server.voiceElement.ExitState;
import com.audium.server.voiceElement.Setting;
import com.audium.server.xml.DecisionElementConfig;

import java.util.ArrayList;

/**
 * Decision element with two exits; the strings doDecision returns must match the names declared in
 * getExitStates.
 */
public class ToString extends DecisionElementBase implements ElementInterface {
	/**
	 * Not used by doDecision, which keeps its configuration in a local variable because calls share
	 * this instance.
	 */
	DecisionElementConfig config = null;
	public String doDecision(String elementCallID, DecisionElementData ded)
			throws AudiumException {
		// Starts as "done" and only the catch blocks change it to "error".
		String exitState="done";
		String objectName="";
		int amount=0;
		// Only ElementException, NumberFormatException and NullPointerException are turned into
		// the error exit; any other exception leaves doDecision.
		try {
			// Set the error element data to empty string
			ded.setElementData("error", "");

			// Get the Configuration object to retrieve settings
			DecisionElementConfig config = ded.getDecisionElementConfig();

			// Get the settings for this element
			objectName = config.getSettingValue("object", ded);
			// Uses the toString of whatever object the named session variable holds; an unset
			// variable exits "error". Output is written only when this line completes.
			String output=ded.getSessionData(objectName).toString();
			ded.setElementData("output", output);
		} catch (ElementException ex) {
			exitState="error";
			// A failure to record the error is swallowed, so the method still returns "error".
			try {
				StackTraceElement[] stackTrace=ex.getStackTrace();
				String stackTraceString="";
				for (StackTraceElement stackTraceElement: stackTrace){
					// Each frame is followed by the platform line separator, so the collected text
					// ends with one.
					stackTraceString+=stackTraceElement.toString()+System.getProperty("line.separator");
				}
				// The error text begins with a line separator, then puts the setting value, the
				// exception message and the frames on separate lines.
				ded.setElementData("error", System.getProperty("line.separator")+
						"Text: "+objectName+System.getProperty("line.separator")+
						ex.getMessage()+System.getProperty("line.separator")+
						"Stack trace: "+System.getProperty("line.separator")+
						stackTraceString);
			} catch (ElementException ex1) {
				// if we can't set error do not try to do anything with it.
			}
		} catch (NumberFormatException | NullPointerException ex) {
			// Same error recording as the ElementException branch.
			exitState="error";
			try {
				StackTraceElement[] stackTrace=ex.getStackTrace();
				String stackTraceString="";
				for (StackTraceElement stackTraceElement: stackTrace){
					stackTraceString+=stackTraceElement.toString()+System.getProperty("line.separator");
				}
				ded.setElementData("error", System.getProperty("line.separator")+
						"Text: "+objectName+System.getProperty("line.separator")+
						ex.getMessage()+System.getProperty("line.separator")+
						"Stack trace: "+System.getProperty("line.separator")+
						stackTraceString);
			} catch (ElementException ex1) {
				// if we can't set error do not try to do anything with it.
			}
		}
		return exitState;
	}

    /*
     * Return the name of the building block which will appear in the call flow
     * palette in CVPDT
     * 
     * (non-Javadoc)
     * 
     * @see com.audium.server.voiceElement.ElementInterface#getElementName()
     */
    public String getElementName() {
        return "To String";
    }

    /*
     * Return the name of the sub-folder in which the building block will appear
     * in the call flow palette in CVPDT
     * 
     * (non-Javadoc)
     * 
     * @see com.audium.server.voiceElement.ElementInterface#getDisplayFolderName()
     */
    public String getDisplayFolderName() {
        return "Welnovan Text";
    }

    /*
     * Return the tool tip of the building block which will appear in the call
     * flow palette in CVPDT
     * 
     * (non-Javadoc)
     * 
     * @see com.audium.server.voiceElement.ElementInterface#getDescription()
     */
    public String getDescription() {
        return "CVP Building block that converts object to string.";
    }

    /**
	 * Override getExitStates() method to return the exit states for this building block
	 */
    public ExitState[] getExitStates() throws ElementException{

        ArrayList<ExitState> exitStateArray = new ArrayList<ExitState>();

        // These names must match the exit strings returned by doDecision.
        exitStateArray.add(new ExitState("done", "done", "done"));
        exitStateArray.add(new ExitState("error", "error", "error"));

        ExitState[] exitStateList = new ExitState[exitStateArray.size()];
        return exitStateArray.toArray(exitStateList);
    }
    
    
    /**
	 * Override getSettings() method to return the settings for this building
	 * block. getSettings() sets information for each configurable option for the
	 * building block.
	 * 
	 */
    public Setting[] getSettings() throws ElementException {

        // allocate an ArrayList to hold IVR settings
        ArrayList<Setting> settingArray = new ArrayList<Setting>();

        /*
		 * Setting Class Structure: Setting(String name, String displayName,
		 * String description, boolean advanced, boolean required, boolean
		 * dynamic, int type)
		 */

        // Add a new setting to the ArrayList
        settingArray.add(new Setting("object", "Object (input)",
                "Session variable name that contains object which will be converted to string.", false, true, true,
                3));

        // Create a Settings Array
        Setting[] settingList = new Setting[settingArray.size()];
        settingList = settingArray.toArray(settingList);

        return settingList;

    }

    /**
	 * Override getElementData() method to return the element data for the
	 * current building block.
	 * getElementData() sets the data that the building block produces.
	 */
    public ElementData[] getElementData() throws ElementException {
    	// allocate an ArrayList to hold IVR element data
        ArrayList<ElementData> elementDataArray = new ArrayList<ElementData>();

    	/*
		 * ElementData Constructor Arguments: 1 - Element Data Name: get and set
		 * the name for this Element Data 2 - Element Data Description: Tooltip
		 * description
		 */

        // Add a new element data to the ArrayList
        elementDataArray.add(new ElementData("error", "error"));
        // These names must match the keys written with setElementData in doDecision.
        elementDataArray.add(new ElementData("output", "output"));

        ElementData[] elementDataList = new ElementData[elementDataArray.size()];
        // The array is sized to the list, so toArray fills it instead of allocating a new one.
        elementDataList = elementDataArray.toArray(elementDataList);

        return elementDataList;
    }
}
