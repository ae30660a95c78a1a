package com.audium.server.voiceElement;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: what the call-flow
 * designer reads from every element to show it in its palette.
 */
public interface ElementInterface {
	String getElementName();

	String getDisplayFolderName();

	String getDescription();

	Setting[] getSettings() throws ElementException;

	ElementData[] getElementData() throws ElementException;
}
