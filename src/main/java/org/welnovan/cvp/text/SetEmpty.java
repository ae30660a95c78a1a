/*
 * Clears a session variable whose name is given by the "variable" setting, as a CVP action
 * element. doAction resolves that name at run time and stores an empty string under it. There is
 * no exit state or output element data, and getElementData returns null instead of an array.
 */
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
 * This class sets the session variable to an empty value.
 */
public class SetEmpty extends ActionElementBase implements ElementInterface
{
    ActionElementConfig config = null;

    public void doAction(String name, ActionElementData aed) throws AudiumException, ElementException {
	ActionElementConfig config = aed.getActionElementConfig();

	// The setting holds the variable's name, not its value, so one element can clear whichever
	// variable the configuration names.
	String session_variable_name = config.getSettingValue("variable", aed);

	// No exception is caught here, so a failure reading the setting or writing the variable
	// propagates to the caller.
	aed.setSessionData(session_variable_name, "");
    }

    /*
     * @see com.audium.server.voiceElement.ElementInterface#getElementName()
     */
    public String getElementName() {
	return "Set Empty";
    }

    /*
     * @see com.audium.server.voiceElement.ElementInterface#getDisplayFolderName()
     */
    public String getDisplayFolderName() {
	return "Welnovan Text";
    }

    /*
     * @see com.audium.server.voiceElement.ElementInterface#getDescription()
     */
    public String getDescription() {
	return "CVP Building block that sets empty value for the session variable.";
    }

    @Override
    public Setting[] getSettings() throws ElementException {
	ArrayList<Setting> settingArray = new ArrayList<Setting>();

	settingArray.add(new Setting("variable", 
		"Session Variable Name (input)", 
		"Session variable name for which the empty value will be set.",
		false, true, true, 3));


	//Copy arrayList data to Setting[]
	Setting[] settingList = new Setting[settingArray.size()];
	return settingArray.toArray(settingList);
    }

    @Override
    public ElementData[] getElementData() throws ElementException {
	return null;
    }
}
