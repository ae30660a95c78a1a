/*
 * Routes a call flow by whether a configured text has any characters, as a CVP decision element.
 * doDecision reads the "string" setting and returns one of the exit names declared in
 * getExitStates, so those strings must stay identical in both places. The "error" element data is
 * written empty at the start of each run. It is filled with the exception message and stack trace
 * only when a call inside the try throws ElementException.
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
 * This class checks whether the string is empty.
 */
public class IsEmpty extends DecisionElementBase implements ElementInterface
{
    /*
     * DecisionElement configuration.
     */

    DecisionElementConfig config = null;

    public String doDecision(String string, DecisionElementData ded) throws AudiumException
    {
	// This starting value is overwritten on each path that reaches the return, since both branches
	// and the catch assign exit.
	String exit = "empty";
	try
	{
	    ded.setElementData("error", "");

	    DecisionElementConfig config = ded.getDecisionElementConfig();

	    String string_value = config.getSettingValue("string", ded);

	    // Only null and zero length count as empty; whitespace such as "  " has length 2 and exits
	    // "not_empty".
	    if( string_value == null || string_value.length() == 0 ) {
		exit = "empty";
	    } else {
		exit = "not_empty";
	    }
	}
	catch( ElementException e )
	{
	    exit = "error";
	    try {
		StackTraceElement[] ste = e.getStackTrace();
		String trace = "";
		for( int i = 0; i < ste.length; i++ ) {
		    // Each frame is followed by the platform line separator, so the trace ends with one.
		    trace += ste[i].toString() + System.getProperty("line.separator");
		}

		ded.setElementData("error", e.getMessage() +
			System.getProperty("line.separator") +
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
	return "Is Empty ?";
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
	return "CVP Building block that checks if string is empty or not.";
    }

    /*
     * @see com.audium.server.voiceElement.ElementInterface#getExitStates()
     */
    public ExitState[] getExitStates() throws ElementException {
	ArrayList<ExitState> exitStateArray = new ArrayList<ExitState>();

	// Each exit state uses the same string for all three arguments, and that string is what
	// doDecision returns.
	exitStateArray.add(new ExitState("empty", 
		"empty",
		"empty"));

	exitStateArray.add(new ExitState("not_empty", 
		"not_empty",
		"not_empty"));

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
		"String value that will be checked if it's empty.",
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

	// Only "error" is declared as element data; the empty or not-empty result travels through the
	// exit state instead.
	elementDataArray.add(new ElementData("error", "error"));

	//Copy arrayList data to ElementData[]
	ElementData[] elementDataList = new ElementData[elementDataArray.size()];
	return elementDataArray.toArray(elementDataList);	
    }
}
