package com.audium.server.voiceElement;

import com.audium.server.AudiumException;
import com.audium.server.session.ActionElementData;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: an action element, which
 * has a single exit.
 */
public abstract class ActionElementBase {
	public abstract void doAction(String name, ActionElementData data) throws AudiumException;
}
