/*
 * Runs both Luhn elements through CallFlow.decide, which also fails when an element returns an
 * exit state it did not declare.
 */
package org.welnovan.cvp.crc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.welnovan.cvp.CallFlow.decide;
import static org.welnovan.cvp.CallFlow.ded;

import com.audium.server.session.DecisionElementData;

import java.util.HashMap;

import org.junit.Test;

public class LuhnTest {

	@Test
	public void luhnCheck() throws Exception {
		assertEquals("crc ok", decide(new LuhnCheck(), ded(new HashMap<String, Object>(), "number_string", "79927398713")));
		// Differs from the number above only in its eighth digit, 8 changed to 9, which must turn
		// crc ok into crc error.
		assertEquals("crc error", decide(new LuhnCheck(), ded(new HashMap<String, Object>(), "number_string", "79927399713")));
		DecisionElementData ded = ded(new HashMap<String, Object>(), "number_string", "7992739871x");
		assertEquals("error", decide(new LuhnCheck(), ded));
		// A non-digit gives the error exit, and the error element data names the character in
		// quotes.
		assertTrue(ded.getElementDataMap().get("error").contains("\"x\""));
	}

	@Test
	public void luhnCalculateCheckDigit() throws Exception {
		DecisionElementData ded = ded(new HashMap<String, Object>(), "number_string", "7992739871");
		assertEquals("done", decide(new LuhnCalculateCheckDigit(), ded));
		// Check digit 3 appended to 7992739871 gives 79927398713, the number the check test
		// accepts.
		assertEquals("3", ded.getElementDataMap().get("check digit"));
		assertEquals("79927398713", ded.getElementDataMap().get("number with check digit"));
		assertEquals("error", decide(new LuhnCalculateCheckDigit(), ded(new HashMap<String, Object>(), "number_string", "79a")));
	}
}
