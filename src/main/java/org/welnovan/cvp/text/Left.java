/*
 * Takes the first n characters of a configured text for a CVP decision element and writes them to
 * the "output" element data. doDecision reads the "string" and "left" settings, clamps the count
 * to the text, and exits "done". A failed read or an unparsable count exits "error" with
 * diagnostic text in "error". The exit names and element data keys used in doDecision must match
 * those declared in getExitStates and getElementData.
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
 * This class extracts leftmost n-characters from the string.
 */
public class Left extends DecisionElementBase implements ElementInterface
{
    /*
     * DecisionElement configuration.
     */

    DecisionElementConfig config = null;

    public String doDecision(String string, DecisionElementData ded) throws AudiumException
    {
	String exit = "done";
	// text and left are declared outside the try so the catch can report them; left stays 0 if the
	// failure happens before it is parsed.
	String text = "";
	int left = 0;
		
	try
	{
	    // Writing an empty "error" first means a successful run still sets the key, with no text.
	    ded.setElementData("error", "");

	    DecisionElementConfig config = ded.getDecisionElementConfig();

	    text = config.getSettingValue("string", ded);
	    
	    // The count is parsed as a double and truncated toward zero, so "3.7" gives 3 and "-0.5"
	    // gives 0. A null setting makes parseDouble throw NullPointerException.
	    Double d_left = Double.parseDouble(config.getSettingValue("left", ded) );
	    left = d_left.intValue();
	    
	    String val = "";
	    // A null text is not an error here: output becomes empty and the exit stays "done".
	    if( text == null ) {
		val = "";
	    } else {
		if( left < 0 ) {
		    val = "";
		} else {
		    // With "Hello", left 3 gives substring(0, 3) = "Hel", while left 9 returns the whole
		    // text, so the end index never passes the text's length.
		    if( text.length() <= left ) {
			val = text;
		    } else {
			val = text.substring( 0, left );
		    }
		}
	    }
	    
	    ded.setElementData("output", val);
	}
	catch( ElementException | NumberFormatException | NullPointerException e )
	{
	    // A setting that fails to load or a missing or non-numeric count exits "error", and output
	    // is not written on this path.
	    exit = "error";
	    try {
		StackTraceElement[] ste = e.getStackTrace();
		String trace = "";
		for( int i = 0; i < ste.length; i++ ) {
		    trace += ste[i].toString() + System.getProperty("line.separator");
		}

		// The report starts with a line separator, followed by the text, the count parsed so far,
		// the exception message and the stack frames.
		ded.setElementData("error", System.getProperty("line.separator") +
			"Text: " + text + System.getProperty("line.separator") +
			"Left: " + Integer.toString(left) + System.getProperty("line.separator") +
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
	return "Left";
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
	return "CVP Building block that extracts left n-characters from string.";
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
		"String value for which the left n-character will be taken.",
		false, true, true, 3));
	
	settingArray.add(new Setting("left", 
		"Left n-characters (input)", 
		"Integer value of the left n-characters to substring.",
		false, true, true, 1));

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
