package com.audium.server;

/**
 * Stand-in for the VXML Server's API, written from this library's calls: the checked exception
 * that doDecision and doAction declare.
 */
public class AudiumException extends Exception {
	private static final long serialVersionUID = 1L;
}
