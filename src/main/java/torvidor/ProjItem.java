/*
 * Holds five strings that are set in the constructor and read through getters: source and test
 * directories, their binary directories, and an instrumentation package name. The fields have no
 * access modifier, so other torvidor classes can also assign them directly.
 */
package torvidor;

public class ProjItem {
	String src_dpath;
	String src_bindpath;
	String test_dpath;
	String test_bindpath;
	String instr_package;
	
	public ProjItem(String srcDPath, String srcBinDPath, String testDPath, String testBinDPath, String instrPackage) {
		src_dpath = srcDPath;
		src_bindpath = srcBinDPath;
		test_dpath = testDPath;
		test_bindpath = testBinDPath;
		instr_package = instrPackage;
	}
	
	public String getSrcDPath() {
		return src_dpath;
	}
	
	public String getSrcBinDPath() {
		return src_bindpath;
	}
	
	public String getTestDPath() {
		return test_dpath;
	}
	
	public String getTestBinDPath() {
		return test_bindpath;
	}
	
	public String getInstrPackage() {
		return instr_package;
	}
}
