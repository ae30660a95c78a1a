/*
 * Exposes the library version and release date as public static strings.
 */
package org.welnovan.cvp;

public class Info {
	public static String version = "1.0";
	public static String releaseDate = "2019-01-30";
}
