/*
 * Checks that GZoltar162SpectraReader.readSorted gives items by descending score, cut to the
 * requested maximum.
 */
package torvidor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GZoltar162SpectraReaderTest {
	@Test
	public void readSortedGivesHighestScoresFirstUpToTheMaximum(@TempDir Path dir) throws Exception {
		File spectra = new File(dir.toFile(), "spectra");
		// Of six lines, c without a score gives no item, and b, whose line number is not a number,
		// gets line -1 and score -1.0.
		FileUtils.writeStringToFile(spectra, String.join("\n",
				"p[F.java<F{a()#12,0.5",
				"p[F.java<F{b()#x,0.9",
				"p[F.java<F{c()#14",
				"p[G.java<G{d()#3,0.7",
				"p[G.java<G{e()#4,0.1",
				"p[G.java<G{f(int,int)#5,0.05"), "UTF-8");
		
		List<SuspiciousItem> top = GZoltar162SpectraReader.readSorted(spectra, 2);
		List<SuspiciousItem> all = GZoltar162SpectraReader.readSorted(spectra, 10);
		
		assertEquals(2, top.size());
		assertEquals("G,d(),3,0.7", top.get(0).toString());
		assertEquals("F,a(),12,0.5", top.get(1).toString());
		assertEquals(5, all.size());
		assertEquals("G,e(),4,0.1", all.get(2).toString());
		assertEquals("G,f(int,int),5,0.05", all.get(3).toString());
		// Scored -1.0, b falls after every real score, despite its 0.9 in the file.
		assertEquals("F,b(),-1,-1.0", all.get(4).toString());
	}
}
