package com.audium.server.xml;

import java.util.Map;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: the settings of a
 * decision element.
 */
public class DecisionElementConfig extends ElementConfig {
	public DecisionElementConfig(Map<String, String> settings) {
		super(settings);
	}
}
