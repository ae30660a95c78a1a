package com.audium.server.voiceElement;

import com.audium.server.AudiumException;
import com.audium.server.session.DecisionElementData;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: a decision element, whose
 * doDecision returns the name of one of its exit states.
 */
public abstract class DecisionElementBase {
	public abstract String doDecision(String name, DecisionElementData data) throws AudiumException;

	public abstract ExitState[] getExitStates() throws ElementException;
}
