package com.audium.server.voiceElement;

import com.audium.server.AudiumException;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: thrown by the element
 * data and configuration calls.
 */
public class ElementException extends AudiumException {
	private static final long serialVersionUID = 1L;
}
