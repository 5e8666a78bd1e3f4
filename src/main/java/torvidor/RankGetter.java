/*
 * Finds where a bug's known faulty statement falls in a list of suspicious statements read from
 * the project's result file. It reports the statement's zero-based position in the whole list and
 * within its package, class and enclosing method. getRank reads the list and takes the first fault
 * location from FaultMap. It parses the faulty source file for its package line and the method
 * declaration around the fault, then scans the list four times. A default Rank is returned when a
 * file cannot be read, no fault node is found or the fault lies outside a method; main prints the
 * four ranks as one comma-separated line.
 */
package torvidor;

import torvidor.util.ASTNodeFinder;
import torvidor.util.ASTNodeLoader;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;

public class RankGetter {
	
	
	
	public static void main(String[] args) {
		// The bug id is the only argument; running without it throws
		// ArrayIndexOutOfBoundsException.
		String bugId = args[0];
		
		Rank rank = getRank(bugId);
		System.out.println(bugId + "," + rank.getRank() + "," + rank.getRankByPackage() + "," + rank.getRankByClass() + "," + rank.getRankByMethod());
	}
	
	public static Rank getRank(String bugId) {
		ProjItem projItem = ProjItemFactory.getProjItem(bugId);

		// get path of projD
		String projDirPath = getProjDPath(bugId);
		String projSrcDirPath = projItem.getSrcDPath();
		
		// read suspicious items
		File torvidorFile = new File(projDirPath + "/gzoltar_torvidor");
		List<String> torvidorLines = null;
		try {
			// A null charset makes FileUtils use the platform default encoding.
			torvidorLines = FileUtils.readLines(torvidorFile, (String)null);
		} catch (Throwable t) {
			System.err.println(t);
			t.printStackTrace();
		}
		// The error has already been printed, so an empty Rank is returned instead of an
		// exception.
		if (torvidorLines == null) 
			return new Rank();
		
		List<SuspiciousStatement> suspItems = GZoltar0011ResultReader.read(projSrcDirPath, torvidorLines);
		int suspItemCount = suspItems.size();
		
		// read fault location
		PathLoc faultPathLoc = FaultMap.getFirstFault(bugId);
		String faultStmtLoc = faultPathLoc.getLoc();
		String faultFilePath = faultPathLoc.getPath();
		
		// decompose fault file path
		String faultPackageName = null;
		String faultClassName = null;
		String faultMethodDeclLoc = null;
		File faultFile = new File(faultFilePath);
		// The class name comes from the file name, e.g. "Foo.java" becomes "Foo"; the 5 is the
		// length of ".java".
		faultClassName = faultFile.getName();
		if (faultClassName.endsWith(".java"))
			faultClassName = faultClassName.substring(0, faultClassName.length() - 5);
		
		String faultContent = null;
		String[] faultLines = null;
		try {
			faultContent = FileUtils.readFileToString(faultFile, (String)null);
			faultLines = faultContent.trim().split("\n");
		} catch (Throwable t) {
			System.err.println(t);
			t.printStackTrace();
		}
		if (faultLines == null)
			return new Rank();
		
		for (String faultLine : faultLines) {
			String trimmedLine = faultLine.trim();
			if (trimmedLine.startsWith("package")) {
				// Skips the 7-character keyword and keeps the text up to the first semicolon, so
				// "package a.b;" gives "a.b"; only the first such line counts.
				faultPackageName = trimmedLine.substring(7, trimmedLine.indexOf(";")).trim();
				break;
			}
		}
		
		// find AST node of fault
		CompilationUnit cu = (CompilationUnit)ASTNodeLoader.getASTNode(faultContent);
		List<ASTNode> foundNodes = ASTNodeFinder.find(cu, faultStmtLoc);
		// Only the first found node is used below.
		if (foundNodes.isEmpty() || foundNodes.get(0) == null)
			return new Rank();
		
		// calculate location of fault method declaration
		ASTNode foundNode = foundNodes.get(0);
		MethodDeclaration faultMethod = null;
		ASTNode currNode = foundNode;
		// Climbs parents to the nearest enclosing MethodDeclaration; reaching the root without
		// one, as for a field initializer, ends with an empty Rank.
		while (true) {
			if (currNode == null)
				break;
			if (currNode instanceof MethodDeclaration) {
				faultMethod = (MethodDeclaration)currNode;
				break;
			}
			currNode = currNode.getParent();
		}
		if (faultMethod == null)
			return new Rank();
		
		int faultMethodStartPos = faultMethod.getStartPosition();
		// Must equal SuspiciousStatement's methodDeclarationLoc exactly, or rankByMethod stays -1.
		faultMethodDeclLoc = "slc:" + cu.getLineNumber(faultMethodStartPos) + "," + cu.getColumnNumber(faultMethodStartPos);

		// get rank
		int rank = -1;
		int rankByPackage = -1;
		int rankByClass = -1;
		int rankByMethod = -1;
		
		// Package, class and statement location must all match, and the first match wins.
		for (int i = 0; i < suspItemCount; i++) {
			SuspiciousStatement suspItem = suspItems.get(i);
			
			if (faultPackageName.equals(suspItem.getPackageName()) 
					&& faultClassName.equals(suspItem.getClassName())
					&& faultStmtLoc.equals(suspItem.getStatementLoc())) {
				rank = i;
				break;
			}
		}
		
		int count = 0;
		// Only items in the fault's package are counted, so for [p1.A, p2.B, p1.C(fault)] rank is
		// 2 but rankByPackage is 1.
		for (int i = 0; i < suspItemCount; i++) {
			SuspiciousStatement suspItem = suspItems.get(i);
			
			if (faultPackageName.equals(suspItem.getPackageName())) {
				if (faultClassName.equals(suspItem.getClassName()) 
						&& faultStmtLoc.equals(suspItem.getStatementLoc())) {
					rankByPackage = count;
					break;
				} else {
					count ++;
				}
			}
		}
		
		count = 0;
		// Same count, restricted to items of the fault's class.
		for (int i = 0; i < suspItemCount; i++) {
			SuspiciousStatement suspItem = suspItems.get(i);
			
			if (faultPackageName.equals(suspItem.getPackageName())
					&& faultClassName.equals(suspItem.getClassName())) {
				if (faultStmtLoc.equals(suspItem.getStatementLoc())) {
					rankByClass = count;
					break;
				} else {
					count ++;
				}
			}
		}
		
		count = 0;
		// Restricted further to statements whose method declaration location equals the one
		// computed above.
		for (int i = 0; i < suspItemCount; i++) {
			SuspiciousStatement suspItem = suspItems.get(i);
			
			if (faultPackageName.equals(suspItem.getPackageName())
					&& faultClassName.equals(suspItem.getClassName())
					&& faultMethodDeclLoc.equals(suspItem.getMethodDeclarationLoc())) {
				if (faultStmtLoc.equals(suspItem.getStatementLoc())) {
					rankByMethod = count;
					break;
				} else {
					count ++;
				}
			}
		}
		
		return new Rank(rank, rankByPackage, rankByClass, rankByMethod);
	}
	
	
	public static String getProjDPath(String bugId) {
	    // The dataset prefix is the text before the first underscore; an id without one makes
	    // indexOf return -1 and substring throw.
	    int separatorIndex = bugId.indexOf("_");
	    String dataset = bugId.substring(0, separatorIndex);
	    
	    // For "Lang_1" the path uses the folder "langs" (lowercased prefix plus "s") and the
	    // project folder "Lang_1_buggy".
	    return "/home/devuser/defects4j_bugs/bugs/" + dataset.toLowerCase() + "s" + "/projs/" + bugId + "_buggy";
	}
}
