/*
 * Builds a Math_5 checkout with sources and a gzoltar_torvidor result file, checks the four ranks
 * RankGetter.getRank gives its fault, then checks -1 ranks when the fault cannot be found.
 */
package torvidor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

public class RankGetterTest {
	/**
	 * Joins overall, package, class and method ranks with commas.
	 */
	private static String ranks(String bugId) {
		Rank rank = RankGetter.getRank(bugId);
		return rank.getRank() + "," + rank.getRankByPackage() + "," + rank.getRankByClass() + "," + rank.getRankByMethod();
	}
	
	@Test
	public void getRankCountsTheFaultAmongItemsOfItsPackageClassAndMethod() throws Exception {
		File checkout = new File(RankGetter.getProjDPath("Math_5"));
		// Math_11 must have no checkout, as it is expected to rank -1 at the end.
		assumeFalse(new File(RankGetter.getProjDPath("Math_11")).exists());
		// Climbs to the highest missing ancestor so the finally block deletes only directories
		// this test creates; an existing checkout skips the test.
		File created = checkout;
		while (!created.getParentFile().exists())
			created = created.getParentFile();
		assumeFalse(created.exists());
		
		try {
			// The fault, at line 305, column 12, lies in reciprocal(); other() is another method of its class.
			StringBuilder complexText = new StringBuilder("package org.apache.commons.math3.complex;\npublic class Complex {\n    int other() {\n        return 1;\n    }\n");
			for (int ln = 6; ln < 302; ln++)
				complexText.append("\n");
			complexText.append("    Complex reciprocal() {\n        int k = 0;\n        if (k == 0) {\n            return null;\n        }\n        return this;\n    }\n}\n");
			File src = new File(checkout, "src/main/java/org/apache/commons/math3");
			FileUtils.writeStringToFile(new File(src, "complex/Complex.java"), complexText.toString(), "UTF-8");
			FileUtils.writeStringToFile(new File(checkout, "Complex.java"), complexText.toString(), "UTF-8");
			FileUtils.writeStringToFile(new File(src, "util/FastMath.java"), "package org.apache.commons.math3.util;\nclass FastMath {\n\tint f() {\n\t\treturn 0;\n\t}\n}\n", "UTF-8");
			FileUtils.writeStringToFile(new File(src, "complex/Field.java"), "package org.apache.commons.math3.complex;\nclass Field {\n\tint f() {\n\t\treturn 0;\n\t}\n}\n", "UTF-8");
			FileUtils.writeStringToFile(new File(checkout, "gzoltar_torvidor"), String.join("\n",
					"Suspicious line:org.apache.commons.math3.util.FastMath,4,0.9",
					"Suspicious line:org.apache.commons.math3.complex.Field,4,0.8",
					"Suspicious line:org.apache.commons.math3.complex.Complex,4,0.7",
					"Suspicious line:org.apache.commons.math3.complex.Complex,303,0.6",
					"Suspicious line:org.apache.commons.math3.complex.Complex,305,0.5"), "UTF-8");
			
			// Each rank counts higher-scored items in its scope: 4 overall, 3 in package complex
			// (Field, Complex 4 and 303), 2 in Complex, 1 in reciprocal.
			assertEquals("4,3,2,1", ranks("Math_5"));
			
			// With the checkout-root Complex.java stripped of the faulty statement, every rank
			// becomes -1.
			FileUtils.writeStringToFile(new File(checkout, "Complex.java"), "package org.apache.commons.math3.complex;\nclass Complex {}\n", "UTF-8");
			assertEquals("-1,-1,-1,-1", ranks("Math_5"));
			assertEquals("-1,-1,-1,-1", ranks("Math_11"));
		} finally {
			FileUtils.deleteDirectory(created);
		}
	}
}
