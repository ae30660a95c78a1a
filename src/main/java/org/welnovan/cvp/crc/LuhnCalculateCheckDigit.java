/*
 * Computes a Luhn mod 10 check digit for a digit string taken from the element's number_string
 * setting and publishes it as element data. doDecision clears the outputs, reads and trims the
 * setting, and calls luhnCalculateCheckDigit. It then writes both the bare digit and the input
 * with the digit appended. Any exception on that path sends the call to the error exit, with the
 * message and stack trace stored in the error element data. getExitStates, getSettings and
 * getElementData declare to CVP the names that doDecision uses, so each pair must be changed
 * together.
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

public class LuhnCalculateCheckDigit extends DecisionElementBase implements ElementInterface {

	protected DecisionElementConfig config = null;
	/**
	 * Index d holds the digit sum of 2*d, so doubling a digit and adding its two digits becomes
	 * one lookup: 7 doubles to 14, and 1+4 gives doubleArray[7] = 5.
	 */
	protected static byte[] doubleArray = { 0, 2, 4, 6, 8, 1, 3, 5, 7, 9 };

	/**
	 * Returns "done" or "error"; the event argument is not read.
	 */
	public String doDecision(String event, DecisionElementData ded) throws AudiumException {
		String exitState = "done";
		try {
			// Clears all three outputs first, so on the error exit the digit outputs hold empty
			// strings.
			prepareElementData(ded);
			DecisionElementConfig config = ded.getDecisionElementConfig();

			// Get inputs
			String numberString = config.getSettingValue("number_string", ded).trim();

			// Calculate check digit
			int checkDigit = this.luhnCalculateCheckDigit(numberString);

			// Set output values
			ded.setElementData("check digit", Integer.toString(checkDigit));
			// Appends the digit to the trimmed input, so "12" becomes "125".
			ded.setElementData("number with check digit", numberString+Integer.toString(checkDigit));
		} catch (Exception e) {
			// Any exception lands here, including NumberFormatException from a non-digit character
			// in the input.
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
				// A failure to record the message is swallowed, so the error exit is still
				// returned.
				ded.setElementData("error", errorMessage, 0, true);
			} catch (ElementException ee) {
				// Ignore
			}
		}
		return exitState;
	}

	public String getElementName() {
		return "Luhn Calculate Check Digit";
	}

	public String getDisplayFolderName() {
		return "Welnovan CRC";
	}

	public String getDescription() {
		return "CVP Building block that calculates Luhn CRC check digit.";
	}

	/**
	 * Exit names here must match the strings doDecision returns.
	 */
	public ExitState[] getExitStates() throws ElementException {
		ArrayList<ExitState> exitStateArray = new ArrayList<ExitState>();
		exitStateArray.add(new ExitState("done", "done", "done"));
		exitStateArray.add(new ExitState("error", "error", "error"));
		ExitState[] exitStateList = new ExitState[exitStateArray.size()];
		return exitStateArray.toArray(exitStateList);
	}

	/**
	 * The setting name must equal the key read in doDecision.
	 */
	public Setting[] getSettings() throws ElementException {
		ArrayList<Setting> settingArray = new ArrayList<Setting>();
		settingArray.add(new Setting("number_string", "Number string (input)",
				"String value that contains a number string for which CRC digit will be calculated.", false, true, true,
				3));
		Setting[] settingList = new Setting[settingArray.size()];
		return settingArray.toArray(settingList);
	}

	public ElementData[] getElementData() throws ElementException {
		ArrayList<ElementData> elementDataArray = new ArrayList<ElementData>();
		elementDataArray.add(new ElementData("check digit", "check digit"));
		elementDataArray.add(new ElementData("number with check digit", "number with check digit"));
		elementDataArray.add(new ElementData("error", "error"));
		ElementData[] elementDataList = new ElementData[elementDataArray.size()];
		return elementDataArray.toArray(elementDataList);
	}

	protected void prepareElementData(DecisionElementData decisionElementData) throws ElementException {
		decisionElementData.setElementData("check digit", "");
		decisionElementData.setElementData("number with check digit", "");
		decisionElementData.setElementData("error", "");
	}

	/**
	 * Worked example for "12": '2' at i = 2 is doubled to 4, '1' at i = 3 adds 1, the sum is 5,
	 * and the digit is (10 - 5) % 10 = 5. An empty string skips the loop and yields 0. A non-digit
	 * character makes Integer.parseInt throw.
	 */
	public int luhnCalculateCheckDigit(String number) {

		int sum = 0;

		// i is the position counted from the right in the number with the check digit appended (check digit is position 1)
		for (int i = 2; i <= number.length() + 1; i++) {
			// Odd positions, counted with the check digit as position 1, are added unchanged; even
			// positions go through the doubling table.
			if (i % 2 != 0) {
				sum += Integer.parseInt((number.charAt(number.length() + 1 - i) + ""));
			} else {
				sum += doubleArray[Integer.parseInt((number.charAt(number.length() + 1 - i) + ""))];
			}
		}
		sum = sum % 10;
		sum = 10-sum;
		// The second modulo maps a sum already divisible by 10 to 0 instead of 10: a sum of 20
		// gives 10 - 0 = 10, then 0.
		sum = sum % 10;

		return sum;
	}

}
