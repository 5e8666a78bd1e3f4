package torvidor.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;

/**
 * Finds the nodes of a compilation unit that start at a "slc:line,column" location, the form that
 * the readers build from getStartPosition() with getLineNumber (1-based) and getColumnNumber
 * (0-based).
 */
public class ASTNodeFinder {
	/**
	 * Returns every node starting at loc, a parent before its children, or an empty list when none
	 * does.
	 */
	public static List<ASTNode> find(CompilationUnit cu, String loc) {
		String[] loc_items = loc.substring(loc.indexOf(":")+1).split(",");
		final int ln = Integer.parseInt(loc_items[0].trim());
		final int cn = Integer.parseInt(loc_items[1].trim());
		final List<ASTNode> found_nodes = new ArrayList<ASTNode>();
		
		cu.accept(new ASTVisitor() {
			@Override
			public void preVisit(ASTNode node) {
				int startpos = node.getStartPosition();
				if (cu.getLineNumber(startpos)==ln&&cu.getColumnNumber(startpos)==cn) {
					found_nodes.add(node);
				}
			}
		});
		
		return found_nodes;
	}
}
