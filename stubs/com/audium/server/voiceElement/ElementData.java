package com.audium.server.voiceElement;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: an element data value that
 * an element declares to the call-flow designer. It keeps only the name, the one member read here.
 */
public class ElementData {
	private final String name;

	public ElementData(String name, String description) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
