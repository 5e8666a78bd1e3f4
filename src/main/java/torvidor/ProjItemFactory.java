package torvidor;

import java.io.File;

/**
 * Gives the ProjItem of a bug's checkout, laid out as its dataset (the text before "_") lays out
 * its directories.
 */
public class ProjItemFactory {
	/**
	 * Returns null for a dataset other than Chart, Closure, Lang and Math. Lang and Math checkouts
	 * with no src/main/java keep their sources in src/java and their tests in src/test.
	 */
	public static ProjItem getProjItem(String bugId) {
		String projDPath = RankGetter.getProjDPath(bugId);
		String dataset = bugId.substring(0, bugId.indexOf("_"));
		boolean mavenLayout = new File(projDPath + "/src/main/java").isDirectory();
		String srcDPath = projDPath + (mavenLayout ? "/src/main/java" : "/src/java");
		String testDPath = projDPath + (mavenLayout ? "/src/test/java" : "/src/test");
		
		if (dataset.equals("Chart"))
			return new ProjItem(projDPath + "/source", projDPath + "/build", projDPath + "/tests", projDPath + "/build-tests", "org.jfree");
		if (dataset.equals("Closure"))
			return new ProjItem(projDPath + "/src", projDPath + "/build/classes", projDPath + "/test", projDPath + "/build/test", "com.google");
		if (dataset.equals("Lang"))
			return new ProjItem(srcDPath, projDPath + "/target/classes", testDPath, projDPath + "/target/tests", "org.apache.commons.lang");
		if (dataset.equals("Math"))
			return new ProjItem(srcDPath, projDPath + "/target/classes", testDPath, projDPath + "/target/test-classes", "org.apache.commons.math");
		return null;
	}
}
