/*
 * Replaces every literal occurrence of one text with another inside a configured string, as a CVP
 * decision element. doDecision reads the "string", "searchString" and "replaceString" settings.
 * When all three are non-null it writes the result to "output" and exits "done"; otherwise it
 * writes an explanation to "error" and exits "error". Only ElementException is caught, so other
 * runtime failures leave doDecision by exception rather than through an exit state.
 */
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
 * This class replaces characters/text from string.
 */
public class Replace extends DecisionElementBase implements ElementInterface
{
    /*
     * DecisionElement configuration.
     */

    DecisionElementConfig config = null;

    public String doDecision(String string, DecisionElementData ded) throws AudiumException
    {
	String exit = "done";
	// text is kept outside the try so the catch can include it in the report.
	String text = "";

	try
	{
	    ded.setElementData("error", "");

	    DecisionElementConfig config = ded.getDecisionElementConfig();

	    text = config.getSettingValue("string", ded);

	    String searchString = config.getSettingValue("searchString", ded);

	    String replaceString = config.getSettingValue("replaceString", ded);

	    // Only null is rejected here; empty settings take the replace path.
	    if( text != null && searchString != null && replaceString != null ) {
		// String.replace matches literally, not as a regular expression, and replaces all
		// occurrences from left to right: "a-b-c" with "-" and "" gives "abc". An empty search
		// string inserts the replacement around every character, so "ab" with "" and "x" gives
		// "xaxbx".
		String val = text.replace(searchString, replaceString);
		ded.setElementData("output", val);
	    } else {
		// Null values are printed as the word null inside the brackets, in the order text, search,
		// replace. Output is not written on this path.
		ded.setElementData("error", 
			"At least one of the configuration parameters (string, search string, replace string was empty) [" +
				(text == null ? "null" : text) + ", " + 
				(searchString == null ? "null" : searchString) + ", " +
				(replaceString == null ? "null" : replaceString) + 
			"]. " +
			"Check block configuration.");
		exit = "error";
	    }
	}
	catch( ElementException e )
	{
	    exit = "error";
	    // If writing the report itself fails, that exception is swallowed and the exit stays
	    // "error".
	    try {
		StackTraceElement[] ste = e.getStackTrace();
		String trace = "";
		for( int i = 0; i < ste.length; i++ ) {
		    trace += ste[i].toString() + System.getProperty("line.separator");
		}

		// Unlike the null report above, this one carries only the text, not the search or replace
		// values.
		ded.setElementData("error", System.getProperty("line.separator") +
			"Text: " + text + System.getProperty("line.separator") +
			e.getMessage() + System.getProperty("line.separator") +
			"Stack trace: " + System.getProperty("line.separator") + trace);
	    } catch( ElementException e1 ) {
	    }
	}

	return exit;
    }

    /*
     * @see com.audium.server.voiceElement.ElementInterface#getElementName()
     */
    public String getElementName()
    {
	return "Replace String";
    }

    /*
     * @see com.audium.server.voiceElement.ElementInterface#getDisplayFolderName()
     */
    public String getDisplayFolderName()
    {
	return "Welnovan Text";
    }

    /*
     * @see com.audium.server.voiceElement.ElementInterface#getDescription()
     */
    public String getDescription()
    {
	return "CVP Building block that replaces part of the text in provided string.";
    }

    /*
     * @see com.audium.server.voiceElement.ElementInterface#getExitStates()
     */
    public ExitState[] getExitStates() throws ElementException {
	ArrayList<ExitState> exitStateArray = new ArrayList<ExitState>();

	exitStateArray.add(new ExitState("done", 
		"done",
		"done"));

	exitStateArray.add(new ExitState("error", 
		"error",
		"error"));

	//Copy arrayList data to ExitState[]
	ExitState[] exitStateList = new ExitState[exitStateArray.size()];
	return exitStateArray.toArray(exitStateList);
    }

    /*
     * @see com.audium.server.voiceElement.ElementInterface#getSettings()
     */
    public Setting[] getSettings() throws ElementException
    {
	ArrayList<Setting> settingArray = new ArrayList<Setting>();

	settingArray.add(new Setting("string", 
		"String (input)", 
		"String value for which the replacement will take place.",
		false, true, true, 3));
	
	// These keys must match the names read in doDecision.
	settingArray.add(new Setting("searchString", 
		"Search String (input)", 
		"Search string value, a text that will be replace by replacement string.",
		false, true, true, 6));
	
	settingArray.add(new Setting("replaceString", 
		"Replace String (input)", 
		"Replacement string value, a substitution text that will replace the search string.",
		false, true, true, 6));

	//Copy arrayList data to Setting[]
	Setting[] settingList = new Setting[settingArray.size()];
	return settingArray.toArray(settingList);
    }

    /*
     * @see com.audium.server.voiceElement.ElementInterface#getElementData()
     */
    public ElementData[] getElementData() throws ElementException {
	ArrayList<ElementData> elementDataArray = new ArrayList<ElementData>();

	elementDataArray.add(new ElementData("error", "error"));
	elementDataArray.add(new ElementData("output", "output"));

	//Copy arrayList data to ElementData[]
	ElementData[] elementDataList = new ElementData[elementDataArray.size()];
	return elementDataArray.toArray(elementDataList);	
    }
}
