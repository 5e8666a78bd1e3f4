/*
 * Checks that GZoltar0011ResultReader.read turns suspicious-line records and stack frames into
 * statements, each located by its own start and its method's start in sources under a temporary
 * root.
 */
package torvidor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GZoltar0011ResultReaderTest {
	@Test
	public void readMapsLinesAndFramesToStatementAndMethodLocations(@TempDir Path root) throws Exception {
		FileUtils.writeStringToFile(new File(root.toFile(), "a/b/C.java"), String.join("\n",
				"package a.b;",
				"public class C {",
				"	int f = 1;",
				"	int m(int x) {",
				"		if (x > 0)",
				"			return x;",
				"		return 0;",
				"	}",
				"	static class D {",
				"		void g() {",
				"			f();",
				"		}",
				"	}",
				"}"), "UTF-8");
		List<String> lines = Arrays.asList(
				"Suspicious line:a.b.C,5,0.5",
				"Suspicious line:a.b.C$D,11,0.25",
				"Suspicious line:a.b.Absent,2,0.9",
				"Suspicious line:a.b.C,3,0.8",
				"  at a.b.C.m(C.java:6)",
				"at a.b.C.m(Other.java:6)");
		
		List<SuspiciousStatement> items = GZoltar0011ResultReader.read(root.toString(), lines);
		
		assertEquals(3, items.size());
		assertEquals("a.b.C,5,slc:5,2,slc:4,1,0.5", items.get(0).toString());
		assertEquals("a.b.C,11,slc:11,3,slc:10,2,0.25", items.get(1).toString());
		assertEquals("a.b.C,6,slc:6,3,slc:4,1,1.0", items.get(2).toString());
	}
}
