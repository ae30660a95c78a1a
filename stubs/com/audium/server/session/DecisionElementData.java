package com.audium.server.session;

import com.audium.server.xml.DecisionElementConfig;

import java.util.Map;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: the data of a decision
 * element, made from the settings that the call flow gave it and the session data of its call.
 */
public class DecisionElementData extends CallData {
	private final DecisionElementConfig config;

	public DecisionElementData(Map<String, String> settings, Map<String, Object> sessionData) {
		super(sessionData);
		config = new DecisionElementConfig(settings);
	}

	public DecisionElementConfig getDecisionElementConfig() {
		return config;
	}
}
