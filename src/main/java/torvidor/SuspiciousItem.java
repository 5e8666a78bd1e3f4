/*
 * Holds one suspicious source line: package, file, class, method signature, line number and score.
 * compareTo orders items by score alone, so sorting a list puts the lowest score first. Equal
 * scores compare as 0 whatever the other fields hold.
 */
package torvidor;

public class SuspiciousItem implements Comparable<SuspiciousItem> {
	String packageName;
	String fileName;
	String className;
	String methodSignature;
	int lineNumber;
	float score;
	
	public SuspiciousItem(String packageName, String fileName, String className, String methodSignature, int lineNumber, float score) {
		this.packageName = packageName;
		this.fileName = fileName;
		this.className = className;
		this.methodSignature = methodSignature;
		this.lineNumber = lineNumber;
		this.score = score;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public String getClassName() {
		return className;
	}
	
	public String getMethodSignature() {
		return methodSignature;
	}
	
	public int getLineNumber() {
		return lineNumber;
	}
	
	public float getScore() {
		return score;
	}
	
	public String toString() {
		return className + "," + methodSignature + "," + lineNumber + "," + score;
	}
	
	@Override
	public int compareTo(SuspiciousItem otherItem) {
		float otherScore = otherItem.getScore();
		
		// A NaN score fails both tests and compares as equal to any item.
		if (this.score < otherScore) {
			return -1;
		} else if (this.score > otherScore) {
			return 1;
		} else {
			return 0;
		}
	}	
}
