/*
 * Checks that ToInt stores an Integer under the session name given in output, and that it exits
 * error otherwise.
 */
package org.welnovan.cvp.integer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.welnovan.cvp.CallFlow.decide;
import static org.welnovan.cvp.CallFlow.ded;

import com.audium.server.session.DecisionElementData;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ToIntTest {

	@Test
	public void toInt() throws Exception {
		Map<String, Object> session = new HashMap<String, Object>();
		// 1,234.9 gives 1234: the grouping comma is accepted and the fraction dropped, not rounded
		// up to 1235.
		assertEquals("done", decide(new ToInt(), ded(session, "string", "1,234.9", "output", "n")));
		assertEquals(Integer.valueOf(1234), session.get("n"));
		DecisionElementData ded = ded(session, "string", "abc", "output", "m");
		assertEquals("error", decide(new ToInt(), ded));
		assertTrue(ded.getElementDataMap().get("error").contains("Text: abc"));
		// Thirteen digits lie beyond the int range, so this must fail too.
		assertEquals("error", decide(new ToInt(), ded(session, "string", "1234567890123", "output", "m")));
		assertEquals("error", decide(new ToInt(), ded(session, "output", "m")));
		// None of the three failures may write m into the shared session.
		assertFalse(session.containsKey("m"));
	}
}
