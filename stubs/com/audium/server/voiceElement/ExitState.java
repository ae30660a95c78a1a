package com.audium.server.voiceElement;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: an exit state that a
 * decision element declares to the call-flow designer. It keeps only the name, the one member read
 * here.
 */
public class ExitState {
	private final String name;

	public ExitState(String name, String displayName, String description) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
