/*
 * Validates a digit string from the number_string setting with the Luhn mod 10 rule and routes the
 * call by the result. doDecision clears the error element data, reads and trims the setting, and
 * passes it to luhnCheck. luhnCheck returns true when the weighted digit sum is a multiple of 10.
 * The result picks the "crc ok" or "crc error" exit, while any exception picks "error" and stores
 * the message and stack trace. The get methods declare the exit, setting and element data names,
 * which must match the strings used in doDecision.
 */
package org.welnovan.cvp.crc;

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

public class LuhnCheck extends DecisionElementBase implements ElementInterface {

	protected DecisionElementConfig config = null;
	/**
	 * Maps a digit d to the digit sum of 2*d: 8 doubles to 16, so doubleArray[8] = 7.
	 */
	protected byte[] doubleArray = { 0, 2, 4, 6, 8, 1, 3, 5, 7, 9 };

	public String doDecision(String event, DecisionElementData ded) throws AudiumException {
		// Left unassigned here; each branch of the try and the catch sets it before the return.
		String exitState;
		try {
			prepareElementData(ded);
			DecisionElementConfig config = ded.getDecisionElementConfig();

			// Get inputs
			String numberString = config.getSettingValue("number_string", ded).trim();

			// Validate number
			if (this.luhnCheck(numberString)) {
				exitState="crc ok";
			} else {
				exitState="crc error";
			}
		} catch (Exception e) {
			// Reached on a non-digit character, which makes Integer.parseInt throw, or on any
			// other exception while reading the setting.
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
				// A failure to store the message is ignored, so the error exit still stands.
				ded.setElementData("error", errorMessage, 0, true);
			} catch (ElementException ee) {
				// Ignore
			}
		}
		return exitState;
	}

	public String getElementName() {
		return "Luhn Check - Mod 10 Algorithm";
	}

	public String getDisplayFolderName() {
		return "Welnovan CRC";
	}

	public String getDescription() {
		return "CVP Building block that validates number using Luhn Mod 10 Algorithm.";
	}

	public ExitState[] getExitStates() throws ElementException {
		ArrayList<ExitState> exitStateArray = new ArrayList<ExitState>();
		exitStateArray.add(new ExitState("crc ok", "crc ok", "crc ok"));
		exitStateArray.add(new ExitState("crc error", "crc error", "crc error"));
		exitStateArray.add(new ExitState("error", "error", "error"));
		ExitState[] exitStateList = new ExitState[exitStateArray.size()];
		return exitStateArray.toArray(exitStateList);
	}

	public Setting[] getSettings() throws ElementException {
		ArrayList<Setting> settingArray = new ArrayList<Setting>();
		settingArray.add(new Setting("number_string", "Number string (input)",
				"String value that contains a number string that will be checked using Luhn Mod 10 Algorithm.", false, true, true,
				3));
		Setting[] settingList = new Setting[settingArray.size()];
		return settingArray.toArray(settingList);
	}

	/**
	 * Only error is declared, because the check result travels through the exit state rather than
	 * through element data.
	 */
	public ElementData[] getElementData() throws ElementException {
		ArrayList<ElementData> elementDataArray = new ArrayList<ElementData>();
		elementDataArray.add(new ElementData("error", "error"));
		ElementData[] elementDataList = new ElementData[elementDataArray.size()];
		return elementDataArray.toArray(elementDataList);
	}

	protected void prepareElementData(DecisionElementData decisionElementData) throws ElementException {
		decisionElementData.setElementData("error", "");
	}
	
	/**
	 * Walks from the rightmost digit, which is i = 1 and is added unchanged; every second digit to
	 * its left is doubled through the table. For "125": 5 + doubleArray[2] (4) + 1 = 10, which
	 * passes, while "124" sums to 9 and fails. An empty string gives a sum of 0 and therefore
	 * passes.
	 */
	public boolean luhnCheck(String number) {

		int sum = 0;

		for (int i = 1; i <= number.length(); i++) {
			if (i % 2 != 0) {
				sum += Integer.parseInt((number.charAt(number.length() - i) + ""));
			} else {
				sum += doubleArray[Integer.parseInt((number.charAt(number.length() - i) + ""))];
			}
		}

		return sum % 10 == 0;
	}

}
