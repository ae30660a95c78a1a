/*
 * Creates each listed element by reflection and checks that every getter the designer reads
 * returns a value.
 */
package org.welnovan.cvp;

import static org.junit.Assert.assertNotNull;

import com.audium.server.voiceElement.DecisionElementBase;
import com.audium.server.voiceElement.ElementInterface;

import org.junit.Test;

public class DesignerTest {

	@Test
	public void everyElementDescribesItself() throws Exception {
		// Names are relative to org.welnovan.cvp; an element left out of this list is not checked.
		String[] elements = { "crc.LuhnCheck", "crc.LuhnCalculateCheckDigit", "integer.ToInt",
				"lists.GetArrayListEntry", "lists.GetArrayListLength", "text.GetLength", "text.IsEmpty",
				"text.Left", "text.Right", "text.Replace", "text.SetEmpty", "text.Substring", "text.ToString",
				"text.Trim" };
		for (String name : elements) {
			ElementInterface element = (ElementInterface) Class.forName("org.welnovan.cvp." + name)
					.getDeclaredConstructor().newInstance();
			assertNotNull(element.getElementName());
			assertNotNull(element.getDisplayFolderName());
			assertNotNull(element.getDescription());
			assertNotNull(element.getSettings());
			// Only called, not asserted: getElementData may return null, so this checks just that
			// it does not throw.
			element.getElementData();
			if (element instanceof DecisionElementBase) {
				assertNotNull(((DecisionElementBase) element).getExitStates());
			}
		}
	}
}
