/*
 * Cuts a range out of a configured text, given by a zero-based start index and a character count,
 * as a CVP decision element. doDecision reads "string", "begin_index" and "length", writes the
 * piece to "output" and exits "done". When the range cannot be taken or a setting is missing or
 * non-numeric, it exits "error" and writes the values and stack trace to "error". Exit names and
 * element data keys must match those declared further down.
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
 * This class extracts substring from a text.
 */
public class Substring extends DecisionElementBase implements ElementInterface
{
    /*
     * DecisionElement configuration.
     */

    DecisionElementConfig config = null;

    public String doDecision(String string, DecisionElementData ded) throws AudiumException
    {
	String exit = "done";
	String text = "";
	// Both start at -1, so the error report shows -1 for any value not yet parsed when the failure
	// happens.
	int begin_index = -1;
	int length = -1;
	
	try
	{
	    ded.setElementData("error", "");

	    DecisionElementConfig config = ded.getDecisionElementConfig();

	    text = config.getSettingValue("string", ded);
	    
	    // Each number is parsed as a double and truncated toward zero, so "1.9" becomes 1.
	    Double d_begin_index = Double.parseDouble( config.getSettingValue("begin_index", ded) );
	    begin_index = d_begin_index.intValue();
	    
	    Double d_length = Double.parseDouble( config.getSettingValue("length", ded) );
	    length = d_length.intValue();
	    
	    String val = "";
	    // When the range would run past the end, it is cut at the end: "Hello" with begin 3 and
	    // length 10 gives 5 < 13, so substring(3) = "lo".
	    if( text.length() < begin_index + length ) {
		val = text.substring(begin_index);
	    } else {
		// Otherwise the exact range is taken: "Hello" with begin 1 and length 3 gives substring(1,
		// 4) = "ell", and begin 5 with length 0 gives an empty string.
		val = text.substring(begin_index, begin_index + length);
	    }
	    
	    // Output is written only when the substring call succeeds.
	    ded.setElementData("output", val);
	}
	catch( ElementException | NumberFormatException | NullPointerException | StringIndexOutOfBoundsException e )
	{
	    // Some ranges cannot be taken and throw StringIndexOutOfBoundsException, which exits
	    // "error". This happens with a negative begin_index, a begin_index past the text, or a
	    // negative length whose end falls before the start. "Hello" with begin 2 and length -1
	    // gives substring(2, 1) and throws. A missing setting throws NullPointerException and
	    // exits "error" too.
	    exit = "error";
	    // If writing the report itself fails, that exception is swallowed and the exit stays
	    // "error".
	    try {
		StackTraceElement[] ste = e.getStackTrace();
		String trace = "";
		for( int i = 0; i < ste.length; i++ ) {
		    trace += ste[i].toString() + System.getProperty("line.separator");
		}

		// The report lists the text, the begin index and the length as far as they were parsed,
		// then the exception message and the stack frames.
		ded.setElementData("error", System.getProperty("line.separator") +
			"Text: " + text + System.getProperty("line.separator") +
			"Begin Index: " + Integer.toString(begin_index) + System.getProperty("line.separator") +
			"Length: " + Integer.toString(length) + System.getProperty("line.separator") +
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
	return "Substring";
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
	return "CVP Building block that makes substring on the input string.";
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
		"String value for which the substring will take place.",
		false, true, true, 3));
	
	settingArray.add(new Setting("begin_index", 
		"Begin Index (input)", 
		"Integer value that indicates the start position of the substring.",
		false, true, true, 1));
	
	// This is a count, not an end index; doDecision adds it to begin_index to find the end.
	settingArray.add(new Setting("length", 
		"Length (input)", 
		"Integer value that indicates the length (in characters) of the substring.",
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
