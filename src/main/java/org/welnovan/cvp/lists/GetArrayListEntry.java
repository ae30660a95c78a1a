/*
 * Copies one element of an ArrayList held in a CVP session variable into another session variable.
 * doDecision clears the error element data and reads three settings: the list variable name, the
 * index and the output variable name. It then fetches the list from session data and checks the
 * index against its bounds. An index in range writes the element and leaves the "data_ok" exit. An
 * out-of-range index, a bad index string, or a missing or wrongly typed list ends in "data_error"
 * with a message in the error element data.
 */
package org.welnovan.cvp.lists;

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

public class GetArrayListEntry extends DecisionElementBase implements ElementInterface {
	DecisionElementConfig config = null;

	public GetArrayListEntry() {
		super();
	}

	public String doDecision(String input, DecisionElementData ded) throws AudiumException {
		// Default exit, kept unless the index check, parsing or reading the list fails.
		String exitState = "data_ok";

		try {
			ded.setElementData("error", "");
			DecisionElementConfig config = ded.getDecisionElementConfig();
		    String input_array = config.getSettingValue("input_array", ded);
			// The index is parsed as a double, so "2.0" and "2.7" are accepted. intValue truncates
			// toward zero, giving 2 for both and 0 for "-0.5", which then passes the lower bound.
			// NaN becomes 0, and a value beyond int range clamps to Integer.MAX_VALUE and fails
			// the upper bound.
			Double index_double=Double.parseDouble(config.getSettingValue("index", ded));
		    int index=index_double.intValue();
		    String output = config.getSettingValue("output", ded);
		    // A session value that is not an ArrayList throws ClassCastException, and a null
		    // value fails on size(). Both are caught below and exit "data_error".
		    ArrayList arrayList=(ArrayList)ded.getSessionData(input_array);
		    // Both bounds are checked before get, so ArrayList.get never throws
		    // IndexOutOfBoundsException here, which the catch below does not handle.
		    if (index>=0&&index<arrayList.size()) {
                // The output setting holds the name of the session variable that receives the
                // element.
                ded.setSessionData(output, arrayList.get(index));
		    } else {
                exitState = "data_error";
                // For a list of 3 entries, index -1 gets the first message and index 3 the second;
                // nothing is written to output.
                if (index<0) {
                	ded.setElementData("error", "Index must be a value that is grater tan 0, found [" + Integer.toString(index)+ "].");
			    } else if (index>=arrayList.size()){
                	ded.setElementData("error", "Index must be a value that is lower than array list length [" + Integer.toString(arrayList.size())+ "], found [" + Integer.toString(index)+ "].");
			    }
			}
		} catch (AudiumException | NumberFormatException | NullPointerException | ClassCastException e) {
			exitState = "data_error";
			try {
				StackTraceElement[] stackTrace = e.getStackTrace();
				String stackTraceString = "";
				for (StackTraceElement stackTraceElement : stackTrace) {
					stackTraceString = stackTraceString + stackTraceElement.toString()
							+ System.getProperty("line.separator");
				}
				String errorMessage = e.getMessage() + System.getProperty("line.separator") + "Stack trace: "
						+ System.getProperty("line.separator") + stackTraceString;
				// Replaces the empty error value set at the start of the call.
				ded.setElementData("error", errorMessage);
			} catch (ElementException ee) {
				// Ignore
			}
		}
		return exitState;
	}

	public String getElementName() {
		return "Get Array List Entry";
	}

	public String getDisplayFolderName() {
		return "Welnovan List";
	}

	public String getDescription() {
		return "CVP Building block that gets a indexed Array List member and puts it into CVP session variable.";
	}

	/**
	 * Exit names must match the strings doDecision returns.
	 */
	public ExitState[] getExitStates() throws ElementException {
		ArrayList<ExitState> exitStateArray = new ArrayList<ExitState>();
		exitStateArray.add(new ExitState("data_ok", "data_ok", "data_ok"));
		exitStateArray.add(new ExitState("data_error", "data_error", "data_error"));
		ExitState[] exitStateList = new ExitState[exitStateArray.size()];
		return exitStateArray.toArray(exitStateList);
	}

	/**
	 * Setting names must match the keys read in doDecision; the index setting is read as text and
	 * parsed there.
	 */
	public Setting[] getSettings() throws ElementException {
		ArrayList<Setting> settingArray = new ArrayList<Setting>();
		settingArray.add(
				new Setting("input_array", "Array List Object (input)", "Session variable name that stores ArrayList object.", false, true,
						true, 3));
		settingArray.add(
				new Setting("index", "Index (input)", "Integer value that is the index of the element that needs to be pulled from ArrayList.", false, true,
						true, 1));
		settingArray.add(
				new Setting("output", "Array List Item (output)", "Session variable name to store Array List Item in CVP session.", false, true,
						true, 3));
		Setting[] settingList = new Setting[settingArray.size()];
		return settingArray.toArray(settingList);
	}

	public ElementData[] getElementData() throws ElementException {
		ArrayList<ElementData> elementDataArray = new ArrayList<ElementData>();
		elementDataArray.add(new ElementData("error", "error"));
		ElementData[] elementDataList = new ElementData[elementDataArray.size()];
		return elementDataArray.toArray(elementDataList);
	}
}
