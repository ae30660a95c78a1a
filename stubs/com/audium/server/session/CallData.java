package com.audium.server.session;

import com.audium.server.voiceElement.ElementException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: what one element sees
 * while it runs in a call. The session data is the call's map, shared by every element of that
 * call; the element data belongs to this element, the value last written under each name, in the
 * order first written.
 */
public abstract class CallData {
	private final Map<String, Object> sessionData;
	private final Map<String, String> elementData = new LinkedHashMap<String, String>();

	CallData(Map<String, Object> sessionData) {
		this.sessionData = sessionData;
	}

	public void setElementData(String name, String value) throws ElementException {
		elementData.put(name, value);
	}

	/**
	 * The type and the flag are not used by this stand-in; the value is kept as above.
	 */
	public void setElementData(String name, String value, int type, boolean flag) throws ElementException {
		setElementData(name, value);
	}

	/**
	 * What the element wrote, for the server's part in the example and the tests.
	 */
	public Map<String, String> getElementDataMap() {
		return elementData;
	}

	public Object getSessionData(String name) {
		return sessionData.get(name);
	}

	public void setSessionData(String name, Object value) {
		sessionData.put(name, value);
	}
}
