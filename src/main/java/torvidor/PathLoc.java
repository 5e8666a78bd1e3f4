/*
 * Pairs a file path with a location string, such as FaultMap's "slc:line,column" entries.
 */
package torvidor;

public class PathLoc {
	String path;
	String loc;
	
	public PathLoc(String path, String loc) {
		this.path = path;
		this.loc = loc;
	}
	
	public String getPath() {
		return path;
	}
	
	public String getLoc() {
		return loc;
	}
}
