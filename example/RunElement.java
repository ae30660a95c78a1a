/*
 * Loads the element class named by the first argument, prints what it declares to the call-flow
 * designer, then runs it once as the server would. The remaining arguments become its settings and
 * the call's session data. A decision element runs through doDecision and prints its exit state;
 * any other runs through doAction and prints done. On an exception it prints the exception's class
 * and message and exits with status 1; otherwise it prints the element data written and the whole
 * session.
 */
import com.audium.server.session.ActionElementData;
import com.audium.server.session.CallData;
import com.audium.server.session.DecisionElementData;
import com.audium.server.voiceElement.ActionElementBase;
import com.audium.server.voiceElement.DecisionElementBase;
import com.audium.server.voiceElement.ElementData;
import com.audium.server.voiceElement.ElementInterface;
import com.audium.server.voiceElement.ExitState;
import com.audium.server.voiceElement.Setting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the designer's and the server's part for one element, on the stand-in API in stubs/:
 *
 * java -cp target/classes RunElement <element class> [setting=value ...] [session.NAME=VALUE ...]
 *
 * A session value in square brackets, such as [a,b,c], goes into the session as an ArrayList.
 */
public class RunElement {

	public static void main(String[] args) throws Exception {
		Class<?> elementClass = Class.forName(args[0]);
		// The class needs an accessible no-argument constructor and must implement
		// ElementInterface, or this line throws.
		ElementInterface element = (ElementInterface) elementClass.getDeclaredConstructor().newInstance();

		// What the designer shows in its palette
		System.out.println("element: " + element.getElementName());
		System.out.println("folder: " + element.getDisplayFolderName());
		System.out.println("description: " + element.getDescription());
		List<String> names = new ArrayList<String>();
		for (Setting setting : element.getSettings()) {
			names.add(setting.getName());
		}
		System.out.println("settings: " + String.join(", ", names));
		if (element instanceof DecisionElementBase) {
			names.clear();
			for (ExitState exitState : ((DecisionElementBase) element).getExitStates()) {
				names.add(exitState.getName());
			}
			System.out.println("exit states: " + String.join(", ", names));
		}
		ElementData[] declared = element.getElementData();
		names.clear();
		// getElementData may return null; the empty array keeps the loop from throwing, and the
		// next line prints none so that null stays distinct from an empty array.
		for (ElementData elementData : declared == null ? new ElementData[0] : declared) {
			names.add(elementData.getName());
		}
		System.out.println("declared data: " + (declared == null ? "none" : String.join(", ", names)));

		// What the call flow configured, and the call's session data
		Map<String, String> settings = new LinkedHashMap<String, String>();
		Map<String, Object> session = new LinkedHashMap<String, Object>();
		for (int i = 1; i < args.length; i++) {
			// Splits at the first '=', so a value may hold more: replaceString=a=b gives the value
			// a=b. An argument without '=' makes indexOf return -1 and substring throw.
			String name = args[i].substring(0, args[i].indexOf('='));
			String value = args[i].substring(args[i].indexOf('=') + 1);
			if (!name.startsWith("session.")) {
				settings.put(name, value);
			} else if (value.startsWith("[") && value.endsWith("]")) {
				// substring(8) drops the prefix session.; [a,b,c] becomes the list a, b, c, and []
				// an empty list rather than one empty entry. Entries are not trimmed.
				String entries = value.substring(1, value.length() - 1);
				session.put(name.substring(8), entries.isEmpty() ? new ArrayList<String>()
						: new ArrayList<String>(Arrays.asList(entries.split(","))));
			} else {
				// Plain session values stay strings, so session.n=5 stores the text 5.
				session.put(name.substring(8), value);
			}
		}

		// What the server does during the call
		CallData data;
		try {
			if (element instanceof DecisionElementBase) {
				// The session map itself goes to the data object, so what the element writes to
				// the session shows in the loop at the end.
				DecisionElementData ded = new DecisionElementData(settings, session);
				data = ded;
				System.out.println("exit state: "
						+ ((DecisionElementBase) element).doDecision(elementClass.getSimpleName(), ded));
			} else {
				ActionElementData aed = new ActionElementData(settings, session);
				data = aed;
				((ActionElementBase) element).doAction(elementClass.getSimpleName(), aed);
				System.out.println("done");
			}
		} catch (Exception e) {
			System.out.println("exception: " + e.getClass().getName() + ": " + e.getMessage());
			System.exit(1);
			// The return lets the compiler treat data as assigned below, since it cannot know that
			// System.exit does not return.
			return;
		}
		for (Map.Entry<String, String> entry : data.getElementDataMap().entrySet()) {
			System.out.println("data: " + entry.getKey() + "=" + entry.getValue());
		}
		for (Map.Entry<String, Object> entry : session.entrySet()) {
			System.out.println("session: " + entry.getKey() + "=" + entry.getValue());
		}
	}
}
