package torvidor.util;

import java.util.Map;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;

/**
 * Parses Java source text into a JDT syntax tree.
 */
public class ASTNodeLoader {
	/**
	 * Parses the whole text as a compilation unit, at the newest Java version that JDT knows, and
	 * returns its root, a CompilationUnit.
	 */
	public static ASTNode getASTNode(String source) {
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		Map<String,String> options = JavaCore.getOptions();
		JavaCore.setComplianceOptions(JavaCore.latestSupportedJavaVersion(),options);
		parser.setCompilerOptions(options);
		parser.setKind(ASTParser.K_COMPILATION_UNIT);
		parser.setSource(source.toCharArray());
		return parser.createAST(null);
	}
}
