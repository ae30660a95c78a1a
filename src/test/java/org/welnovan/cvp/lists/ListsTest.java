/*
 * Checks the two list elements against a session holding the list a, b, c under list, including
 * the failing cases that must take the error exit and what the error element data then says.
 */
package org.welnovan.cvp.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.welnovan.cvp.CallFlow.decide;
import static org.welnovan.cvp.CallFlow.ded;

import com.audium.server.session.DecisionElementData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ListsTest {

	/**
	 * Returns a new map each time, so a test that changes its session does not change another's.
	 */
	private Map<String, Object> session() {
		Map<String, Object> session = new HashMap<String, Object>();
		session.put("list", new ArrayList<String>(Arrays.asList("a", "b", "c")));
		return session;
	}

	@Test
	public void getArrayListEntry() throws Exception {
		Map<String, Object> session = session();
		// The index is zero-based: 2 picks c, the last entry.
		assertEquals("data_ok", decide(new GetArrayListEntry(), ded(session, "input_array", "list", "index", "2", "output", "o")));
		assertEquals("c", session.get("o"));

		DecisionElementData ded = ded(session, "input_array", "list", "index", "3", "output", "o");
		// An index equal to the length, 3, is out of range; the message quotes the length and the
		// index found.
		assertEquals("data_error", decide(new GetArrayListEntry(), ded));
		assertEquals("Index must be a value that is lower than array list length [3], found [3].",
				ded.getElementDataMap().get("error"));
		ded = ded(session, "input_array", "list", "index", "-1", "output", "o");
		assertEquals("data_error", decide(new GetArrayListEntry(), ded));
		assertTrue(ded.getElementDataMap().get("error").endsWith("found [-1]."));
		ded = ded(session, "input_array", "list", "index", "one", "output", "o");
		assertEquals("data_error", decide(new GetArrayListEntry(), ded));
		assertTrue(ded.getElementDataMap().get("error").contains("one"));
		// A session variable that is unset, and below one holding a String, are not lists and must
		// also fail.
		assertEquals("data_error", decide(new GetArrayListEntry(), ded(session, "input_array", "unset", "index", "0", "output", "o")));
		session.put("text", "abc");
		assertEquals("data_error", decide(new GetArrayListEntry(), ded(session, "input_array", "text", "index", "0", "output", "o")));
	}

	@Test
	public void getArrayListLength() throws Exception {
		DecisionElementData ded = ded(session(), "input_array", "list");
		assertEquals("ok", decide(new GetArrayListLength(), ded));
		// The length is written as element data, so it arrives as the text 3.
		assertEquals("3", ded.getElementDataMap().get("length"));
		ded = ded(new HashMap<String, Object>(), "input_array", "list");
		assertEquals("error", decide(new GetArrayListLength(), ded));
		assertTrue(ded.getElementDataMap().get("error").startsWith("List defined in the session data variable was null"));
		Map<String, Object> session = session();
		session.put("text", "abc");
		// A String in the session variable is no list, so the length fails too.
		assertEquals("error", decide(new GetArrayListLength(), ded(session, "input_array", "text")));
	}
}
