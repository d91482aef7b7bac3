/*
 * Static holder for the descriptor attribute values that ApplicationMidlet.readConfig fills at
 * startup.
 */
package MelnoVio;

public class ConfigValue 
{
	static String Zid;
	static String isOFi;   
	static String AppName;
	static String AppVer;
	static String VendorName;
	static String SmId;
	public static String OnOffPath;
	static String WwwPath;
	static String innerID;
	public static int SmIdint;
}
