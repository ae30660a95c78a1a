/*
 * Reports the size of a list stored in a CVP session variable as element data. doDecision clears
 * the error element data and looks up the list by the variable name in the input_array setting. It
 * writes the list's size as a string to the length element data. A null list, a value that is not
 * a List, or an AudiumException from a CVP call sends the flow to the "error" exit, with a message
 * in the error element data.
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
import java.util.List;

public class GetArrayListLength extends DecisionElementBase implements ElementInterface {
	DecisionElementConfig config = null;

	public GetArrayListLength() {
		super();
	}

	public String doDecision(String input, DecisionElementData ded) throws AudiumException {
		// Default exit, kept unless the list is null or not a list, or a CVP call fails.
		String exitState = "ok";

		try {
			// Only the error value is reset, so on the error exit length is not written during
			// this call.
			ded.setElementData("error", "");
			DecisionElementConfig config = ded.getDecisionElementConfig();
		    String input_array = config.getSettingValue("input_array", ded);
		    config.getSettingValue("length", ded);
		    // Cast to List, so any List implementation works. A value of another type throws
		    // ClassCastException, which the catch below turns into the "error" exit.
		    List list=(List)ded.getSessionData(input_array);
		    // An unset or null session value is reported here with its own message rather than
		    // failing on size().
		    if (list==null) {
                exitState = "error";
                ded.setElementData("error", "List defined in the session data variable was null. Unable to determinate list length.");
			} else {
		    	// Element data holds strings, so a list of 3 entries is stored as "3".
		    	ded.setElementData("length", Integer.toString(list.size()));
			}
		} catch (AudiumException | ClassCastException e) {
			exitState = "error";
			try {
				StackTraceElement[] stackTrace = e.getStackTrace();
				String stackTraceString = "";
				for (StackTraceElement stackTraceElement : stackTrace) {
					stackTraceString = stackTraceString + stackTraceElement.toString()
							+ System.getProperty("line.separator");
				}
				String errorMessage = e.getMessage() + System.getProperty("line.separator") + "Stack trace: "
						+ System.getProperty("line.separator") + stackTraceString;
				// Replaces the error value cleared at the start of the call with the exception
				// message followed by its stack trace.
				ded.setElementData("error", errorMessage);
			} catch (ElementException ee) {
				// Ignore
			}
		}
		return exitState;
	}

	public String getElementName() {
		return "Get Array List Length";
	}

	public String getDisplayFolderName() {
		return "Welnovan List";
	}

	public String getDescription() {
		return "CVP Building block that gets array list length.";
	}

	/**
	 * Exit names must match the strings doDecision returns.
	 */
	public ExitState[] getExitStates() throws ElementException {
		ArrayList<ExitState> exitStateArray = new ArrayList<ExitState>();
		exitStateArray.add(new ExitState("ok", "ok", "ok"));
		exitStateArray.add(new ExitState("error", "error", "error"));
		ExitState[] exitStateList = new ExitState[exitStateArray.size()];
		return exitStateArray.toArray(exitStateList);
	}

	public Setting[] getSettings() throws ElementException {
		ArrayList<Setting> settingArray = new ArrayList<Setting>();
		settingArray.add(
				new Setting("input_array", "Array List Object (input)", "Session variable name that stores ArrayList object.", false, true,
						true, 3));
		Setting[] settingList = new Setting[settingArray.size()];
		return settingArray.toArray(settingList);
	}

	/**
	 * Declares both element data names that doDecision writes, error and length.
	 */
	public ElementData[] getElementData() throws ElementException {
		ArrayList<ElementData> elementDataArray = new ArrayList<ElementData>();
		elementDataArray.add(new ElementData("error", "error"));
		elementDataArray.add(new ElementData("length", "length"));
		ElementData[] elementDataList = new ElementData[elementDataArray.size()];
		return elementDataArray.toArray(elementDataList);
	}
}
