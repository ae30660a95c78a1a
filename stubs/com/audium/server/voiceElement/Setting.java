package com.audium.server.voiceElement;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: a setting that an element
 * declares to the call-flow designer. It keeps only the name, the one member read here.
 */
public class Setting {
	private final String name;

	public Setting(String name, String displayName, String description, boolean advanced, boolean required,
			boolean dynamic, int type) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
