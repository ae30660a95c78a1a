package org.welnovan.cvp.text;

import com.audium.server.AudiumException;
import com.audium.server.session.ActionElementData;
import com.audium.server.voiceElement.ActionElementBase;
import com.audium.server.voiceElement.ElementData;
import com.audium.server.voiceElement.ElementException;
import com.audium.server.voiceElement.ElementInterface;
import com.audium.server.voiceElement.Setting;
import com.audium.server.xml.ActionElementConfig;

import java.util.ArrayList;

/**
 * Action element that replaces a session variable's value with its trimmed form under the same
 * name.
 */
public class Trim extends ActionElementBase implements ElementInterface {
	/**
	 * Not used by doAction, which keeps its configuration in a local variable because calls share
	 * this instance.
	 */
	ActionElementConfig config=null;
    
    public void doAction(String elementName, ActionElementData aed) throws AudiumException, ElementException {     

            // Get the Configuration object to retrieve settings
            ActionElementConfig config = aed.getActionElementConfig();
            
            // Get the settings for this element
            String session_variable_name = config.getSettingValue("variable", aed);
            // The variable must hold a non-null String. Otherwise the cast or the trim call
            // throws, and the exception leaves doAction.
            String value=(String)aed.getSessionData(session_variable_name);
            // String.trim strips leading and trailing characters up to U+0020, so tabs and line
            // breaks go too, not only spaces. For example, "  42\t" becomes "42".
            aed.setSessionData(session_variable_name, value.trim());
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
        return "Trim";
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
        return "CVP Building block that trims (removes spaces if fornt and at the end of string) value for the session variable.";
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
        settingArray.add(new Setting("variable", "Session Variable Name (input)",
                "Session variable name for which the trim operation will be performed.", false, true, true,
                3));

        // Create a Settings Array
        Setting[] settingList = new Setting[settingArray.size()];
        // The array is sized to the list, so toArray fills it instead of allocating a new one.
        settingList = settingArray.toArray(settingList);

        return settingList;

    }
    
    /**
	 * Override getElementData() method to return the element data for the
	 * current building block. This building block produces no element data.
	 */
    public ElementData[] getElementData() throws ElementException {
        // Returns null rather than an empty array to declare no element data.
        return null;
    }
}
