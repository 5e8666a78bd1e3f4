package torvidor;

/**
 * Items are ordered by score alone, ascending. Package, file, class, method and line take no part,
 * so equal-score items compare as 0.
 */
public class SuspItem0 implements Comparable<SuspItem0> {
	String packageName;
	String fileName;
	String className;
	String methodSignature;
	int lineNumber;
	float score;
	
	public SuspItem0(String packageName, String fileName, String className, String methodSignature, int lineNumber, float score) {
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
	
	/**
	 * Ascending order puts the lowest score first. A NaN score compares as 0 against every value.
	 */
	@Override
	public int compareTo(SuspItem0 otherItem) {
		float otherScore = otherItem.getScore();
		
		if (this.score < otherScore) {
			return -1;
		} else if (this.score > otherScore) {
			return 1;
		} else {
			return 0;
		}
	}	
}
