/*
 * Maps each line of a text report to the statement it points at in a source tree, and records that
 * statement's position, its enclosing method's position and a score. read walks the lines in
 * order. Lines starting "Suspicious line:" carry a class name, line number and score. Stack-frame
 * lines starting "at " are also taken while USE_STACKTRACE is true, and they get score 1. For each
 * line, the class name becomes a .java path under the source root, getTargetStatement picks the
 * statement at that line, and the parent chain supplies the method. main prints the results one
 * per line.
 */
package torvidor;

import torvidor.util.ASTNodeFinder;
import torvidor.util.ASTNodeLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Statement;

/**
 * Turns fault localization output into SuspiciousStatement entries, each tied to its enclosing
 * statement and, when there is one, its method.
 */
public class GZoltar0011ResultReader {
	/**
	 * When false, stack-frame lines are ignored and only "Suspicious line:" entries are produced.
	 */
	private static boolean USE_STACKTRACE = true;
	
	/**
	 * Expects the source root as args[0] and the report path as args[1]. If the report cannot be
	 * read, the error is printed and nothing else is output.
	 */
	public static void main(String[] args) {
		String projsrcdpath = args[0];
		String torvidor_fpath = args[1];
		File torvidor_f = new File(torvidor_fpath);
		List<String> torvidor_lines = null;
		
		try {
			torvidor_lines = FileUtils.readLines(torvidor_f,(String)null);
		} catch (Throwable ex) {
			System.err.println(ex);
			ex.printStackTrace();
		}
		
		if (torvidor_lines!=null) {
			List<SuspiciousStatement> rslt_list = read(projsrcdpath,torvidor_lines);
			for (SuspiciousStatement rslt : rslt_list) {
				System.out.println(rslt);
			}
		}
	}
	
	public static List<SuspiciousStatement> read(String projsrcdpath, List<String> torvidor_lines) {
		List<SuspiciousStatement> rslt_list = new ArrayList<SuspiciousStatement>();
		String torvidor_line = null;
		String package_name = null;
		String class_name = null;
		String bfpath = null;
		String bstmt_loc = null;
		String bmd_loc = null;
		String full_class_name = null;
		int fault_count = 0;
		int torvidor_lines_size = torvidor_lines.size();
		String[] torvidor_line_items = null;
		int line_idx = 0;

		while (line_idx<torvidor_lines_size) {
			torvidor_line = torvidor_lines.get(line_idx).trim();
			// These are reset for each line so that a skipped line carries nothing over from the
			// previous one. full_class_name is not reset, but it is reassigned before any use.
			package_name = null;
			class_name = null;
			bfpath = null;
			bstmt_loc = null;
			bmd_loc = null;
			
			if (torvidor_line.startsWith("Suspicious line:")) {
				int colon_idx = torvidor_line.indexOf(":");
				// For "Suspicious line:org.a.Bar$In,120,0.75" the items are "org.a.Bar$In", "120"
				// and "0.75". The $ suffix is then cut so the path names the top-level file,
				// giving package org.a, class Bar and path root/org/a/Bar.java.
				torvidor_line_items = torvidor_line.substring(colon_idx+1).split(",");
				full_class_name = torvidor_line_items[0];
				
				int dollar_idx = full_class_name.indexOf("$");
				if (dollar_idx != -1) {
					full_class_name = full_class_name.substring(0,dollar_idx);
				}
				class_name = full_class_name;
				
				int dot_idx = full_class_name.lastIndexOf(".");
				if (dot_idx != -1) {
					package_name = full_class_name.substring(0,dot_idx);
					class_name = full_class_name.substring(dot_idx+1);
				}
				
				bfpath = projsrcdpath+"/"+full_class_name.replace(".","/")+".java";
				File bf = new File(bfpath);
				
				if (bf.exists()) {
					// A non-numeric line or score throws NumberFormatException out of read. A
					// missing file, or a line with no statement, drops the entry silently.
					int ln = Integer.parseInt(torvidor_line_items[1]);
					float score = Float.parseFloat(torvidor_line_items[2]);
					Statement tstmt = getTargetStatement(bfpath,ln);
					if (tstmt!=null) {
						CompilationUnit tcu = (CompilationUnit)tstmt.getRoot();
						MethodDeclaration tmd = null;
						
						// Climbs to the nearest enclosing MethodDeclaration. A statement in an
						// initializer block has none, so bmd_loc stays null.
						ASTNode node = tstmt;
						while (node!=null) {
							if (node instanceof MethodDeclaration) {
								tmd = (MethodDeclaration)node;
								break;
							}
							node = node.getParent();
						}
						
						// The recorded position is where the statement starts, which is earlier
						// than ln when the line falls inside a multi-line statement. The column is
						// 0-based.
						int tstmt_startpos = tstmt.getStartPosition();
						bstmt_loc = "slc:"+tcu.getLineNumber(tstmt_startpos)+","+tcu.getColumnNumber(tstmt_startpos);
						
						if (tmd!=null) {
							int tmd_startpos = tmd.getStartPosition();
							bmd_loc = "slc:"+tcu.getLineNumber(tmd_startpos)+","+tcu.getColumnNumber(tmd_startpos);
						}
						
						rslt_list.add(new SuspiciousStatement(package_name,class_name,ln,bstmt_loc,bmd_loc,score));
					}
				}
			} else if (USE_STACKTRACE&&torvidor_line.startsWith("at ")) {
				int open_idx = torvidor_line.indexOf("(");
				int close_idx = torvidor_line.indexOf(")");
				
				if (open_idx!=-1&&close_idx!=-1) {
					// For "at org.a.Bar$1.run(Bar.java:57)" the frame "org.a.Bar$1.run" loses its
					// method part and then its $ suffix, giving org.a.Bar.
					String frame = torvidor_line.substring(3,open_idx);
					full_class_name = frame.substring(0,frame.lastIndexOf("."));

					int dollar_idx = full_class_name.indexOf("$");
					if (dollar_idx != -1) {
						full_class_name = full_class_name.substring(0,dollar_idx);
					}
					class_name = full_class_name;
					
					int dot_idx = full_class_name.lastIndexOf(".");
					if (dot_idx != -1) {
						package_name = full_class_name.substring(0,dot_idx);
						class_name = full_class_name.substring(dot_idx+1);
					}
					
					bfpath = projsrcdpath+"/"+full_class_name.replace(".","/")+".java";
					File bf = new File(bfpath);
					if (bf.exists()) {
						String loc_part = torvidor_line.substring(open_idx+1,close_idx);
						int sep_idx = loc_part.indexOf(":");
						
						// Frames such as "(Native Method)" have no colon and are skipped. The
						// file-name check also drops frames whose file differs from the top-level
						// class's file.
						if (sep_idx!=-1) {
							String fname = loc_part.substring(0,sep_idx);
							if (bfpath.endsWith(fname)) {
								int ln = Integer.parseInt(loc_part.substring(sep_idx+1));
								// Stack frames carry no score of their own, so each one gets 1.
								float score = 1f;
								Statement tstmt = getTargetStatement(bfpath,ln);
								if (tstmt!=null) {
									CompilationUnit tcu = (CompilationUnit)tstmt.getRoot();
									MethodDeclaration tmd = null;
									
									ASTNode node = tstmt;
									while (node!=null) {
										if (node instanceof MethodDeclaration) {
											tmd = (MethodDeclaration)node;
											break;
										}
										node = node.getParent();
									}
									
									int tstmt_startpos = tstmt.getStartPosition();
									bstmt_loc = "slc:"+tcu.getLineNumber(tstmt_startpos)+","
											+tcu.getColumnNumber(tstmt_startpos);
									
									if (tmd!=null) {
										int tmd_startpos = tmd.getStartPosition();
										bmd_loc = "slc:"+tcu.getLineNumber(tmd_startpos)+","
												+tcu.getColumnNumber(tmd_startpos);
									}
	
									rslt_list.add(new SuspiciousStatement(package_name,class_name,ln,bstmt_loc,bmd_loc,score));
								}
							}
						}
					}
				}
			}
			line_idx++;
		}
		
		return rslt_list;
	}
	
	private static Statement getTargetStatement(String bfpath, int ln) {
        File bf = new File(bfpath);
        String bfctnt = null;
        String[] bf_lines = null;
        try {
        	bfctnt = FileUtils.readFileToString(bf,(String)null);
        } catch (Throwable ex) {
        	System.err.println(ex);
        	ex.printStackTrace();
        }
        
        if (bfctnt==null) {
        	return null;
        }
        
        bf_lines = bfctnt.split("\n");
        String target_bf_line = bf_lines[ln-1];
		char[] char_arr = target_bf_line.toCharArray();
		int length = char_arr.length;
		int cn = -1;
		for (int k = 0; k < length; ++k) {
			if (!Character.isWhitespace(char_arr[k])) {
				cn = k;
				break;
			}
		}
        
		if (cn==-1) {
			return null;
		}
		
        CompilationUnit cu = (CompilationUnit)ASTNodeLoader.getASTNode(bfctnt);
        List<ASTNode> found_nodes = ASTNodeFinder.find(cu,"slc:"+ln+","+cn);
        if (found_nodes.isEmpty() || found_nodes.get(0)==null) {
        	return null;
        }
        
        ASTNode found_node = found_nodes.get(0);
        
        // A match that is not a statement is widened to its nearest Statement ancestor. A line
        // inside a field declaration has no such ancestor and yields null.
        if (found_node instanceof Statement) {
        	return (Statement)found_node;
        } else {
        	ASTNode curr_node = found_node;
        	while (curr_node!=null&&!(curr_node instanceof Statement)) {
        		curr_node = curr_node.getParent();
        	}
        	return (Statement)curr_node;
        }
	}
	
}
