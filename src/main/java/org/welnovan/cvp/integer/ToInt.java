/*
 * Converts a text setting into an int and stores it in a session variable whose name comes from a
 * second setting. doDecision clears the error element data, reads both settings, normalises the
 * text through BigDecimal and writes the result with setSessionData. Parse, range and null
 * failures go to the "error" exit, with the input text, message and stack trace in the error
 * element data. Other exceptions are not caught here.
 */
package org.welnovan.cvp.integer;

import com.audium.server.AudiumException;
import com.audium.server.session.DecisionElementData;
import com.audium.server.voiceElement.DecisionElementBase;
import com.audium.server.voiceElement.ElementData;
import com.audium.server.voiceElement.ElementException;
import com.audium.server.voiceElement.ElementInterface;
import com.audium.server.voiceElement.ExitState;
import com.audium.server.voiceElement.Setting;
import com.audium.server.xml.DecisionElementConfig;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ToInt extends DecisionElementBase implements ElementInterface {
	DecisionElementConfig config = null;

	public ToInt() {
		super();
	}

	public String doDecision(String input, DecisionElementData ded) throws AudiumException {
		String exitState = "done";
		// Declared before the try so the error message can include it even when reading the
		// setting throws first.
		String text = "";

		try {
			ded.setElementData("error", "");
			DecisionElementConfig config = ded.getDecisionElementConfig();
			text = config.getSettingValue("string", ded);
		    // Holds the name of the session variable to write, not the value itself.
		    String output = config.getSettingValue("output", ded);
			// Commas are removed so "1,234" parses. BigDecimal also accepts decimals and
			// exponents. toBigInteger drops the fraction ("1,234.9" -> 1234), and a value out of
			// int range exits "error" instead of wrapping.
			BigDecimal tempOutput = new BigDecimal(text.replaceAll(",", ""));
			// toBigInteger truncates toward zero, so "-1.9" stores -1. The text is not trimmed, so
			// leading or trailing spaces raise NumberFormatException, as an empty string does.
			ded.setSessionData(output, tempOutput.toBigInteger().intValueExact());
		} catch (ElementException | NumberFormatException | ArithmeticException | NullPointerException e) {
			exitState = "error";
			try {
				StackTraceElement[] stackTrace = e.getStackTrace();
				String stackTraceString = "";
				for (StackTraceElement stackTraceElement : stackTrace) {
					stackTraceString = stackTraceString + stackTraceElement.toString()
							+ System.getProperty("line.separator");
				}
				// The message starts with the raw input text, so the failing value appears next to
				// the exception message.
				String errorMessage = System.getProperty("line.separator") + "Text: " + text
						+ System.getProperty("line.separator")
						+ e.getMessage() + System.getProperty("line.separator") + "Stack trace: "
						+ System.getProperty("line.separator") + stackTraceString;
				ded.setElementData("error", errorMessage);
			} catch (ElementException ee) {
				// Ignore
			}
		}
		return exitState;
	}

	public String getElementName() {
		return "To Integer";
	}

	public String getDisplayFolderName() {
		return "Welnovan Integer";
	}

	public String getDescription() {
		return "CVP Building block that converts string to integer value.";
	}

	public ExitState[] getExitStates() throws ElementException {
		ArrayList<ExitState> exitStateArray = new ArrayList<ExitState>();
		exitStateArray.add(new ExitState("done", "done", "done"));
		exitStateArray.add(new ExitState("error", "error", "error"));
		ExitState[] exitStateList = new ExitState[exitStateArray.size()];
		return exitStateArray.toArray(exitStateList);
	}

	/**
	 * Setting names must match the keys read in doDecision: string for the text, output for the
	 * target variable name.
	 */
	public Setting[] getSettings() throws ElementException {
		ArrayList<Setting> settingArray = new ArrayList<Setting>();
		settingArray.add(
				new Setting("string", "String (input)", "String value that will be converted to integer.", false, true,
						true, 3));
		settingArray.add(
				new Setting("output", "Output (output)", "Session variable name that will store integer value of input variable.", false, true,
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
