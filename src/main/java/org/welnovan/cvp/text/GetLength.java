/*
 * Reports the character count of a configured text as element data for a CVP action element. The
 * runtime calls doAction, which reads the "string" setting and stores its length under "length".
 * getSettings and getElementData declare that setting and that output, so their names must stay in
 * step with the keys used in doAction.
 */
package org.welnovan.cvp.text;

import com.audium.server.session.ActionElementData;
import com.audium.server.voiceElement.ActionElementBase;
import com.audium.server.voiceElement.ElementData;
import com.audium.server.voiceElement.ElementException;
import com.audium.server.voiceElement.ElementInterface;
import com.audium.server.voiceElement.Setting;
import com.audium.server.xml.ActionElementConfig;

import java.util.ArrayList;

/**
 * This class determines the length of the string.
 */
public class GetLength extends ActionElementBase implements ElementInterface
{
    /*
     * @see com.audium.server.voiceElement.ActionElementBase#doAction(java.lang.String, com.audium.server.session.ActionElementData)
     */
    public void doAction(String name, ActionElementData aed) throws ElementException {
	ActionElementConfig config = aed.getActionElementConfig();

	// No exception is caught here, so an ElementException from reading the setting propagates out
	// of doAction and "length" is then left unset.
	String string_value = config.getSettingValue("string", aed);

	// A null setting and an empty one both yield "0". For any other value the count is in UTF-16
	// char units, so "Hello" yields "5".
	if( string_value == null || string_value.length() == 0 ) {
	    aed.setElementData("length", Integer.toString(0));
	} else {
	    aed.setElementData("length", Integer.toString(string_value.length()));
	}
    }

    /*
     * @see com.audium.server.voiceElement.ElementInterface#getElementName()
     */
    public String getElementName() {
	return "Get Length";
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
	return "CVP Building block that collects length of the string (if string is nulle length is set to 0).";
    }

    /*
     * @see com.audium.server.voiceElement.ElementInterface#getSettings()
     */
    public Setting[] getSettings() throws ElementException {

	ArrayList<Setting> settingArray = new ArrayList<Setting>();

	settingArray.add(new Setting("string", 
		"String (input)", 
		"String value for which the length was requested.",
		false, true, true, 3));


	//Copy arrayList data to Setting[]
	Setting[] settingList = new Setting[settingArray.size()];
	return settingArray.toArray(settingList);
    }

    /*
     * @see com.audium.server.voiceElement.ElementInterface#getElementData()
     */
    public ElementData[] getElementData() throws ElementException {

	ArrayList<ElementData> elementDataArray = new ArrayList<ElementData>();

	// This declared name must match the key that doAction writes.
	elementDataArray.add(new ElementData("length", "length"));

	//Copy arrayList data to ElementData[]
	ElementData[] elementDataList = new ElementData[elementDataArray.size()];
	return elementDataArray.toArray(elementDataList);	
    }
}
