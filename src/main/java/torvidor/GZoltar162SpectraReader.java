/*
 * Parses a spectra file, one entry per line, into SuspiciousItem objects. read splits each line at
 * five delimiters into package, file, class, method signature, line number and score. readSorted
 * sorts that list into descending SuspiciousItem order and cuts it to a limit. main prints the
 * first 100.
 */
package torvidor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Reads spectra lines into SuspiciousItem entries and can return them with the most suspicious
 * first.
 */
public class GZoltar162SpectraReader {
	public static void main(String[] args) {
		String spectra_fpath = args[0];
		// Entries are joined with newlines and no trailing newline. An unreadable file prints an
		// empty line.
		List<SuspiciousItem> susp_items = readSorted(new File(spectra_fpath),100);
		
		StringBuilder sb = new StringBuilder();
		int susp_items_size = susp_items.size();
		for (int idx = 0; idx<susp_items_size; ++idx) {
			if (idx==0) {
				sb.append(susp_items.get(idx).toString());
			} else {
				sb.append("\n");
				sb.append(susp_items.get(idx).toString());
			}
		}
		System.out.println(sb.toString());
	}
	
	public static List<SuspiciousItem> readSorted(File spectra_f, int max_susp) {
		List<SuspiciousItem> susp_items = read(spectra_f);
		// An ascending sort followed by a reverse gives descending order. Because the sort is
		// stable, equal items end up in reverse file order.
		Collections.sort(susp_items);
		Collections.reverse(susp_items);
		
		int susp_items_size = susp_items.size();
		// Clamps the limit to the list size; for example, a limit of 100 over 37 items returns all
		// 37. The result is a subList view of the sorted list.
		int max_size = max_susp<=susp_items_size?max_susp:susp_items_size;
		
		return susp_items.subList(0,max_size);
	}
	
	public static List<SuspiciousItem> read(File spectra_f) {
		List<SuspiciousItem> susp_items = new ArrayList<SuspiciousItem>();
		List<String> spectra_lines = null;
		
		try {
			spectra_lines = FileUtils.readLines(spectra_f,(String)null);
		} catch (Throwable ex) {
			System.err.println(ex);
			ex.printStackTrace();
		}
		
		// An unreadable file yields an empty list rather than an exception.
		if (spectra_lines==null) {
			return susp_items;
		}
		
		// Each delimiter counts only at its first occurrence, the comma only after '#'. For example,
		// "p[F.java<C{m(int,int)#12,0.5" gives p, F.java, C, m(int,int), 12 and 0.5.
		for (String spectra_line : spectra_lines) {
			String pname = null;
			String fname = null;
			String cname = null;
			String msig = null;
			String lnum_str = null;
			String score_str = null;
			
			int split_index0 = -1;
			int split_index1 = -1;
			int split_index2 = -1;
			int split_index3 = -1;
			int split_index4 = -1;
			
			char[] spectra_line_chars = spectra_line.toCharArray();
			int spectra_line_chars_length = spectra_line_chars.length;
			
			
			for (int ci = 0; ci<spectra_line_chars_length; ++ci) {
				if (spectra_line_chars[ci]=='['&&split_index0==-1) {
					split_index0 = ci;
				} else if (spectra_line_chars[ci]=='<'&&split_index1==-1) {
					split_index1 = ci;
				} else if (spectra_line_chars[ci]=='{'&&split_index2==-1) {
					split_index2 = ci;
				} else if (spectra_line_chars[ci]=='#'&&split_index3==-1) {
					split_index3 = ci;
				} else if (spectra_line_chars[ci]==','&&split_index4==-1&&split_index3!=-1) {
					split_index4 = ci;
				}
			}
			
			// Lines lacking any of the delimiters are dropped. The slices below assume the
			// delimiters appear in the order [ < { # ,.
			if (split_index0>=0&&split_index1>=0&&split_index2>=0&&split_index3>=0&&split_index4>=0) {
				pname = new String(spectra_line_chars,0,split_index0);
				fname = new String(spectra_line_chars,split_index0+1,split_index1-split_index0-1);
				cname = new String(spectra_line_chars,split_index1+1,split_index2-split_index1-1);
				msig = new String(spectra_line_chars,split_index2+1,split_index3-split_index2-1);
				lnum_str = new String(spectra_line_chars,split_index3+1,split_index4-split_index3-1);
				score_str = new String(spectra_line_chars,split_index4+1,spectra_line_chars_length-split_index4-1);
				
				// A bad number is logged and the item is still added, with -1 for whatever failed
				// to parse. If the line number fails, the score is never parsed and also stays -1.
				int lnum = -1;
				float score = -1f;
				try {
					lnum = Integer.parseInt(lnum_str);
					score = Float.parseFloat(score_str);
				} catch (Throwable ex) {
					System.err.println(ex);
					ex.printStackTrace();
				}
				
				susp_items.add(new SuspiciousItem(pname,fname,cname,msig,lnum,score));
			}
		}

		return susp_items;
	}
	
}
