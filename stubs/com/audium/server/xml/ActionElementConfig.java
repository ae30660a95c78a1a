package com.audium.server.xml;

import java.util.Map;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: the settings of an
 * action element.
 */
public class ActionElementConfig extends ElementConfig {
	public ActionElementConfig(Map<String, String> settings) {
		super(settings);
	}
}
