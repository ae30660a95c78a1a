package org.welnovan.cvp;

import static org.junit.Assert.fail;

import com.audium.server.session.ActionElementData;
import com.audium.server.session.DecisionElementData;
import com.audium.server.voiceElement.DecisionElementBase;
import com.audium.server.voiceElement.ExitState;

import java.util.HashMap;
import java.util.Map;

/**
 * Does the server's part in the tests: the data of an element, with the settings given as a call
 * flow gives them, and doDecision, whose exit state must be one that the element declares.
 */
public class CallFlow {

	public static DecisionElementData ded(Map<String, Object> session, String... namesAndValues) {
		return new DecisionElementData(settings(namesAndValues), session);
	}

	public static ActionElementData aed(Map<String, Object> session, String... namesAndValues) {
		return new ActionElementData(settings(namesAndValues), session);
	}

	public static String decide(DecisionElementBase element, DecisionElementData ded) throws Exception {
		String exitState = element.doDecision(element.getClass().getSimpleName(), ded);
		for (ExitState declared : element.getExitStates()) {
			if (declared.getName().equals(exitState)) {
				return exitState;
			}
		}
		fail("exit state not declared: " + exitState);
		return null;
	}

	private static Map<String, String> settings(String... namesAndValues) {
		Map<String, String> settings = new HashMap<String, String>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			settings.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		return settings;
	}
}
