/*
 * Holds one suspicious statement: package, class, line, statement location, enclosing method
 * declaration location and a score. RankGetter matches both location strings by exact equality.
 * The method declaration location must therefore use its "slc:line,column" form. compareTo orders
 * ascending by score only.
 */
package torvidor;

public class SuspiciousStatement implements Comparable<SuspiciousStatement> {
	String packageName;
	String className;
	int lineNumber;
	String statementLoc;
	String methodDeclarationLoc;
	float score;
	
	public SuspiciousStatement(String packageName, String className, int lineNumber, String statementLoc, String methodDeclarationLoc, float score) {
		this.packageName = packageName;
		this.className = className;
		this.lineNumber = lineNumber;
		this.statementLoc = statementLoc;
		this.methodDeclarationLoc = methodDeclarationLoc;
		this.score = score;
	}
	
	public String getPackageName() {
		return packageName;
	}

	public String getClassName() {
		return className;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public String getStatementLoc() {
		return statementLoc;
	}
	
	public String getMethodDeclarationLoc() {
		return methodDeclarationLoc;
	}
	
	public float getScore() {
		return score;
	}
	
	public String toString() {
		// Package and class are joined with a dot, unlike the other fields, which are
		// comma-separated.
		return packageName + "." + className + "," + lineNumber + "," + statementLoc + "," + methodDeclarationLoc + "," + score;
	}
	
	@Override
	public int compareTo(SuspiciousStatement otherItem) {
		float otherScore = otherItem.getScore();
		
		// A NaN score fails both tests and compares as equal to any statement.
		if (this.score < otherScore) {
			return -1;
		} else if (this.score > otherScore) {
			return 1;
		} else {
			return 0;
		}
	}	
}
