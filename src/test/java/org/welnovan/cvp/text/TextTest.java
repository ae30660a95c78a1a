/*
 * Checks the text elements: action elements by calling doAction and reading element data or the
 * session, decision elements through CallFlow.decide and their output element data.
 */
package org.welnovan.cvp.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.welnovan.cvp.CallFlow.aed;
import static org.welnovan.cvp.CallFlow.decide;
import static org.welnovan.cvp.CallFlow.ded;

import com.audium.server.session.ActionElementData;
import com.audium.server.session.DecisionElementData;
import com.audium.server.voiceElement.DecisionElementBase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TextTest {

	/**
	 * JUnit makes a new instance for each test method, so every test starts with an empty session.
	 */
	private final Map<String, Object> session = new HashMap<String, Object>();

	/** The output of a decision element that exits "done". */
	private String output(DecisionElementBase element, String... settings)
			throws Exception {
		DecisionElementData ded = ded(session, settings);
		assertEquals("done", decide(element, ded));
		return ded.getElementDataMap().get("output");
	}

	@Test
	public void getLength() throws Exception {
		ActionElementData aed = aed(session, "string", "Hello");
		new GetLength().doAction("GetLength", aed);
		assertEquals("5", aed.getElementDataMap().get("length"));
		// With no string setting, the length is reported as 0 rather than failing.
		aed = aed(session);
		new GetLength().doAction("GetLength", aed);
		assertEquals("0", aed.getElementDataMap().get("length"));
	}

	@Test
	public void isEmpty() throws Exception {
		assertEquals("empty", decide(new IsEmpty(), ded(session, "string", "")));
		// A single space counts as not empty: the text is not trimmed first.
		assertEquals("not_empty", decide(new IsEmpty(), ded(session, "string", " ")));
	}

	@Test
	public void leftAndRight() throws Exception {
		assertEquals("He", output(new Left(), "string", "Hello", "left", "2"));
		assertEquals("lo", output(new Right(), "string", "Hello", "right", "2"));
		// Counts past the end return the whole text and negative counts the empty text; only a
		// count that is not a number, or none at all, gives error.
		assertEquals("Hello", output(new Left(), "string", "Hello", "left", "10"));
		assertEquals("Hello", output(new Right(), "string", "Hello", "right", "10"));
		assertEquals("", output(new Left(), "string", "Hello", "left", "-1"));
		assertEquals("", output(new Right(), "string", "Hello", "right", "-1"));
		assertEquals("error", decide(new Left(), ded(session, "string", "Hello", "left", "two")));
		assertEquals("error", decide(new Right(), ded(session, "string", "Hello", "right", "two")));
		assertEquals("error", decide(new Left(), ded(session, "string", "Hello")));
		assertEquals("error", decide(new Right(), ded(session, "string", "Hello")));
	}

	@Test
	public void replace() throws Exception {
		// The search text is matched literally: as a regular expression, . would match every
		// character and give -----.
		assertEquals("a-b-c", output(new Replace(), "string", "a.b.c", "searchString", ".", "replaceString", "-"));
		DecisionElementData ded = ded(session, "string", "a.b.c", "searchString", ".");
		assertEquals("error", decide(new Replace(), ded));
		// The error message lists the text, search and replacement in order, with null for the
		// missing setting.
		assertTrue(ded.getElementDataMap().get("error").contains("[a.b.c, ., null]"));
	}

	@Test
	public void setEmpty() throws Exception {
		session.put("v", "abc");
		new SetEmpty().doAction("SetEmpty", aed(session, "variable", "v"));
		assertEquals("", session.get("v"));
	}

	@Test
	public void substring() throws Exception {
		// begin_index 1 with length 3 gives ell; a length that runs past the end stops there, so 3
		// and 10 give lo.
		assertEquals("ell", output(new Substring(), "string", "Hello", "begin_index", "1", "length", "3"));
		assertEquals("lo", output(new Substring(), "string", "Hello", "begin_index", "3", "length", "10"));
		// A begin index of 6 lies past the end of the five-letter Hello and gives error.
		assertEquals("error", decide(new Substring(), ded(session, "string", "Hello", "begin_index", "6", "length", "1")));
		assertEquals("error", decide(new Substring(), ded(session, "string", "Hello", "begin_index", "1")));
	}

	@Test
	public void toStringOfSessionObject() throws Exception {
		session.put("n", 1234);
		// The Integer 1234 comes back as the text 1234; an unset variable gives error.
		assertEquals("1234", output(new ToString(), "object", "n"));
		assertEquals("error", decide(new ToString(), ded(session, "object", "unset")));
	}

	@Test
	public void trim() throws Exception {
		session.put("v", "  42\t");
		new Trim().doAction("Trim", aed(session, "variable", "v"));
		assertEquals("42", session.get("v"));
	}
}
