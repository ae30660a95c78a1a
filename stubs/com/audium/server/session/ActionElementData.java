package com.audium.server.session;

import com.audium.server.xml.ActionElementConfig;

import java.util.Map;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: the data of an action
 * element, made from the settings that the call flow gave it and the session data of its call.
 */
public class ActionElementData extends CallData {
	private final ActionElementConfig config;

	public ActionElementData(Map<String, String> settings, Map<String, Object> sessionData) {
		super(sessionData);
		config = new ActionElementConfig(settings);
	}

	public ActionElementConfig getActionElementConfig() {
		return config;
	}
}
