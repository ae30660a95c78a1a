package com.audium.server.xml;

import com.audium.server.session.CallData;
import com.audium.server.voiceElement.ElementException;

import java.util.Map;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: the settings that the
 * call flow gave one element.
 */
public abstract class ElementConfig {
	private final Map<String, String> settings;

	ElementConfig(Map<String, String> settings) {
		this.settings = settings;
	}

	/**
	 * The value configured for the setting, or null where the call flow configured none.
	 */
	public String getSettingValue(String name, CallData data) throws ElementException {
		return settings.get(name);
	}
}
